/*
 * Runs once, after the user's consent: setup asks for coarse and fine location in one dialog under
 * request code 0, then records in AppPreferences that setup is done.
 */
package messenger.chat.social.messenger.Helper;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import messenger.chat.social.messenger.AppPreferences;

/**
 * One-time setup after the user agreed to the collection of user data: asks for the location
 * permissions that the first-run screen checks but does not ask for, then marks the setup done.
 */
public class StartupHelper {
    private final Activity activity;

    public StartupHelper(Activity activity) {
        this.activity = activity;
    }

    public void setup() {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        // requestPermissions returns before the user answers, so setup is marked done whatever the
        // answer is; the result reaches the activity's onRequestPermissionsResult only later.
        new AppPreferences(activity).setSetupDone();
    }
}
