/*
 * Builds one ongoing notification and posts it under the id type, so disable with the same type
 * removes it and a repeated enable replaces it in place. The body tap and each button get their
 * own PendingIntent to NewMainActivity, told apart by request codes 0 to 3. The buttons also carry
 * the fromSticky value from the second column of SHORTCUTS.
 */
package messenger.chat.social.messenger.Helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Activities.NewMainActivity;

/**
 * The sticky notification (its id is the notification type): it opens the main screen, and its
 * buttons open the main screen with "fromSticky" set to what it should start.
 */
public class NotificationToggle {
    private static final String CHANNEL_ID = "sticky";
    /**
     * Each row is a button label and the fromSticky value it sends; the row index plus one is its
     * request code.
     */
    private static final String[][] SHORTCUTS = {
            {"Chat mask", "ChatHeadService"},
            {"Facebook", "fbWebviewApps"},
            {"Games", "GamesWebview"}
    };

    public static void enable(Context context, int type) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 (API 26). Creating a channel whose id already
        // exists updates only its name, so repeated enable calls keep a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // IMPORTANCE_LOW posts it without sound, and setOngoing keeps the user from swiping it
        // away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_sticky_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true)
                .setContentIntent(openMain(context, 0, null));
        for (int i = 0; i < SHORTCUTS.length; i++) {
            // Icon 0 means the action has no icon. Distinct request codes keep the PendingIntents
            // apart, since intents that differ only in extras would otherwise match and share one.
            builder.addAction(0, SHORTCUTS[i][0], openMain(context, i + 1, SHORTCUTS[i][1]));
        }
        manager.notify(type, builder.build());
    }

    public static void disable(Context context, int type) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(type);
    }

    private static PendingIntent openMain(Context context, int requestCode, String fromSticky) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from a notification,
        // outside any activity.
        Intent intent = new Intent(context, NewMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (fromSticky != null) intent.putExtra("fromSticky", fromSticky);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
