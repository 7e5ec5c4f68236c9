package messenger.chat.social.messenger.Activities;

/**
 * The in-app web view under the name the Home creator tools use: WebviewApps, with the same "url"
 * and "hideNavigation" extras.
 */
public class WebViewActivity extends WebviewApps {
}
