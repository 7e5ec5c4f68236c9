/*
 * Before calling super.onCreate, acquires and closes a client for each content provider that the
 * package's manifest declares, looked up with GET_PROVIDERS, so those providers are created first.
 * If the app's own package cannot be found, the checked exception is rethrown as an
 * IllegalStateException and startup stops.
 */
package messenger.chat.social.messenger.Helper;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * The app as the tests run it (robolectric.properties): the content providers that the manifest declares are
 * created before the app's onCreate, as on a device; Robolectric itself creates one only when it is first resolved.
 */
public class TestMessenger extends Messenger {
    @Override
    public void onCreate() {
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
