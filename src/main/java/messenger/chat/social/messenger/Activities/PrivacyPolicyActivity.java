/*
 * Opens the address from a string resource and ignores any "url" extra the browser base would
 * read.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

/**
 * The app's privacy policy page (R.string.privacy_policy_url).
 */
public class PrivacyPolicyActivity extends WebviewApps {
    @Override
    protected String pageUrl() {
        return getString(R.string.privacy_policy_url);
    }
}
