/*
 * Feeds a ListView-style list of AppInfo entries. Each row shows an icon loaded through Glide and
 * the app's name, and tapping the row opens the app's listing. getView builds the row and attaches
 * a click listener that hands the row's AppInfo to openApp. The list passed to the constructor is
 * held by reference, so the count and items follow later changes to it.
 */
package messenger.chat.social.messenger.Adapter;

import allinone.social.smart.lite.app.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import messenger.chat.social.messenger.Models.AppInfo;

public class AppListAdapter extends BaseAdapter {
    Context context;
    /**
     * The empty list here is only a default; the constructor replaces it with its argument.
     */
    ArrayList<AppInfo> items = new ArrayList<>();

    public AppListAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
    }

    // Opens the app's store page, falling back to its own link when no store app handles it
    private void openApp(AppInfo appInfo, View view) {
        Log.d("CalldoradoAppsAdapter", "onClick: package name " + appInfo.getAppPackage());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appInfo.getAppPackage()));
            // NEW_TASK lets startActivity run when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Each id equals its position, so an id follows the slot, not the app.
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        final AppInfo appInfo = this.items.get(position);
        View row = null;
        try {
            // A fresh row is inflated on every call with no parent, and the recycled view argument
            // is not reused. If inflation or binding throws, the trace is printed and whatever row
            // was reached is returned, which can be null.
            row = ((LayoutInflater) this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.calldorado_app_layout, null, false);
            ImageView imageView = row.findViewById(R.id.appIcon);
            TextView textView = row.findViewById(R.id.appTitle);
            Glide.with(this.context).load(appInfo.getAppIcon()).into(imageView);
            textView.setText(appInfo.getAppName());
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppListAdapter.this.openApp(appInfo, view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}
