/*
 * Queries the PackageManager about one package name at a time. Each method turns
 * NameNotFoundException into a plain answer, false or null, so callers test the result instead of
 * catching the exception.
 */
package messenger.chat.social.messenger.Helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Name, icon and presence of installed apps.
 */
public class AppInfoUtils {

    public static boolean isInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters
            // here.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's label, or null when it is not installed. */
    public static String getAppName(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // getApplicationLabel falls back to the package name when the app defines no label, so
            // the result is text rather than null for any installed app.
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's icon, or null when it is not installed. */
    public static Drawable getAppIcon(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
