/*
 * Loads the GDPR layout with the cubiq_layout section hidden and fills three switches from
 * AppPreferences. On Save, each switch is written back through its enable or disable call, consent
 * is marked as given and the screen closes.
 */
package messenger.chat.social.messenger.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.AppPreferences;

/**
 * The EU GDPR choices, as the main screen's consent dialog asks them: crash reports, analytics with
 * messaging, and personalised ads. It shows the stored choices; Save stores the new ones.
 */
public class EUGdprActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_consent_gdpr);
        AppPreferences prefs = new AppPreferences(this);
        findViewById(R.id.cubiq_layout).setVisibility(View.GONE);
        Switch crashReports = findViewById(R.id.fabricSwitch);
        Switch analytics = findViewById(R.id.firebaseSwitch);
        Switch ads = findViewById(R.id.adsSwitch);
        // The switches start from the stored choices, so saving without touching them keeps those
        // choices.
        crashReports.setChecked(prefs.isCrashReportingEnabled());
        analytics.setChecked(prefs.isAnalyticsEnabled());
        ads.setChecked(prefs.isPersonalizedAdsAllowed());
        findViewById(R.id.saveButton).setOnClickListener(v -> {
            if (crashReports.isChecked()) prefs.enableCrashReporting();
            else prefs.disableCrashReporting();
            // One switch governs both analytics and messaging, so the two are always stored
            // together.
            if (analytics.isChecked()) {
                prefs.enableAnalytics();
                prefs.enableMessaging();
            } else {
                prefs.disableAnalytics();
                prefs.disableMessaging();
            }
            if (ads.isChecked()) prefs.enableAds();
            else prefs.disableAds();
            // Besides being stored, the analytics choice is applied directly to the analytics SDK.
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(analytics.isChecked());
            // Consent is recorded whatever the switches say, even when all three are off.
            prefs.setConsentGiven();
            Toast.makeText(this, "Thank you!", Toast.LENGTH_LONG).show();
            finish();
        });
    }
}
