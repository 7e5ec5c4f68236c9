// Stand-in for the Calldorado SDK's entry point (com.calldorado.Calldorado), members under the shortened names
// the app calls: a() records the conditions the user accepted, e() reads them back (kept in the SDK's own
// shared preferences), g() asks for the overlay permission and calls back with the answer once the user is
// back, and l() starts the SDK, which happens only once its EULA and privacy policy are accepted. Its ad
// waterfall, the host of the app's ad loaders, is com.calldorado.ad.AdLoader.
package com.calldorado;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public final class Calldorado {
    private Calldorado() {}

    public enum Condition {
        EULA,
        PRIVACY_POLICY
    }

    public interface OverlayPermissionCallback {
        void onPermissionFeedback(boolean granted);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
    }

    /** Records the conditions the user accepted (or declined). */
    public static void a(Context context, Map<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<Condition, Boolean> condition : conditions.entrySet()) {
            editor.putBoolean(condition.getKey().name(), condition.getValue());
        }
        editor.apply();
    }

    /** The conditions recorded so far. */
    public static Map<Condition, Boolean> e(Context context) {
        SharedPreferences prefs = prefs(context);
        Map<Condition, Boolean> conditions = new HashMap<>();
        for (Condition condition : Condition.values()) {
            if (prefs.contains(condition.name())) conditions.put(condition, prefs.getBoolean(condition.name(), false));
        }
        return conditions;
    }

    /** Asks for the overlay permission: opens its settings screen and calls back once the activity is back. */
    public static void g(Activity activity, OverlayPermissionCallback callback) {
        if (Settings.canDrawOverlays(activity)) {
            callback.onPermissionFeedback(true);
            return;
        }
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity resumed) {
                if (resumed != activity) return;
                application.unregisterActivityLifecycleCallbacks(this);
                callback.onPermissionFeedback(Settings.canDrawOverlays(activity));
            }
            @Override public void onActivityCreated(Activity a, Bundle state) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /** Starts the SDK (brings up its application object and configs) once the EULA and privacy policy are accepted. */
    public static void l(Context context) {
        Map<Condition, Boolean> accepted = e(context);
        if (Boolean.TRUE.equals(accepted.get(Condition.EULA)) && Boolean.TRUE.equals(accepted.get(Condition.PRIVACY_POLICY))) {
            CalldoradoApplication.getInstance(context);
        }
    }
}
