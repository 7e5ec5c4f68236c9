/*
 * Shows a first-run terms screen and decides whether to skip it. onCreate finds the views, starts
 * a Remote Config fetch and reads the consent-location flag, then calls init. init stores a
 * default country in the "countryData" preferences, may forward straight to SplashSecondActivity,
 * copies Remote Config flags into AppPreferences, and wires the terms link and both buttons. The
 * Get Started button does one of two things: it records acceptance and requests phone and contact
 * permissions, and the result of that request opens NewMainActivity, or, when consent is required,
 * it opens NewMainActivity at once. The close icon, which Remote Config can show or hide, also
 * leaves for the main screen.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calldorado.Calldorado;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import java.util.HashMap;
import java.util.Objects;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.fragments.TermsBottomSheet;

public class NewSplashScreenActivity extends AppCompatActivity
{

    TextView termsTextView;
    AppCompatImageView closeIcon;
    AppCompatButton spanButton;
    Activity activity;
    CountryPicker countryPicker;
    AppPreferences preferences;
    /**
     * Stays false until onCreate reads the consent location, just before init runs.
     */
    boolean consentRequired = false;
    /**
     * Holds true until init overwrites it from Remote Config; onGetStartedClicked stores whatever
     * value it has at click time.
     */
    boolean collectUserData = true;
    FirebaseRemoteConfig remoteConfig;
    String locationDisclosure =
            "Location information allows us to provide you with an enhanced experience.  For the best possible experience we ask that set your permission to “Always Allow”. As part of that permission we share that precise location information with Cuebiq and it’s partners for the purposes of tailored advertising, attribution, analytics and research.  You are always able to change your mind and can change your preferences in the settings screen.";
    /**
     * onRequestPermissionsResult acts only on this code, so a request made with any other code
     * never opens the main screen.
     */
    int permissionRequestCode = 10000;

    /**
     * True only when all seven runtime permissions are granted, including both coarse and fine
     * location; a single denial makes it false.
     */
    private boolean hasAllPermissions()
    {
        return hasReadContactsPermission(this) && hasReadPhoneStatePermission(this) && hasLocationPermission(this)
                       && hasFineLocationPermission(this) && hasCallPermission(this) && hasWriteContactsPermission(
                this) && hasAccountsPermission(this);
    }

    /**
     * The same check without the two location permissions, so five permissions; init uses it to
     * forward a user who already granted phone and contact access.
     */
    private boolean hasBasicPermissions()
    {
        return hasReadContactsPermission(this) && hasReadPhoneStatePermission(this) && hasCallPermission(this)
                       && hasWriteContactsPermission(this) && hasAccountsPermission(this);
    }

    /**
     * The span runs from the first occurrence of shareWord to the end of its last one. With text
     * "ab See More cd See More" the start is 3 and the end is 15 + 8 = 23, so a word that appears
     * twice makes everything between the two occurrences clickable.
     */
    public static void setClickableSpan(TextView textView, String text, String shareWord, ClickableSpan clickableSpan)
    {
        SpannableString spannableString = new SpannableString(text);

        int index = text.indexOf(shareWord);
        int nextIndex = text.lastIndexOf(shareWord);
        spannableString.setSpan(clickableSpan, index, nextIndex + shareWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod; without it
        // the link is drawn but does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Saves with initial false, which marks the country as the user's choice, so later runs of
     * init no longer replace it with the default or the SIM country.
     */
    private void onCountryPicked(Country country)
    {
        getSavedCountryCode();
        saveCountry(country.getCode(), country.getFlag(), false);
        Toast.makeText(getApplicationContext(), "Country changed.", Toast.LENGTH_LONG).show();
    }

    private void onCloseClicked(View view)
    {
        openMainActivity();
    }

    private void onGetStartedClicked(View view)
    {
        // When consent is required, none of the acceptance steps below run and the user goes
        // straight to the main screen.
        if (!consentRequired)
        {
            // Both conditions are passed as accepted, because pressing the button counts as
            // agreeing to the EULA and the privacy policy.
            HashMap<Calldorado.Condition, Boolean> conditions = new HashMap<>();
            conditions.put(Calldorado.Condition.EULA, true);
            conditions.put(Calldorado.Condition.PRIVACY_POLICY, true);

            Calldorado.a(this, conditions);

            Calldorado.l(this);

            // Saved only on this path, so collectUserData from Remote Config is stored only when
            // the user accepts here.
            preferences.setCollectUserData(collectUserData);
            new AppPreferences(this).setTermsAccepted(true);
            // The answer arrives in onRequestPermissionsResult under permissionRequestCode, which
            // opens the main screen whether or not anything was granted.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.READ_CALL_LOG,
            }, permissionRequestCode);
        } else
        {
            openMainActivity();
        }
    }

    private void onRemoteConfigComplete(Task task)
    {
        // A failed fetch leaves the close icon with whatever visibility the layout gives it.
        if (task.isSuccessful())
        {
            remoteConfig.activate();
            if (remoteConfig.getBoolean("show_splash_close_button"))
            {
                closeIcon.setVisibility(View.VISIBLE);
            } else
            {
                closeIcon.setVisibility(View.GONE);
            }
        }
    }

    private void openMainActivity()
    {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.putExtra("from", "get_started_page");
        startActivity(intent);
        // finish removes the splash screen from the back stack, so pressing back in the main
        // screen does not return here.
        finish();
    }


    private boolean hasReadContactsPermission(Context context)
    {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                       == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasReadPhoneStatePermission(Context context)
    {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                       == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasLocationPermission(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                       == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasFineLocationPermission(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                       == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasCallPermission(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                       == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasWriteContactsPermission(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS)
                       == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasAccountsPermission(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
                       == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * The code is stored lower-cased, so "GB" becomes "gb". When initial is true, savedByUser is
     * left as it was, so automatic defaults never count as a user choice.
     */
    private void saveCountry(String code, int flag, boolean initial)
    {
        SharedPreferences pref = getSharedPreferences("countryData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("code", code.toLowerCase());
        editor.putInt("flag", flag);
        if (!initial)
        {
            editor.putBoolean("savedByUser", true);
        }
        editor.apply();
    }

    public boolean isCountrySavedByUser()
    {
        SharedPreferences pref = getSharedPreferences("countryData", MODE_PRIVATE);
        return pref.getBoolean("savedByUser", false);
    }


    /**
     * Falls back to "us" when nothing has been saved yet.
     */
    public String getSavedCountryCode()
    {
        SharedPreferences pref = getSharedPreferences("countryData", MODE_PRIVATE);
        String code = pref.getString("code", "us");
        return Objects.requireNonNull(code).toLowerCase();
    }

    public void init()
    {

        CountryPicker.Builder builder = new CountryPicker.Builder();
        builder.with(this);
        builder.listener(this::onCountryPicked);
        countryPicker = builder.build();

        // The defaults are written only until the user picks a country. "us" is saved first and
        // then overwritten by the SIM country when one is found, so a SIM reporting GB leaves code
        // "gb" with its flag.
        if (!isCountrySavedByUser())
        {
            saveCountry("us", countryPicker.getCountryByISO("us").getFlag(), true);
            Country countryFromSIM = countryPicker.getCountryFromSIM();
            if (countryFromSIM != null)
            {
                saveCountry(countryFromSIM.getCode().toLowerCase(), countryFromSIM.getFlag(), true);
            }
        }

        // Trace of the two cases. On a first launch (count 0 or less) without every permission,
        // the screen forwards to SplashSecondActivity only when the five basic permissions are
        // granted, and otherwise stays on screen. With a positive launch count, or with all seven
        // permissions, it always forwards.
        if (preferences.getLaunchCount() <= 0 && !hasAllPermissions())
        {
            if (preferences.getLaunchCount() > 0 || hasBasicPermissions())
            {
                Calldorado.l(this);
                finish();
                startActivity(new Intent(NewSplashScreenActivity.this, SplashSecondActivity.class));
            }
        } else
        {
            Calldorado.l(this);
            // finish only marks the activity as finishing, so the rest of init still runs after
            // this call.
            finish();
            startActivity(new Intent(NewSplashScreenActivity.this, SplashSecondActivity.class));

        }

        // The fetch started in onCreate only activates values in onRemoteConfigComplete, so these
        // reads see whatever is active at this point. This comparison is case-sensitive while the
        // two below ignore case: "Yes" leaves collectUserData false but still hides the Facebook
        // section.
        collectUserData = remoteConfig.getString("collect_user_data").equals("yes");

        String hideFbSection = remoteConfig.getString("hide_fb_section");
        preferences.setHideFbSection(hideFbSection.equalsIgnoreCase("yes"));

        String hideVideosTab = remoteConfig.getString("hide_videos_tab");
        preferences.setHideVideosTab(hideVideosTab.equalsIgnoreCase("yes"));

        setClickableSpan(termsTextView, termsTextView.getText().toString(), "See More", new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View v)
            {
                // activity is assigned in onCreate before init runs, so it is set by the time a
                // tap reaches this handler.
                TermsBottomSheet.newInstance(activity).show(getSupportFragmentManager(), "bottomSheetTermsFragment");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                super.updateDrawState(ds);
                // Colours the link with the accent colour and underlines it after the default link
                // styling is applied.
                ds.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
                ds.setUnderlineText(true);
            }
        });

        closeIcon.setOnClickListener(this::onCloseClicked);
        spanButton.setOnClickListener(this::onGetStartedClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash_screen);
        activity = this;
        FirebaseAnalytics.getInstance(this);
        preferences = new AppPreferences(this);
        // remoteConfig must be set before init, which reads it directly.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The argument is the minimum fetch interval in seconds, so cached values older than one
        // second are fetched again.
        remoteConfig.fetch(1L).addOnCompleteListener(this, this::onRemoteConfigComplete);
        // The views are looked up before init because init sets the terms text and the click
        // listeners on them.
        termsTextView = findViewById(R.id.terms_textview);
        closeIcon = findViewById(R.id.close_icon);
        spanButton = findViewById(R.id.get_span_button);
        ConsentInformation info = ConsentInformation.getInstance(this);
        // True when the user's location is in the EEA or cannot be determined; this is the flag
        // that sends Get Started straight to the main screen.
        consentRequired = info.isRequestLocationInEeaOrUnknown();
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read, so the main screen opens on every outcome of the request
        // started by Get Started.
        if(requestCode == permissionRequestCode)
        {
            openMainActivity();
        }
    }
}
