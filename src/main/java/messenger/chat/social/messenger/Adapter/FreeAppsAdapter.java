/*
 * Shows social apps and ad items in one of three modes fixed at construction: a horizontal slider
 * (1), a navigation drawer list (2), or a grid (any other value). In grid mode, ad items and apps
 * get different view types. getItemViewType maps the mode and the item's class to a view type,
 * onCreateViewHolder picks the layout and holder from that type, and onBindViewHolder casts the
 * item to match and wires an icon click. Both click paths log an analytics event and open
 * WebviewApps with the item's URL and name. In drawer mode they first close the current
 * WebviewApps.
 */
package messenger.chat.social.messenger.Adapter;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models.AdModels;
import messenger.chat.social.messenger.Models.SocialApp;

public class FreeAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Object> items;

    /**
     * Display mode from the constructor. Modes 1 and 2 apply to every position; any other value
     * lets each item's class decide its type.
     */
    int viewType;


    public FreeAppsAdapter(Context context, ArrayList<Object> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    private void onBrandClick(RecyclerView.ViewHolder holder, final AdModels.AdItem adItem, View view) {
        try {
            // View type 2 means the adapter sits in a WebviewApps drawer, so the context is cast
            // to WebviewApps, finished and its navigation closed before a new page starts. A
            // failed cast here is caught along with the analytics call, and the new page still
            // opens.
            if (getItemViewType(holder.getAdapterPosition()) == 2) {
                ((WebviewApps) this.context).finish();
                ((WebviewApps) this.context).closeNavigation();
            }
            Bundle bundle = new Bundle();
            // The bundle carries the brand under a fixed key and is logged as "socialAppsClick",
            // the same event name the app clicks use.
            bundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", adItem.getBrand());
            AnalyticsHelper.logEvent("socialAppsClick", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(view.getContext(), WebviewApps.class);
        // The banner flag is true only when the "bannerAds" preference under PrefKeys.adStatus
        // equals "on". A missing value defaults to "off" and gives false.
        intent.putExtra("bannerAdEnabled", this.context.getSharedPreferences("bannerAds", Context.MODE_PRIVATE).getString(PrefKeys.adStatus, "off").equals("on"));
        intent.putExtra("url", adItem.getRurl());
        intent.putExtra("name", adItem.getBrand());
        this.context.startActivity(intent);
    }

    private void onThumbClick(RecyclerView.ViewHolder viewHolder, final SocialApp socialApp, View view) {
        // In drawer mode the context must be a WebviewApps. This block sits outside the try, so a
        // failed cast propagates out of the click.
        if (getItemViewType(viewHolder.getAdapterPosition()) == 2) {
            ((WebviewApps) this.context).finish();
            ((WebviewApps) this.context).closeNavigation();
        }
        try {
            // AnalyticsHelper is initialised with this context before the event is logged. For
            // apps, the name goes into the bundle under both "name" and the click key.
            AnalyticsHelper.init(this.context);
            Bundle bundle = new Bundle();
            bundle.putString("name", socialApp.getName());
            bundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", socialApp.getName());
            AnalyticsHelper.logEvent("socialAppsClick", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(view.getContext(), WebviewApps.class);
        if (this.context.getSharedPreferences("bannerAds", Context.MODE_PRIVATE).getString(PrefKeys.adStatus, "off").equals("on")) {
            intent.putExtra("bannerAdEnabled", true);
        } else {
            intent.putExtra("bannerAdEnabled", false);
        }
        intent.putExtra("url", socialApp.getUrl());
        intent.putExtra("name", socialApp.getName());
        this.context.startActivity(intent);
    }

    public int getItemCount() {
        return this.items.size();
    }

    // 1 = horizontal slider, 2 = navigation drawer, 4 = ad item in the grid, 3 = app in the grid
    public int getItemViewType(int position) {
        if (this.viewType == 1) {
            return 1;
        } else if (this.viewType == 2) {
            return 2;
        } else {
            // In grid mode only AdModels.AdItem entries become type 4. Every other object becomes
            // type 3 and is later cast to SocialApp, so the list may hold only these two classes.
            // In modes 1 and 2 the type ignores the item, so every item must be a SocialApp.
            if ((this.items.get(position) instanceof AdModels.AdItem)) {
                return 4;
            }
            return 3;
        }
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 4) {
            final AdModels.AdItem adItem = (AdModels.AdItem) this.items.get(position);
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            // Ad icons use DiskCacheStrategy.ALL, which caches both the source and the transformed
            // image, while app thumbs below cache only the source data. The placeholder shows
            // while loading and on error.
            Glide.with(this.context).load(adItem.getIurl()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)).into(gridViewHolder.icon);
            gridViewHolder.name.setText(adItem.getBrand());
            // Listeners go on the icon only, not the whole row, and are set again on each bind so
            // they capture the item currently bound.
            gridViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FreeAppsAdapter.this.onBrandClick(holder, adItem, view);
                }
            });
        } else {
            final SocialApp socialApp = (SocialApp) this.items.get(position);
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            Glide.with(this.context).load(socialApp.getThumb()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.DATA)).into(appViewHolder.icon);
            appViewHolder.name.setText(socialApp.getName());
            appViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FreeAppsAdapter.this.onThumbClick(holder, socialApp, view);
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(this.context).inflate(R.layout.single_free_apps, viewGroup, false);
        } else if (viewType == 4) {
            return new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_free_apps_grid, viewGroup, false));
        } else if (viewType == 2) {
            view = LayoutInflater.from(this.context).inflate(R.layout.nav_single_free_apps, viewGroup, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.single_free_apps_grid, viewGroup, false);
        }
        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public AppViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.app_icon);
            this.name = view.findViewById(R.id.app_name);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public GridViewHolder(@NonNull View view) {
            super(view);
            this.icon = view.findViewById(R.id.app_icon);
            this.name = view.findViewById(R.id.app_name);
        }
    }
}
