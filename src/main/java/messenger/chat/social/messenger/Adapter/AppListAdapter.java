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

/**
 * List adapter over AppInfo rows. Tapping a row opens that app's store page.
 */
public class AppListAdapter extends BaseAdapter {
    Context context;
    /**
     * This empty list is replaced by the constructor argument. The adapter keeps the caller's list
     * itself, so later changes to it show up here.
     */
    ArrayList<AppInfo> items = new ArrayList<>();

    public AppListAdapter(Context context, ArrayList<AppInfo> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    // Opens the app's store page, falling back to its own link when no store app handles it
    private void openApp(AppInfo appInfo, View view) {
        Log.d("CalldoradoAppsAdapter", "onClick: package name " + appInfo.getAppPackage());
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appInfo.getAppPackage()));
            intent.setFlags(268435456);
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // This second launch is outside the try. If nothing handles the app's own link either,
            // that ActivityNotFoundException reaches the caller.
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(appInfo.getLink()));
            intent2.setFlags(268435456);
            this.context.startActivity(intent2);
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * Ids are positions, so an id moves to another app when items shift.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        final AppInfo appInfo = this.items.get(i);
        View view2 = null;
        try {
            // A fresh row is inflated on every call and the recycled view is ignored. If inflation
            // or binding throws, the view built so far is returned, or null if inflation itself
            // failed.
            view2 = ((LayoutInflater) this.context.getApplicationContext().getSystemService("layout_inflater")).inflate(R.layout.calldorado_app_layout, null, false);
            ImageView imageView = (ImageView) view2.findViewById(R.id.appIcon);
            TextView textView = (TextView) view2.findViewById(R.id.appTitle);
            Glide.with(this.context).load(appInfo.getAppIcon()).into(imageView);
            textView.setText(appInfo.getAppName());
            view2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AppListAdapter.this.openApp(appInfo, view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view2;
    }
}
