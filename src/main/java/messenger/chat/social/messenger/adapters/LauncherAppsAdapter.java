/*
 * Shows up to twelve installed apps from a list of LauncherApp models, each with its icon and name
 * looked up from its package and a usage line built from its click count. A tap logs an analytics
 * event, then adds one to the app's counter in the appsdata table and in the in-memory list,
 * redraws the grid and starts the app's launch intent. The counter update reads the stored value
 * and writes back that value plus one. A package with no row in the table is therefore launched
 * without being counted.
 */
package messenger.chat.social.messenger.adapters;

import allinone.social.smart.lite.app.R;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.AppInfoUtils;
import messenger.chat.social.messenger.Helper.AppsDatabaseHelper;
import messenger.chat.social.messenger.Models.LauncherApp;

public class LauncherAppsAdapter extends RecyclerView.Adapter<LauncherAppsAdapter.LauncherViewHolder> {
    /**
     * Held by reference from the caller; only the first twelve entries are shown, but counter
     * updates touch every entry with the same package.
     */
    ArrayList<LauncherApp> apps;
    Context context;


    public class LauncherViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public ImageView appIcon;
        public TextView usagePercent;
        public TextView adLabel;

        public LauncherViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                ImageView imageView = itemView.findViewById(R.id.highlighter);
            } catch (Exception ignored) {
            }
            appName = itemView.findViewById(R.id.app_name);
            appIcon = itemView.findViewById(R.id.app_icon);
            LinearLayout linear = itemView.findViewById(R.id.parentLinear);
            usagePercent = itemView.findViewById(R.id.percentageUse);
            adLabel = itemView.findViewById(R.id.ad);
            // Nothing in this adapter changes these two visibilities after creation, so they are
            // set once per holder rather than on each bind.
            usagePercent.setVisibility(View.VISIBLE);
            adLabel.setVisibility(View.GONE);
        }

        /**
         * The looked-up icon is also stored on the model before it is shown. The usage share
         * rounds down, so 5 clicks of 20 gives "5X (25%)", and a zero total skips the division.
         */
        private void bindApp(LauncherApp launcherApp) {
            launcherApp.setImgId(AppInfoUtils.getAppIcon(launcherApp.getPackageName(), itemView.getContext()));
            String appName = AppInfoUtils.getAppName(launcherApp.getPackageName(), itemView.getContext());

            this.appName.setText(appName);
            Log.e("LauncherAppsAdapter", "bindData: " + launcherApp.getImgId());
            appIcon.setImageDrawable(launcherApp.getImgId());
            if (LauncherApp.getTotal_click_counter() != 0) {
                usagePercent.setText(launcherApp.getClick_counter() + "X (" + (launcherApp.getClick_counter() * 100) / LauncherApp.getTotal_click_counter() + "%)");
            } else {
                usagePercent.setText(launcherApp.getClick_counter() + "X (0%)");
            }


        }
    }

    public LauncherAppsAdapter(Context context, ArrayList<LauncherApp> apps) {
        this.context = context;
        this.apps = apps;
        AppsDatabaseHelper.getInstance(context);
    }

    @NonNull
    @Override
    public LauncherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_messenger, parent, false);
        return new LauncherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LauncherViewHolder holder, int position) {
        holder.bindApp(apps.get(position));
        LauncherApp launcherApp = apps.get(position);
        // The listener captures the model rather than the position.
        holder.itemView.setOnClickListener(hclick -> {
            launchApp(launcherApp, hclick);
        });
    }

    private void launchApp(LauncherApp launcherApp, View view) {

        try { // for launcher apps click event
            AnalyticsHelper.init(context);
            Bundle bundle = new Bundle();
            bundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app",
                    AppInfoUtils.getAppName(launcherApp.getPackageName(), context));
            AnalyticsHelper.logEvent("launcherClick", bundle);

        }catch (Exception e){
            e.printStackTrace();
        }

        // The counter is bumped before the launch, so a launch that then fails is still counted.
        AppsDatabaseHelper helper = AppsDatabaseHelper.getInstance(context);
        loadClickCounter(helper, launcherApp.getPackageName());
        try {
            // getLaunchIntentForPackage returns null for a package without a launch activity; that
            // case, or any failed start, shows the toast instead of crashing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(launcherApp.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong please try again !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only the first matching row is used. When no row exists, only a debug line is logged and
     * nothing is updated; the cursor is closed in both cases.
     */
    public void loadClickCounter(AppsDatabaseHelper databaseHelper, String pkgName) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String[] columns = {"PackageName", "counter"};
        String sel = "PackageName=?";
        String[] selArgs = {pkgName};
        Cursor c = db.query("appsdata", columns, sel, selArgs,
                null, null, null);
        if (c != null && c.getCount() > 0 && c.moveToNext()) {
            String packageName = c.getString(c.getColumnIndex("PackageName"));
            int counter = c.getInt(c.getColumnIndex("counter"));
            incrementClickCounter(databaseHelper, packageName, counter);
        } else {
            Log.d("TAG", "Error");
        }
        if (c != null) c.close();
    }

    public void incrementClickCounter(AppsDatabaseHelper databaseHelper, String pkgName, int counter) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("counter", counter + 1);
        db.update("appsdata", values, "PackageName=?", new String[]{pkgName});
        // Every list entry with this package gets the new count, and then the whole grid rebinds
        // so the usage text updates.
        for (int i = 0; i < apps.size(); i++) {
            if (pkgName.equals(apps.get(i).getPackageName())) {
                apps.get(i).setClick_counter(counter + 1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The grid is capped at twelve rows: a list of 20 apps shows its first 12, and a list of 5
        // shows all 5.
        if (apps.size() >= 12) {
            return 12;

        } else {
            return apps.size();

        }
    }
}
