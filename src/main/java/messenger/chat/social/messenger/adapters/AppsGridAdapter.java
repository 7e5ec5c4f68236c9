/*
 * Drives a RecyclerView grid over a mixed list of objects, choosing a view type code from each
 * entry's class and a matching layout and holder for that code. Social apps and ad items log an
 * analytics event and then open their address in WebviewApps. Native ad views are moved into a
 * container, and String and MobVista entries are filled by bindGridItem. The list is held by
 * reference, so removing an entry whose package no longer has an app name changes the caller's
 * list too. Each bind casts the holder by type code, so onCreateViewHolder and getItemViewType
 * must stay in step.
 */
package messenger.chat.social.messenger.adapters;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Helper.AdHelper;
import messenger.chat.social.messenger.Helper.AdPrefs;
import messenger.chat.social.messenger.Helper.AppInfoUtils;
import messenger.chat.social.messenger.Helper.AppsDatabaseHelper;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models.GridItemViewHolder;
import messenger.chat.social.messenger.Models.Game;
import messenger.chat.social.messenger.Models.LauncherApp;
import messenger.chat.social.messenger.Models.SocialApp;
import messenger.chat.social.messenger.Models.ads.AdItem;
import messenger.chat.social.messenger.Models2.MobVistaIconAd;
import messenger.chat.social.messenger.views.NativeAdLayout;

public class AppsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Entries in display order; only the class of an entry picks its view type, and an entry of a
     * class with no code of its own is treated as type 0.
     */
    ArrayList<Object> items;

    Context context;
    /**
     * Supplies the last time the news and explore entries were opened, which decides whether they
     * are highlighted.
     */
    AdPrefs adPrefs;

    public AppsGridAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        AnalyticsHelper.init(context);
        adPrefs = new AdPrefs(context);
    }

    @Override
    public int getItemViewType(int position) {

        // Codes are SocialApp 0, NativeAdLayout 1, MobVistaIconAd 2, String 3 and AdItem 4; any
        // other class falls through to 0.
        if (items.get(position) instanceof SocialApp) {
            return 0;

        } else if (items.get(position) instanceof NativeAdLayout) {
            return 1;
        } else if (items.get(position) instanceof AdItem) {
            return 4;
        }else if (items.get(position) instanceof String) {
            return 3;
        }else if (items.get(position) instanceof MobVistaIconAd) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each block below runs only for its own type code, and its holder cast relies on
        // onCreateViewHolder having built the matching holder class for that code.
        if (getItemViewType(position) == 0) {
            SocialApp item = (SocialApp) items.get(position);
            SocialAppHolder socialAppHolder = (SocialAppHolder) holder;
            // Both the loading and the error state show the placeholder drawable, and resolved
            // images are kept in Glide's disk cache.
            Glide.with(context).load(item.getThumb()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)).into(socialAppHolder.icon);

            socialAppHolder.name.setText(item.getName());
            socialAppHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {
                        // Any exception in this block, such as from the WebviewApps cast or from a
                        // holder with no adapter position, is only printed. The analytics step may
                        // then be skipped, but the launch below still runs.
                        if(getItemViewType(holder.getAdapterPosition())==2){
                            ((WebviewApps)context).finish();
                            ((WebviewApps)context).closeNavigation();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", item.getName());
                        AnalyticsHelper.logEvent("socialAppsClick", bundle);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(view.getContext(), WebviewApps.class);
                    // The banner flag is true only when the "bannerAds" preference holds exactly
                    // "on"; a missing value defaults to "off" and gives false.
                    intent.putExtra("bannerAdEnabled", context.getSharedPreferences("bannerAds", Context.MODE_PRIVATE).getString(PrefKeys.BANNER_ADS_KEY, "off").equals("on"));
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("name", item.getName());
                    context.startActivity(intent);
                }
            });
        }
        if(getItemViewType(position) == 4){
            AdItem item = (AdItem) items.get(position);
            VeveAppHolder socialAppHolder = (VeveAppHolder) holder;
            Glide.with(context).load(item.getIurl()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)).into(socialAppHolder.icon);

            socialAppHolder.name.setText(item.getBrand());
            // The handler receives the AdItem bound here, so the launch uses that item even if
            // positions shift later.
            socialAppHolder.icon.setOnClickListener(hclick->{
                openVeveApp(holder,item,hclick);
            });
        }
        if (getItemViewType(position) == 1) {
            AdHolder adHolder = (AdHolder) holder;
            // A recycled holder may still show an earlier ad, so the container is emptied first.
            adHolder.container.removeAllViews();
            NativeAdLayout layout = (NativeAdLayout) items.get(position);
            // Android lets a view have only one parent, and addView throws if the ad view is still
            // attached elsewhere, such as in a holder it was bound to before. It is therefore
            // detached first.
            if (layout.getParent() != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            adHolder.container.addView(layout);

        }
        // Types 2 and 3 share one binding; their holders differ only in the layout and the number
        // passed when they were created.
        if (getItemViewType(position) == 2) {
            GridItemViewHolder simpleViewHolder = (GridItemViewHolder) holder;
            bindGridItem(simpleViewHolder, position);
        }
        if (getItemViewType(position) == 3) {
            GridItemViewHolder simpleViewHolder = (GridItemViewHolder) holder;
            bindGridItem(simpleViewHolder, position);
        }
    }

    /**
     * Fills a GridItemViewHolder by the entry's own class rather than its view type. A holder
     * whose type field is 1 takes the game-only path and returns before any click listener is set.
     */
    private void bindGridItem(GridItemViewHolder holder, int position) {

        Object item = items.get(position);
        if(holder.type == 1){
            holder.appName.setText(((Game)item).gameNames.englishName);
            Glide.with(context).load(((Game)(item)).assets.thumb).into(holder.appIcon);
            return;

        }else {
            // Holders are recycled, so the usage, ad label and highlight are reset here before the
            // branches below set them per entry. A failure to hide the highlight is only printed.
            holder.usage.setVisibility(View.VISIBLE);
            holder.ad.setVisibility(View.GONE);
            try {
                holder.highlighter.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (((item instanceof LauncherApp))) {
                LauncherApp launcherApp = (LauncherApp) item;
                // The icon and name are looked up from the installed package, and the icon is also
                // stored on the model.
                launcherApp.setImgId(AppInfoUtils.getAppIcon(launcherApp.getPackageName(), context));
                String appName = AppInfoUtils.getAppName(launcherApp.getPackageName(), context);
                // the app is no longer installed: drop it from the database and the list
                if (appName == null || appName.length() <= 0) {
                    AppsDatabaseHelper helper = AppsDatabaseHelper.getInstance(context);
                    try {
                        SQLiteDatabase db = helper.getWritableDatabase();
                        db.delete("appsdata", "PackageName=?", new String[]{launcherApp.getPackageName()});
                        // Dropping the entry shifts later positions, so the whole grid is rebound,
                        // once the layout pass binding this entry is over. A failed delete is
                        // ignored.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            items.remove(item);
                            notifyDataSetChanged();
                        });

                    } catch (Exception e) {

                    }
                }
                // Runs for a dropped entry too, so this holder is still filled for the current pass.
                holder.appName.setText(appName);
                holder.appIcon.setImageDrawable(launcherApp.getImgId());
                // The usage share uses integer division and rounds down: 3 clicks out of 12 reads
                // "3X (25%)" and 1 of 3 reads "1X (33%)". A zero total skips the division, which
                // would otherwise throw ArithmeticException.
                if (LauncherApp.getTotal_click_counter() != 0) {
                    holder.usage.setText(launcherApp.getClick_counter() + "X (" + (launcherApp.getClick_counter() * 100) / LauncherApp.getTotal_click_counter() + "%)");
                } else {
                    holder.usage.setText(launcherApp.getClick_counter() + "X (0%)");
                }
            } else if (item instanceof String) {
                String appName = (String) item;
                // highlight the entry if it was not opened during the last day
                if (appName.toLowerCase().equals("news")) {
                    holder.appIcon.setImageResource(R.drawable.newsicon);
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int; the difference
                    // is compared as a long.
                    if (System.currentTimeMillis() - adPrefs.getLastOpenedTime("news") > 24 * 60 * 60 * 1000) {

                        try {
                            holder.highlighter.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // Any String other than "news", in any letter case, is shown as the
                    // explore-apps entry and checked under the "mobvista" key.
                    holder.appIcon.setImageResource(R.drawable.explore_apps_min);
                    if (System.currentTimeMillis() - adPrefs.getLastOpenedTime("mobvista") > 24 * 60 * 60 * 1000) {

                        try {
                            holder.highlighter.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // String entries show neither the usage line nor the ad label, only their own text
                // as the name.
                holder.usage.setVisibility(View.GONE);
                holder.ad.setVisibility(View.GONE);
                holder.appName.setText(appName);

            }else if(item instanceof Game){
                holder.usage.setVisibility(View.GONE);
                holder.appName.setText(((Game)item).gameNames.englishName);
                Glide.with(context).load(((Game)(item)).assets.thumb).into(holder.appIcon);

            }
            else {
                // Entries of other classes, such as MobVistaIconAd, keep whatever name and icon
                // the holder already has and only hide the usage and ad labels.
                holder.ad.setVisibility(View.GONE);
                holder.usage.setVisibility(View.GONE);
            }
        }
        // The listener reads the entry at the position captured at bind time, and only String
        // entries react: each records an open under "mobvista" and opens the explore apps screen.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.get(position) instanceof String) {
                    new AdPrefs(context).setOpenedNow("mobvista");
                    AdHelper.openExploreApps(context);
                }
            }
        });

    }

    /**
     * Follows the same launch path as a social app tap, but takes the address from the ad's rurl
     * and the title from its brand, and logs analytics by rank.
     */
    private void openVeveApp(RecyclerView.ViewHolder holder, AdItem item, View view) {
        try {
            if(getItemViewType(holder.getAdapterPosition())==2){
                ((WebviewApps)context).finish();
                ((WebviewApps)context).closeNavigation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        logVeveClick(item);
        Intent intent = new Intent(view.getContext(), WebviewApps.class);
        intent.putExtra("bannerAdEnabled", context.getSharedPreferences("bannerAds", Context.MODE_PRIVATE).getString(PrefKeys.BANNER_ADS_KEY, "off").equals("on"));
        intent.putExtra("url", item.getRurl());
        intent.putExtra("name", item.getBrand());
        context.startActivity(intent);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 0 and 4 share single_free_apps_grid, 1 uses ad_holder, 2 uses mobvista_ad_icon and
        // 3 uses single_messenger. A code outside 0 to 4 would return null, but getItemViewType
        // never produces one.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_free_apps_grid, parent, false);
            holder = new SocialAppHolder(v);
        }
        if (viewType == 4) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_free_apps_grid, parent, false);
            holder = new VeveAppHolder(v);
        }
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_holder, parent, false);
            holder = new AdHolder(v);
        }
        if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobvista_ad_icon, parent, false);
            holder = new GridItemViewHolder(v, 100, context);
        }
        if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_messenger, parent, false);
            holder = new GridItemViewHolder(v, 0, context);
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // Every entry is shown; there is no cap here.
        return items.size();
    }

    /**
     * Wraps ad_holder, whose parentLayout receives the single native ad view for each bind.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.parentLayout);

        }
    }
    public class VeveAppHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public VeveAppHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }

    public class SocialAppHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public SocialAppHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
    /**
     * Ranks "1" to "8" each log their own event name with the brand attached, and any other rank
     * logs nothing. A null rank makes the switch throw, which is caught and printed.
     */
    public void logVeveClick(AdItem ad){
        try {

            Bundle bundle = new Bundle();
            bundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", ad.getBrand());
            switch (ad.getRank()) {
                case "1":
                    AnalyticsHelper.logEvent("veveapp1Clicked", bundle);
                    break;
                case "2":
                    AnalyticsHelper.logEvent("veveapp2Clicked", bundle);
                    break;
                case "3":
                    AnalyticsHelper.logEvent("veveapp3Clicked", bundle);
                    break;
                case "4":
                    AnalyticsHelper.logEvent("veveapp4Clicked", bundle);
                    break;
                case "5":
                    AnalyticsHelper.logEvent("veveapp5Clicked", bundle);
                    break;
                case "6":
                    AnalyticsHelper.logEvent("veveapp6Clicked", bundle);
                    break;
                case "7":
                    AnalyticsHelper.logEvent("veveapp7Clicked", bundle);
                    break;
                case "8":
                    AnalyticsHelper.logEvent("veveapp8Clicked", bundle);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
