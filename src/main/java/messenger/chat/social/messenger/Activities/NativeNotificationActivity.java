package messenger.chat.social.messenger.Activities;

/**
 * The screen of a "D" (native) notification: it opens the notification's "link" in the app, as
 * NotificationWebView does.
 */
public class NativeNotificationActivity extends NotificationWebView {
}
