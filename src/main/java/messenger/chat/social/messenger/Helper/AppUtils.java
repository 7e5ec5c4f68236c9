/*
 * Static helpers with no shared state: one shares the app's store page, one checks connectivity,
 * and one writes a single boolean to a given preferences file.
 */
package messenger.chat.social.messenger.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import allinone.social.smart.lite.app.R;

public class AppUtils {

    /** Shares the app's store link through the share sheet. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link is built from the running package name, so it always points at the installed
        // app's own store page with no id to keep in step.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // offline. A network that exists but is still connecting also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The value comes before the key, the reverse of SharedPreferences.Editor.putBoolean; the
     * write goes through apply.
     */
    public static void putBoolean(SharedPreferences prefs, boolean value, String key) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
