/*
 * Runs the launch screen: it logs launch analytics, signs in anonymously, stores a detected
 * country, and then decides when and how to leave the screen. The way out starts from the remote
 * config fetch. Its completion reads flags and timeouts into fields and preferences, writes two
 * content files, and starts two loads in parallel: a network ad-config request and an interstitial
 * ad. Whatever the ad-config callback gets, it either posts a plain delay to openNextScreen or,
 * when a splash ad is wanted, posts showInterstitialOrContinue after the same delay. That step
 * shows the interstitial if it has loaded by then and otherwise falls back to an app-open ad
 * through the application object, while deep link values parsed in the background ride along as
 * extras.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calvetec.newsfeedsdk.AdConfig2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.AppsDatabaseHelper;
import messenger.chat.social.messenger.Helper.CountryDetector;
import messenger.chat.social.messenger.Helper.Messenger;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models2.AdConfig;
import messenger.chat.social.messenger.ads.AdManager;
import messenger.chat.social.messenger.chatcurtain.ChatCurtainUtils;
import messenger.chat.social.messenger.network.AdConfigApi;
import messenger.chat.social.messenger.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import startup.sdk.core.init.StartupInitializer;

/**
 * Every delay in this class is posted on the shared handler field, and every route off the screen
 * ends in openNextScreen, which is the only place that starts another activity.
 */
public class NewSplashActivity extends BaseActivity {
    private InterstitialAd interstitialAd;
    private FirebaseAuth auth;

    /**
     * Milliseconds, as postDelayed takes them; 4500 holds only until onRemoteConfigFetched
     * replaces it with timeout_for_interstitial_ad_splash. With the defaults, the ad path waits
     * 4500 ms before checking for the interstitial and another 4500 ms (appOpenTimeout) before
     * asking for the app-open ad, 9000 ms in all.
     */
    long interstitialTimeout = 4500;
    long appOpenTimeout = 4500;
    boolean showAds = true;
    /**
     * Stays false unless the remote value hide_splash_ad is exactly "no"; while it is false, the
     * ad-config callbacks skip every ad and only wait.
     */
    boolean showSplashAd = false;
    boolean showInterstitialOnFirstRun = true;
    /**
     * Set by an is_native query parameter of any value, even "0", and sent on as the string
     * "true".
     */
    private boolean isNative = false;
    long adRefreshRate;
    private boolean showFeedTabs = true;
    /**
     * Both are assigned at the end of onCreate and must exist before loadAdConfig or
     * scheduleInterstitialShow posts them.
     */
    Runnable goToMainRunnable;
    Runnable showAdRunnable;
    /**
     * Holds every delayed step of the splash, so onDestroy can drop those not yet run.
     */
    private final Handler handler = new Handler();

    AppPreferences prefs;
    FirebaseAnalytics analytics;
    FirebaseRemoteConfig remoteConfig;

    boolean interstitialLoaded = false;
    String nativeOrAdaptive = "";
    /**
     * Filled in asynchronously by parseDeepLinkData. Whatever these hold when openNextScreen runs
     * is what the next screen receives, so a link resolved after that point is not passed on.
     */
    private String feedId = "";
    private String fileName = "";
    private String matchType = "";
    private String matchesMode = "";
    private String podcastId = "";

    TextView loadingAdText;
    LinearLayout splashLogoLayout;
    CountryDetector countryLocator;
    CountryPicker countryPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("TAG_check", "onCreate: Splash");
        this.prefs = new AppPreferences(NewSplashActivity.this);
        this.analytics = FirebaseAnalytics.getInstance(this);

        // Started first so the link can resolve while the rest of setup runs; its results land in
        // the deep link fields, not in a return value.
        handleDynamicLink(this, getIntent());
        if(interstitialAd != null)
            Log.d("NewSplashActivity", "loadIntrAd: "+interstitialLoaded);

        AdManager adManager = new AdManager(this);
        // Configured on the companion before initialize; the empty callback means nothing on this
        // screen waits for initialization to finish.
        AdManager.Companion.setup(
                getString(R.string.app_name),
                "ca-app-pub-0000000000000000/0000000000",
                true,
                false,
                26);
        adManager.initialize(() -> {});
        loadingAdText = findViewById(R.id.loading_ad_text);
        splashLogoLayout = findViewById(R.id.splash_logo_layout);

        Bundle baParams = new Bundle();
        baParams.putString("screen", "Splash Activity");
        this.analytics.logEvent("activity_launch", baParams);

        HashMap<String, Object> params = new HashMap<>();
        params.put("screen_name", "Splash Page");
        ChatCurtainUtils.trackEvent(getApplicationContext(), "Screen View", params);

        countryLocator = new CountryDetector();
        CountryPicker.Builder countryPickerBuilder = new CountryPicker.Builder();
        countryPickerBuilder.with(this);
        // A country picked in this picker goes to onCountryChanged, which records the choice as
        // made by the user.
        countryPickerBuilder.listener(this::onCountryChanged);
        countryPicker = countryPickerBuilder.build();

        // onStart has not run yet on the first onCreate, so auth is obtained here. Sign-in happens
        // only when no user exists, and its outcome is only logged, so the splash never waits for
        // it.
        if (auth == null)
            auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == null) {
            auth.signInAnonymously()
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            Log.d("firebaseauth", "signInAnonymously:success");
                        } else {
                            Log.w("firebaseauth", "signInAnonymously:failure", task.getException());
                        }
                    });
        }

        // Until the user picks a country, detection runs on every launch and overwrites the saved
        // code; a detected code the picker does not know leaves the saved data unchanged.
        if (!isCountrySavedByUser()) {
            String isoCode = countryLocator.getCountryCode(this).toLowerCase();
            Country locatedCountry = countryPicker.getCountryByISO(isoCode);
            if (locatedCountry != null) {
                saveCountryCode(locatedCountry.getCode().toLowerCase(),
                        locatedCountry.getFlag(),
                        true);
            }
        }

        setContentView(R.layout.activity_new_splash);

        // The device's secure ID is written on each launch, replacing any earlier USER_ID.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        prefs.putString("USER_ID", id);
        prefs.putBoolean("LAUNCH_FROM_SPALASH", true);
        StartupInitializer.initialize(NewSplashActivity.this);
        SQLiteOpenHelper mDatabaseHelper = AppsDatabaseHelper.getInstance(getApplicationContext());
        try {
            // The first delete removes rows whose PackageName equals the empty string, the SQL
            // then also removes whitespace-only names, and any database error is swallowed so the
            // splash still proceeds.
            mDatabaseHelper.getWritableDatabase().delete("appsdata", "PackageName=?", new String[]{""});
            mDatabaseHelper.getWritableDatabase().execSQL("DELETE FROM appsdata WHERE TRIM(PackageName) = ''");
        } catch (Exception e) {
            //Ignore
        }

        // The XML defaults are what getString and getBoolean return when the fetch fails or a key
        // is absent.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        //fill default parameters
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The complete listener runs on success and on failure and leads to loadAdConfig and
        // loadInterstitialAd, which drive the move off this screen; the failure listener only
        // forces the ad path on.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, this::onRemoteConfigFetched)
                .addOnFailureListener(this::onRemoteConfigFailed);


        // Reads the value saved by an earlier launch, because this run's show_feed_tabs is stored
        // only later, in onRemoteConfigFetched; on first install the default true applies.
        if (prefs.getBoolean("SHOW_FEED_TABS", true)) {
            AdConfig2 adConfig2 = new AdConfig2();
            adConfig2.initialize(NewSplashActivity.this,
                    this.getLifecycle(),
                    String.valueOf(26),
                    "1.2.6",
                    null, true, false);
            new AdConfig2().setEnabled(false);
        }

        goToMainRunnable = () -> openNextScreen();
        showAdRunnable = () -> showInterstitialOrContinue();
    }

    /**
     * fileType == 1 writes the social-apps file, any other value the top-ads file. MODE_PRIVATE
     * replaces earlier content; a null value leaves the file empty.
     */
    private void saveToFile(Context context, String content, int fileType) {
        try {
            FileOutputStream fOut = null;
            if (fileType == 1) {
                fOut = context.openFileOutput(PrefKeys.SOCIAL_APPS_FILE, MODE_PRIVATE);
            } else {
                fOut = context.openFileOutput(PrefKeys.TOP_ADS_FILE, MODE_PRIVATE);
            }
            if (content != null) {
                fOut.write(content.getBytes());
            }
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Every outcome (failure, empty body, parsed config, or an exception while saving) ends in the
     * same three-way choice. It is a plain delay to the next screen when splash ads are off or the
     * user is ad-free, a delayed ad attempt when first-run interstitials are on, and otherwise the
     * next screen at once.
     */
    private void loadAdConfig() {
        Call<AdConfig> call = ApiClient.getClient().create(AdConfigApi.class).getAdConfig();
        call.enqueue(new Callback<AdConfig>() {
            @Override
            public void onFailure(Call<AdConfig> call, Throwable t) {

                if (!showSplashAd || prefs.isAdFree()) {
                    handler.postDelayed(goToMainRunnable, interstitialTimeout);
                } else {
                    if (showInterstitialOnFirstRun)
                        scheduleInterstitialShow();
                    else
                        openNextScreen();
                }
            }

            @Override
            public void onResponse(Call<AdConfig> call, Response<AdConfig> response) {
                try {
                    if (response.body() != null) {
                        // Each entry becomes one preference in bannerAds, and a repeated keyName
                        // keeps the last value; a null list throws into the catch, which still
                        // routes onward.
                        ArrayList<AdConfig.Config> configs = response.body().config;
                        for (int i = 0; i < configs.size(); i++) {
                            saveBannerAdKey(configs.get(i).keyName, configs.get(i).keyValue);
                        }

                        if (!showSplashAd || prefs.isAdFree()) {
                            handler.postDelayed(goToMainRunnable, interstitialTimeout);
                        } else {
                            if (showInterstitialOnFirstRun)
                                scheduleInterstitialShow();
                            else
                                openNextScreen();
                        }
                    } else {
                        if (!showSplashAd || prefs.isAdFree()) {
                            handler.postDelayed(goToMainRunnable, interstitialTimeout);
                        } else {
                            if (showInterstitialOnFirstRun)
                                scheduleInterstitialShow();
                            else
                                openNextScreen();
                        }
                    }
                } catch (Exception e) {

                    if (!showSplashAd || prefs.isAdFree()) {
                        handler.postDelayed(goToMainRunnable, interstitialTimeout);
                    } else {
                        if (showInterstitialOnFirstRun)
                            scheduleInterstitialShow();
                        else
                            openNextScreen();
                    }
                }
            }
        });

    }


    private void handleDynamicLink(Context context, Intent intent) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(data -> parseDeepLinkData(data))
                .addOnFailureListener(e -> {
                    Log.d("NewSplashActivity", "onFailure: message " + e.getMessage());
                    e.printStackTrace();
                });
    }


    /**
     * Returns early when the launching intent carries no data URI, even if the lookup found a
     * link. Example: a link ending in ?feed_id=42&is_native=0 sets feedId to "42" and isNative to
     * true, since is_native is read only when feed_id is present and only its presence counts.
     * filename and matchType are taken only as a pair.
     */
    private void parseDeepLinkData(PendingDynamicLinkData data) {
        if(getIntent().getData()==null)
            return;

        if (data != null) {
            Uri deepLink = data.getLink();
            if (deepLink.getQueryParameter("feed_id") != null) {
                feedId = deepLink.getQueryParameter("feed_id");
                String param = deepLink.getQueryParameter("is_native");
                if (param != null)
                    isNative = true;
            }
            if (deepLink.getQueryParameter("filename") != null && deepLink.getQueryParameter("matchType") != null) {
                fileName = deepLink.getQueryParameter("filename");
                matchType = deepLink.getQueryParameter("matchType");
            }
            if (deepLink.getQueryParameter("podcast_id") != null) {
                podcastId = deepLink.getQueryParameter("podcast_id");
            }
            if (deepLink.getQueryParameter("matchesMode") != null) {
                matchesMode = deepLink.getQueryParameter("matchesMode");
            }
        }
    }

    /**
     * true leads straight to openNextScreen and false to showInterstitialAd, which itself moves on
     * at once when no interstitial is loaded.
     */
    private void onAdDecision(Boolean shown) {
        if (shown)
            openNextScreen();
        else
            showInterstitialAd();
    }

    /**
     * Ad-free users skip the app-open ad and go straight on; otherwise the application reports
     * back through onAdDecision.
     */
    private void requestAppOpenAd(Messenger smartSocialApp) {
        if (!prefs.isAdFree()) {
            smartSocialApp.showAppOpenAd(NewSplashActivity.this,
                    this::onAdDecision);
        } else
            openNextScreen();
    }

    /**
     * Saving with fromDeviceIpDetection false sets savedByUser, which stops the automatic
     * detection in onCreate on later launches.
     */
    private void onCountryChanged(Country country) {
        getSavedCountryCode();
        saveCountryCode(country.getCode(), country.getFlag(), false);
        Toast.makeText(getApplicationContext(),
                "Country changed.",
                Toast.LENGTH_LONG)
                .show();
    }


    /**
     * String flags are compared exactly: show_ads must be "yes", hide_splash_ad must be "no" and
     * show_intrst_on_first_run must be "yes", while hide_fb_section and show_native_or_adaptive
     * ignore case. An exception anywhere in the block skips loadAdConfig and loadInterstitialAd,
     * so no step toward the next screen is started from here.
     */
    private void onRemoteConfigFetched(Task<?> task) {
        if (task.isSuccessful()) {
            //this is for activation
            remoteConfig.activate();
        }
        try {
            String value = remoteConfig.getString("show_ads");
            showAds = value.equals("yes");
            // This only ever sets the disabled flag; a later "yes" does not clear it in this
            // method.
            if (!showAds) {
                prefs.setAdsDisabled(true);
            }
            boolean showAdsRemoved = remoteConfig.getBoolean("show_ads_above_live_version_with_ads");
            prefs.putBoolean("SHOW_ADS_ABOVE_LIVE_VERSION", showAdsRemoved);
            prefs.putInt("CURRENTLIVE_VERSION_WITH_ADS", 0);
            remoteConfig.getBoolean("show_smart_social_splash");
            adRefreshRate = remoteConfig.getLong("ad_refresh_rate");
            // Both timeouts are used by postDelayed as milliseconds, so a remote 0 makes the
            // delayed step run as soon as the main loop is free.
            interstitialTimeout = remoteConfig.getLong("timeout_for_interstitial_ad_splash");
            appOpenTimeout = remoteConfig.getLong("timeout_for_app_open_interstitial_fails");
            prefs.setAdRefreshRate(adRefreshRate);
            String calldoradoApps = remoteConfig.getString("calldorado_apps");
            prefs.setCalldoradoApps(calldoradoApps);

            showFeedTabs = remoteConfig.getBoolean("show_feed_tabs");
            prefs.putBoolean("SHOW_FEED_TABS", showFeedTabs);

            nativeOrAdaptive = remoteConfig.getString("show_native_or_adaptive");
            String socialDownloaderImageLink = remoteConfig.getString("social_downloader_image_link");
            prefs.putString("SOCIAL_DOWNLOADER_IMAGE_LINK", socialDownloaderImageLink);

            prefs.setShowNativeAd(nativeOrAdaptive.equalsIgnoreCase("native"));

            String percentageOff = remoteConfig.getString("percentage_off");
            prefs.setPercentageOff(percentageOff);

            String hideFb = remoteConfig.getString("hide_fb_section");
            prefs.setHideFbSection(hideFb.equalsIgnoreCase("yes"));

            String hideSplashAd = remoteConfig.getString("hide_splash_ad");
            this.showSplashAd = hideSplashAd.equals("no");

            String showInterstitialOnFirstRun = remoteConfig.getString("show_intrst_on_first_run");
            this.showInterstitialOnFirstRun = showInterstitialOnFirstRun.equals("yes");

            // Type 1 writes social_apps and type 2 writes homepage_topads, each replacing the
            // file's earlier content.
            saveToFile(NewSplashActivity.this, remoteConfig.getString("social_apps"), 1);

            saveToFile(NewSplashActivity.this, remoteConfig.getString("homepage_topads"), 2);

            // The ad-config request and the interstitial load run side by side. The interstitial
            // counts only if onAdLoaded has fired by the time showInterstitialOrContinue runs,
            // interstitialTimeout ms after the config callback.
            loadAdConfig();

            loadInterstitialAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRemoteConfigFailed(Exception error) {
        showSplashAd = true;
    }

    /**
     * Chooses by whether the interstitial arrived in time: if it is loaded it is shown now, and
     * otherwise the app-open path takes over.
     */
    private void showInterstitialOrContinue() {
        if (interstitialAd != null)
            showInterstitialAd();
        else
            initAppOpenAd();
    }

    private void onAdsInitialized(InitializationStatus initializationStatus) {
        Messenger adapp = ((Messenger) getApplication());
    }


    /**
     * Starts the app-open load and then gives it appOpenTimeout ms, 4500 by default, before
     * requestAppOpenAd asks for it to be shown.
     */
    private void initAppOpenAd() {
        Messenger adapp = ((Messenger) getApplication());
        if (adapp == null)
            openNextScreen();
        else {
            adapp.loadAppOpenAd(NewSplashActivity.this);
            handler.postDelayed(() ->
                    requestAppOpenAd(adapp), appOpenTimeout);
        }
    }

    /**
     * A failed load leaves interstitialAd null, which sends showInterstitialOrContinue down the
     * app-open path; a success stores the ad for later.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_splash), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                NewSplashActivity.this.interstitialAd = interstitialAd;
            }
        });

    }

    private void scheduleInterstitialShow() {
        // Looked up again here, after setContentView, so the views changed in showInterstitialAd's
        // callbacks come from the inflated splash layout.
        loadingAdText = findViewById(R.id.loading_ad_text);
        splashLogoLayout = findViewById(R.id.splash_logo_layout);
        // Ad-free users get the same wait but no ad attempt.
        if (!prefs.isAdFree())
            handler.postDelayed(showAdRunnable, interstitialTimeout);
        else
            handler.postDelayed(() -> openNextScreen(), interstitialTimeout);

    }

    /**
     * Empty strings mean the deep link gave no value; only non-empty fields become extras.
     * finish() removes the splash from the back stack in both branches. Once the splash is
     * finishing (left with Back during a wait, or already routed), nothing more opens.
     */
    private void openNextScreen() {
        if (isFinishing()) return;
        if (prefs.isSetupCompleted()) {
            Intent intent = new Intent(NewSplashActivity.this, NewMainActivity.class);
            if (!feedId.isEmpty()) {
                intent.putExtra("post_id", feedId);
            }
            if (!fileName.isEmpty() && !matchType.isEmpty()) {
                intent.putExtra("filename", fileName);
                intent.putExtra("matchType", matchType);
            }
            if (!podcastId.isEmpty()) {
                intent.putExtra("podcast_id", podcastId);
            }
            if (isNative) {
                intent.putExtra("is_native", "true");
            }
            if (!matchesMode.isEmpty()) {
                intent.putExtra("matchesMode", matchesMode);
            }
            intent.putExtra("from", "splash_page");
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, NewSplashScreenActivity.class));
            finish();
        }
    }

    /**
     * apply writes in the background, but reads through the same preferences see the new value at
     * once.
     */
    private void saveBannerAdKey(String keyName, String keyValue) {

        SharedPreferences pref = getSharedPreferences("bannerAds", MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(keyName, keyValue); // Storing string
        editor.apply(); // commit changes

    }

    /**
     * Codes are stored lowercase together with the flag resource id. savedByUser is only ever set
     * and never cleared, so once the user picks a country, detection stops for good.
     */
    private void saveCountryCode(String isoCode, int flagResId, boolean fromDeviceIpDetection) {
        SharedPreferences pref = getSharedPreferences("countryData", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("code", isoCode.toLowerCase());
        editor.putInt("flag", flagResId);
        if (!fromDeviceIpDetection)
            editor.putBoolean("savedByUser", true);
        editor.apply();
    }


    /**
     * What follows is decided only in the callbacks: dismissal and a failure to show both lead to
     * openNextScreen, and both a failure and a successful show swap the loading text back to the
     * logo. With no ad loaded it moves on at once.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(NewSplashActivity.this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    openNextScreen();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    loadingAdText.setVisibility(View.GONE);
                    splashLogoLayout.setVisibility(View.VISIBLE);
                    openNextScreen();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    loadingAdText.setVisibility(View.GONE);
                    splashLogoLayout.setVisibility(View.VISIBLE);
                    // Each paid impression is logged with its micro-unit value, currency,
                    // precision, ad unit and mediation adapter; requireNonNull throws if the
                    // response info is missing.
                    interstitialAd.setOnPaidEventListener(adValue -> {
                        Bundle params = new Bundle();
                        params.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                        params.putString("currency", adValue.getCurrencyCode());
                        params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                        params.putString("adunitid", getResources().getString(R.string.admob_interstitial_splash));
                        params.putString("network", Objects.requireNonNull(interstitialAd.getResponseInfo()).getMediationAdapterClassName());

                        AnalyticsHelper.logEvent("paid_ad_impression", params);
                    });
                }
            });
        } else {
            openNextScreen();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance();
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> onAdsInitialized(initializationStatus));

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Stays false until the user picks a country in the picker, because automatic detection never
     * sets it.
     */
    public boolean isCountrySavedByUser() {
        SharedPreferences pref = getSharedPreferences("countryData", MODE_PRIVATE);
        return pref.getBoolean("savedByUser", false);
    }

    /**
     * Falls back to "us" when no code has been saved and always returns lowercase.
     */
    public String getSavedCountryCode() {
        SharedPreferences pref = getSharedPreferences("countryData", MODE_PRIVATE);
        return Objects.requireNonNull(pref.getString("code", "us")).toLowerCase();
    }

}
