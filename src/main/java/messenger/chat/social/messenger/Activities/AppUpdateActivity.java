/*
 * Subclasses call checkForUpdate. The lookup is asynchronous, so the flow starts from the success
 * callback, and a failed lookup does nothing.
 */
package messenger.chat.social.messenger.Activities;

import android.content.IntentSender;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Base of the app's screens: checkForUpdate asks Play for a newer version and, when one is
 * available, starts the immediate in-app update flow (request code 212, as NewMainActivity's
 * onActivityResult expects).
 */
public class AppUpdateActivity extends AppCompatActivity {
    protected void checkForUpdate() {
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // Both checks must pass: an update that is available but not allowed as an immediate
            // update starts nothing.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, 212);
                } catch (IntentSender.SendIntentException e) {
                    // A failure to launch the flow is only logged, and the screen carries on as
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }
}
