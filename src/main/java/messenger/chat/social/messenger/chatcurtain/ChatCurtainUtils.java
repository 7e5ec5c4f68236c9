/*
 * Stateless static helpers: an overlay-permission check and wrappers that send events to Firebase
 * Analytics.
 */
package messenger.chat.social.messenger.chatcurtain;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat mask's overlay permission and its start extra, and the screens' analytics events.
 */
public class ChatCurtainUtils {
    /** The text that ChatHeadService shows on its curtain. */
    public static final String EXTRA_MESSAGE = "chat_curtain_message";

    public static boolean canDrawOverlays(Context context) {
        // Before Android 6.0 (API 23) the overlay permission comes with the manifest at install,
        // so the check is skipped and true is returned; from 23 on, Settings answers.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void logEvent(Context context, String name, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    /** An event with its properties as a map; each property is sent as text. */
    public static void trackEvent(Context context, String name, HashMap<String, Object> properties) {
        Bundle params = new Bundle();
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            // String.valueOf turns every value into text: 3 becomes "3", true becomes "true" and a
            // null value becomes "null".
            params.putString(property.getKey(), String.valueOf(property.getValue()));
        }
        logEvent(context, name, params);
    }

    public static void logScreenView(Activity activity, String name, HashMap<String, Object> properties) {
        // Sends the screen view as an ordinary event under name, with the activity as its context.
        trackEvent(activity, name, properties);
    }
}
