/*
 * Sets up the notification channel and sends the user onward when a notification is tapped, based
 * on the intent's "link" extra. On Android O and later, initialize has to run before notifications
 * can be posted on the appTag channel; handleNotificationIntent takes the launching activity and
 * its intent.
 */
package com.calvetec.pushNotifications;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Push notifications: their channel, and where a tapped notification leads. A notification
 * carries the page it links to in the "link" extra.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /** Creates the channel, named by the app's tag, that push notifications are posted on. */
    public void initialize(Activity activity, String appTag, Boolean debug) {
        // Channels exist only from API 26, so older versions create nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(appTag, appTag, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** A tapped notification with a link opens it in webViewActivity; one without opens mainActivity unless it is showing. */
    public void handleNotificationIntent(Activity activity, Intent intent, Class<?> webViewActivity, Class<?> mainActivity, String from) {
        String link = intent.getStringExtra("link");
        // An empty link counts as no link.
        if (link != null && !link.isEmpty()) {
            activity.startActivity(new Intent(activity, webViewActivity).putExtra("link", link));
        } else if (!mainActivity.isInstance(activity)) {
            // Reached only when the current activity is not a mainActivity instance, so a main
            // screen that is already showing is not started again on top of itself.
            activity.startActivity(new Intent(activity, mainActivity));
        }
    }
}
