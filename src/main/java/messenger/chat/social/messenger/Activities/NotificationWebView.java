/*
 * Opens the "link" extra in place of the base browser's "url" extra.
 */
package messenger.chat.social.messenger.Activities;

/**
 * The page a notification links to: the "link" extra.
 */
public class NotificationWebView extends WebviewApps {
    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("link");
    }
}
