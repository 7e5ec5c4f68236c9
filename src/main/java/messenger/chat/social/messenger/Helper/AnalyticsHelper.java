/*
 * Keeps one FirebaseAnalytics instance in a static field. Events logged before init are dropped
 * without error, because the field is still null then.
 */
package messenger.chat.social.messenger.Helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics events, sent to Firebase Analytics once init has given it a context.
 */
public class AnalyticsHelper {
    private static FirebaseAnalytics analytics;

    public static void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logEvent(String name, Bundle params) {
        if (analytics != null) analytics.logEvent(name, params);
    }
}
