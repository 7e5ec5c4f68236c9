/*
 * Hosts the app's main screen. It holds a ViewPager2 with a home page, optional feed and
 * entertainment pages and a games page, kept in step with a bottom navigation bar, plus a
 * navigation drawer, toolbar buttons and an ad slot at the bottom. onCreate wires these up in
 * sequence: feed SDK, analytics, country, consent, pager callbacks, notification-intent routing,
 * the rating prompt and an interstitial preload. It ends by applying the stored notification
 * setting. onResume starts a repeating ad cycle in which each successful load posts adRefreshTask
 * again, and onPause removes it. The SHOW_FEED_TABS setting decides whether pages 1 and 2 exist,
 * so page indexes and menu positions depend on it throughout.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.calvetec.newsfeedsdk.FeedSettings;
import com.calvetec.newsfeedsdk.NewsFeedSdk;
import com.calvetec.newsfeedsdk.model.AdConfig2;
import com.calvetec.newsfeedsdk.utils.AnalyticsManager;
import com.calvetec.pushNotifications.MyFirebaseMessagingService;
import com.calldorado.Calldorado;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.AdHelper;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.AppUtils;
import messenger.chat.social.messenger.Helper.CountryDetector;
import messenger.chat.social.messenger.Helper.Messenger;
import messenger.chat.social.messenger.Helper.NotificationToggle;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Helper.StartupHelper;
import messenger.chat.social.messenger.Models.Commands;
import messenger.chat.social.messenger.ads.AdManager;
import messenger.chat.social.messenger.ads.NativeAdRenderer;
import messenger.chat.social.messenger.chatcurtain.ChatCurtainUtils;
import messenger.chat.social.messenger.chatcurtain.ChatHeadService;
import messenger.chat.social.messenger.fragments.EntertainmentFragment;
import messenger.chat.social.messenger.fragments.ExitDialog;
import messenger.chat.social.messenger.fragments.FeedFragment;
import messenger.chat.social.messenger.fragments.GamesFragment;
import messenger.chat.social.messenger.fragments.HomeFragment;

/**
 * Besides being the main screen, the activity is the listener for drawer items, for toolbar
 * buttons (through onClick) and for billing callbacks. Most of its state lives in fields filled
 * during onCreate. Many methods re-create appSettings when it is null, so they still work if they
 * are reached before onCreate has assigned it.
 */
public class NewMainActivity extends AppUpdateActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, BillingProcessor.IBillingHandler {


    /**
     * Request code used when opening the overlay permission screen for the chat mask.
     * onActivityResult either toggles the chat head service or asks again, depending on whether
     * the permission was granted.
     */
    public static int overlayRequestCode = 1234;
    /**
     * When a result comes back with this code, onActivityResult does nothing but call
     * Calldorado.l.
     */
    public static int permissionRequestCode = 12345;
    /**
     * When a result comes back with this code and overlays are allowed, onActivityResult starts
     * ChatHeadService with a timestamped message. If overlays are not allowed, it shows the
     * permission dialog again.
     */
    public static int curtainRequestCode = 5678;
    /**
     * Static, so one processor is shared by every instance of this activity. onDestroy releases it
     * when it is not null, and startRemoveAdsPurchase uses it to buy the "remove_ads" product.
     */
    public static BillingProcessor billingProcessor;
    public static List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * A second AppPreferences reference, used for consent flags, launch counting and setup state.
     * It is created lazily in several places as well as in onCreate, where it is replaced by the
     * result of init().
     */
    AppPreferences consentManager;
    /**
     * Progress dialog shown while a random-chat match is being searched. onActivityResult
     * dismisses it and shows it again when a new match request comes in while it is still visible.
     */
    ProgressDialog matchingDialog;
    HomeFragment homeFragment;
    Intent chatHeadIntent;
    CleverTapAPI analyticsTracker;
    CountryPicker countryPicker;
    String userId;
    /**
     * Cancelled by cancelMatching when the user aborts a match search.
     */
    CountDownTimer matchingTimer;
    AppPreferences appSettings;
    private SharedPreferences appPrefs;
    private BottomNavigationView bottomNav;
    private ViewPager2 viewPager;
    private InterstitialAd interstitialAd;
    private FirebaseAnalytics analytics;
    private MainPagerAdapter pagerAdapter;
    private ImageView inAppPurchaseView;
    AdConfig2 newsConfig;
    AppBarLayout appBar;
    Bundle analyticsBundle;
    CountryDetector locationHelper;
    FrameLayout nativeAdArea;
    SwitchCompat notificationSwitch;
    TextView yesExitView;
    TextView noExitView;
    RelativeLayout exitLayout;
    LinearLayout bgLayoutBottom;
    LinearLayout bgLayoutTop;
    /**
     * Passed unchanged to every NotificationToggle.enable and NotificationToggle.disable call, so
     * every toggle in this activity uses the same notification type.
     */
    private int notificationType = 1;
    /**
     * Tells onPageSelected whether the page change came from a swipe. onBottomNavItemSelected sets
     * it to false so that the following onPageSelected does not select the nav item again.
     * onPageSelected then sets it back to true.
     */
    private Boolean pageChangeFromUser = Boolean.TRUE;



    private void placeholderSetup() {

    }

    /**
     * Pager adapter that serves the fragments from a list it shares with the activity. Fragments
     * added to that list after the adapter is built still appear, once notifyDataSetChanged is
     * called.
     */
    public class MainPagerAdapter extends FragmentStateAdapter {
        public ArrayList<Fragment> pages;

        public MainPagerAdapter(FragmentActivity fa, ArrayList<Fragment> pageItems) {
            super(fa);
            pages = pageItems;
        }

        /**
         * Returns the stored instance instead of building a new one. That is why the rest of the
         * activity can call createFragment(1) or createFragment(2) and cast the result to reach
         * the same FeedFragment or EntertainmentFragment object the adapter handed out.
         */
        @Override
        @NonNull
        public Fragment createFragment(int position) {
            Fragment fragment = pages.get(position);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The count follows the list size at the time of the call. Adding a page to
            // fragmentList therefore changes the count, but the pager only notices after
            // notifyDataSetChanged.
            return pages.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }

    /**
     * Private preferences file for the rating prompt. It holds the "displayRate" flag (the user
     * has already dealt with the prompt) and "displayRateCounter" (how many times the activity has
     * been created).
     */
    private SharedPreferences getRatingPrefs(){
        return getSharedPreferences("messengerrating",MODE_PRIVATE);
    }

    private SharedPreferences.Editor getRatingPrefsEditor(){
        return getRatingPrefs().edit();
    }
    String locationConsentText = "Location information allows us to provide you with an enhanced experience.  For the best possible experience we ask that set your permission to “Always Allow”. As part of that permission we share that precise location information with Cuebiq and it’s partners for the purposes of tailored advertising, attribution, analytics and research.  You are always able to change your mind and can change your preferences in the settings screen.";
    Handler handler = new Handler();
    long adRefreshDelay = 45000;
    NativeAd currentNativeAd = null;

    public TextView ratingTitleView;
    public TextView ratingSubtitleView;
    public AppCompatImageView rateDownView,rateUpView;
    public  NavigationView navigationView;

    /**
     * "Later" button handler for the review dialog. It clears displayRate and resets the counter
     * to 0, so updateRateCounter shows the prompt again after three more creations: counter 1, 2,
     * then 3, where 3 % 3 == 0.
     */
    private void resetRatePrompt(Dialog dialog, View view) {
        SharedPreferences.Editor editor = getRatingPrefsEditor();
        editor.putBoolean("displayRate", false);
        editor.putInt("displayRateCounter", 0);
        editor.apply();
        dialog.dismiss();
        showRateDialog = false;
    }

    /**
     * Jumps to the page without animation. It is used by openTabDelayed after its delay.
     */
    private void setViewPagerItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    private void onRateDialogDismissed(DialogInterface dialog) {
        showRateDialog = false;
    }

    /**
     * Country-picker callback. It saves the chosen country as a manual choice, which sets
     * savedByUser, and refreshes the home page only when the code actually changed. Picking the
     * same country again just re-saves it and shows the toast.
     */
    private void onCountryPicked(Country country) {
        String currentCountry = getCountryCode();
        String detectedCountry = country.getCode();
        saveCountry(detectedCountry, country.getFlag(), false);
        Toast.makeText(getApplicationContext(), "Country changed.", Toast.LENGTH_LONG).show();
        // Case is ignored in the comparison, because getCountryCode lowercases the stored code
        // while the picker code may be uppercase.
        if(!currentCountry.equalsIgnoreCase(detectedCountry)) {
            viewPager.setCurrentItem(0);
            // createFragment returns the stored HomeFragment, so the refresh calls act on the same
            // instance the pager shows at position 0.
            HomeFragment homeFragment = ((HomeFragment) pagerAdapter.createFragment(0));
            homeFragment.refreshForCountry();
            homeFragment.reloadContent();
        }
    }

    /**
     * Non-cancelable prompt shown when overlay permission is still missing after returning from
     * settings. OK re-opens the settings screen with the same request code, so onActivityResult
     * lands in the same branch again. Cancel simply closes the prompt.
     */
    private void showPermissionDialog(int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to allow permission");
        if (requestCode == NewMainActivity.overlayRequestCode) {
            builder.setMessage("You need to allow overlay permission");
        }
        // Re-using requestCode keeps the original flow. The overlay code leads to a toggle of the
        // chat head service, and the curtain code leads to starting it with a message.
        builder.setPositiveButton("OK", (dialog, which) -> requestOverlayPermission(requestCode));
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Builds the news feed URL from the device language and the saved country code. The first
     * locale is read on Android N and later, and the older single locale is read before that.
     */
    private String buildNewsUrl() {
        String lang;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            lang = getResources().getConfiguration().locale.getLanguage();
        }
        String countryCode = getCountryCode();
        // For country "in", only Hindi and English are kept. For example, a device language "ta"
        // with country "in" becomes "en", while "hi" stays "hi". For any other country the device
        // language is passed through unchanged.
        if (countryCode.toLowerCase().equals("in") && !lang.equals("hi") && !lang.equals("en")) {
            lang = "en";
        }
        String publisherId = "YOUR_PUBLISHER_ID";
        String key = "YOUR_API_KEY";
        String url = "https://www.thestartmagazine.com/feed/summary?publisherId=" + publisherId + "&key=" + key + "&language=" + lang + "&countryCode=" + countryCode;
        return url;
    }

    /**
     * Drawer item for the chat mask. It logs the click and shows the chat interstitial first, and
     * the chat curtain follows once the ad is dismissed, fails to show or is skipped. Returning
     * false lets the click continue to onNavigationItemSelected, which closes the drawer.
     */
    private boolean onChatMaskMenuClicked(MenuItem item) {
        Bundle hambergurClick = new Bundle();
        hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Chat Mask");
        AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
        showChatInterstitial();
        return false;
    }

    /**
     * Opens this app's store page with the market: scheme. If no app handles that scheme, it falls
     * back to the web store page in a browser.
     */
    private void openPlayStoreListing() {
        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getApplicationContext().getPackageName())
            ));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())
            ));
        }
    }

    /**
     * Binds every asset of a loaded native ad into the inflated NativeAdView. It also schedules
     * the next ad refresh, because a successful bind is what restarts the refresh cycle for native
     * ads. It returns the same ad object it was given.
     */
    private NativeAd populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            ImageView appIconView = adView.findViewById(R.id.ad_icon);
            NativeAd.Image icon = nativeAd.getIcon();
            adView.setIconView(appIconView);
            // A missing icon collapses the icon view (GONE), so the layout closes the gap.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);

            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            RatingBar ratingView = adView.findViewById(R.id.ad_stars);
            adView.setStarRatingView(ratingView);
            // A missing star rating hides the bar but keeps its space (INVISIBLE), unlike the icon
            // and price, which collapse.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            TextView headlineView = adView.findViewById(R.id.ad_headline);
            adView.setHeadlineView(headlineView);
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            TextView body = adView.findViewById(R.id.ad_body);
            adView.setBodyView(body);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

            Button ctaButton = adView.findViewById(R.id.ad_call_to_action);
            adView.setCallToActionView(ctaButton);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            TextView priceView = adView.findViewById(R.id.ad_price);
            adView.setPriceView(priceView);
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            ImageView playLogo = adView.findViewById(R.id.playAttribution);
            // The attribution logo shows only when the ad has both a price and a star rating. If
            // either is missing, the logo is removed from the layout.
            if (nativeAd.getPrice() != null && nativeAd.getStarRating() != null) {
                playLogo.setVisibility(View.VISIBLE);
            } else {
                playLogo.setVisibility(View.GONE);
            }
            // setNativeAd is called after all asset views are registered, so the ad view knows
            // every clickable asset before the ad is attached.
            adView.setNativeAd(nativeAd);
            // Queues refreshAdDelay (through adRefreshTask) to run after the current delay, for
            // example 45000 ms by default. onPause removes the pending run.
            handler.postDelayed(adRefreshTask, adRefreshDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nativeAd;
    }

    /**
     * Drawer item for random chat. It logs the click and opens MatchingActivity, returning false
     * so the drawer handler still runs.
     */
    private boolean onRandomChatMenuClicked(MenuItem item) {
        Bundle hambergurClick = new Bundle();
        hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Random Chat");
        AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
        openMatchingActivity();
        return false;
    }

    /**
     * Rating dialog reached from the drawer's rate item. A 5-star rating opens the store listing.
     * Any other value, including 0, only shows a "Rated Successfully" toast.
     */
    private void showRatingDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater linf = getLayoutInflater();
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Love this app ?").setMessage("Please take a moment to rate us");
        alertDialog.setView(linf.inflate(R.layout.rating, null))
                .setPositiveButton("RATE NOW", (dialog, which) -> {
                    // The RatingBar is looked up on the dialog itself, because the inflated layout
                    // is owned by the dialog once it is shown.
                    RatingBar ratingBar = ((androidx.appcompat.app.AlertDialog) dialog).findViewById(R.id.ratingVal);
                    if (ratingBar != null) {

                        if (ratingBar.getRating() != 5) {
                            Toast.makeText(NewMainActivity.this, "Rated Successfully", Toast.LENGTH_SHORT).show();

                        } else {

                            openPlayStoreListing();
                        }
                    }

                }).setNegativeButton("LATER", (dialog, which) -> {
            dialog.dismiss();
        });
        final androidx.appcompat.app.AlertDialog finalAlertDialog = alertDialog.create();
        finalAlertDialog.show();
        // AlertDialog creates its buttons only when it is shown, so the negative button can be
        // recoloured only after show().
        Button nbutton = finalAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(Color.GRAY);
    }

    /**
     * Body of adRefreshTask. It re-reads the refresh delay from settings on every run, so a
     * changed setting takes effect on the next cycle, and then loads a fresh ad.
     */
    private void refreshAdDelay() {
        if (appSettings == null) {
            appSettings = new AppPreferences(this);
        }
        adRefreshDelay = appSettings.getAdRefreshDelay();
        loadAdsIfEnabled();
    }

    /**
     * Drawer item for stories. It passes the home fragment's news posts as a serializable extra to
     * NewsActivity. It depends on homeFragment having been set in onCreate or onResume.
     */
    private boolean onStoriesMenuClicked(MenuItem item) {
        Bundle hambergurClick = new Bundle();
        hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Stories");
        AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
        Intent storiesIntent = new Intent(getApplicationContext(), NewsActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("newsPosts", homeFragment.getNewsPosts());
        storiesIntent.putExtras(extras);
        startActivity(storiesIntent);
        return false;
    }

    /**
     * Static so other screens can call it after a successful purchase. It finishes the given
     * activity and starts the splash screen, so the app is rebuilt with the ad-free state. Any
     * exception is printed and ignored.
     */
    public static void restartAfterPurchase(boolean showToast, Activity activity) {
        try {
            if (showToast) {
                Toast.makeText(activity, "Congrats! Messenger Pro is now ad-free.", Toast.LENGTH_LONG).show();
            }
            activity.finish();
            Intent splashActivity = new Intent(activity, NewSplashActivity.class);
            activity.startActivity(splashActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system overlay-permission screen for this package. The result returns to
     * onActivityResult with the given request code.
     */
    private void requestOverlayPermission(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Listener for the drawer's notification switch. It forwards the new state, which stores the
     * preference and toggles the notification.
     */
    private void onNotificationSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        setNotificationsEnabled(isChecked);
    }

    /**
     * Stores the lowercased country code and flag resource in the "countryData" preferences. It
     * also updates the drawer's current-country item to show the flag and, for example, "IN - Tap
     * to change".
     */
    private void saveCountry(String countryCode, int flag, boolean autoDetection) {
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        SharedPreferences.Editor countryDataEditor = countryData.edit();
        countryDataEditor.putString("code", countryCode.toLowerCase());
        countryDataEditor.putInt("flag", flag);
        MenuItem currentCountry = navigationView.getMenu().findItem(R.id.currentCountry);
        currentCountry.setIcon(flag);
        currentCountry.setTitle(countryCode.toUpperCase() + " - Tap to change");
        // Only manual picks set savedByUser. onCreate skips auto-detection when this flag is true,
        // so a user's choice is not overwritten on later launches.
        if(!autoDetection) {
            countryDataEditor.putBoolean("savedByUser", true);
        }
        countryDataEditor.apply();
    }

    private void showCountryPicker() {
        countryPicker.showDialog(this);
    }

    private void onYesExitClicked(View v) {
        finish();
    }

    /**
     * Auto-detects the country with CountryDetector and saves it as an automatic choice. If the
     * picker has no country for that ISO code, it opens the picker so the user chooses one.
     */
    private void detectCountry() {
        String detectedCountryCode = locationHelper.detectCountryCode(this).toLowerCase();
        Log.e("NewMainActivity", "setCountry: "+detectedCountryCode);
        Country foundCountry = countryPicker.getCountryByISO(detectedCountryCode);
        if (foundCountry != null) {
            saveCountry(foundCountry.getCode().toLowerCase(), foundCountry.getFlag(), true);
        } else {
            showCountryPicker();
        }
    }

    /**
     * Loads an adaptive banner into the bottom ad area, as the alternative to the native ad. The
     * area stays hidden until a banner loads. Each successful load schedules the next refresh.
     */
    private void loadBannerAd() {
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.admob_banner_mainactivity));
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                nativeAdArea.setVisibility(View.VISIBLE);
                handler.postDelayed(adRefreshTask, adRefreshDelay);
                // The paid-event listener is attached after load, so each impression's value,
                // currency, precision, unit id and mediation adapter are sent to analytics.
                mAdView.setOnPaidEventListener(adValue -> {
                    Bundle paidEventBundle = new Bundle();
                    paidEventBundle.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                    paidEventBundle.putString("currency", adValue.getCurrencyCode());
                    paidEventBundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                    paidEventBundle.putString("adunitid", getResources().getString(R.string.admob_banner_mainactivity));
                    paidEventBundle.putString("network", Objects.requireNonNull(mAdView.getResponseInfo()).getMediationAdapterClassName());

                    AnalyticsHelper.logEvent("paid_ad_impression", paidEventBundle);
                });
            }

            // Ad clicks are logged as two analytics events: one with the ad unit name and one
            // tagged with the type "adaptive" for comparison with native ads.
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if(analytics == null){
                    analytics = FirebaseAnalytics.getInstance(NewMainActivity.this);
                }
                Bundle adBundle = new Bundle();
                adBundle.putString("app_version", "1.2.6");
                adBundle.putString("type", "adaptive");
                adBundle.putString("ad_unit_name", "homepage_lower_adaptive");
                analytics.logEvent("clicked_ad", adBundle);

                Bundle nativeVsAdaptiveBundle = new Bundle();
                nativeVsAdaptiveBundle.putString("app_version", "1.2.6");
                nativeVsAdaptiveBundle.putString("type", "adaptive");
                analytics.logEvent("native_vs_adaptive", nativeVsAdaptiveBundle);
            }
        });
        // The previous banner, if any, is destroyed before its container is cleared, so an old
        // AdView is not left loading after it is replaced.
        if (nativeAdArea.getChildAt(0) instanceof AdView) ((AdView) nativeAdArea.getChildAt(0)).destroy();
        nativeAdArea.removeAllViews();
        nativeAdArea.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize;
        adSize = getAdaptiveAdSize();
        mAdView.setAdSize(adSize);
        // The view is still added and sized even when ads are removed. Only the load request is
        // skipped, so the area stays hidden because onAdLoaded never runs.
        if (!appSettings.areAdsRemoved()) {
            mAdView.loadAd(adRequest);
        }
    }

    private void onNoExitClicked(View v) {
        exitLayout.setVisibility(View.GONE);
    }

    /**
     * Back press shows the exit dialog fragment instead of finishing directly. The dialog receives
     * this activity through newInstance.
     */
    private void showExitDialog() {
        ExitDialog exitDialog = ExitDialog.newInstance(this);
        exitDialog.show(getSupportFragmentManager(), "exitDialogFragment");
    }

    /**
     * Starts ChatHeadService with an extra text made from a fixed prefix and the current time in
     * "yyyy-MM-dd HH:mm:ss" format. It is used when the curtain request code returns with overlay
     * permission.
     */
    private void startChatHeadService() {
        Date dateNow = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datenow = formatter.format(dateNow);
        String text = "test by tester  " + datenow;
        Intent i = new Intent(this, ChatHeadService.class);
        i.putExtra(ChatCurtainUtils.EXTRA_MESSAGE, text);
        startService(i);
    }

    /**
     * Tapping the dimmed area above the in-layout exit panel acts like pressing "no", which hides
     * the panel.
     */
    private void onBgTopClicked(View v) {
        noExitView.performClick();
    }

    /**
     * Builds a new non-dismissable progress dialog each time. Its Cancel button pushes an exit
     * command through cancelMatching.
     */
    private void showMatchingDialog() {
        matchingDialog = new ProgressDialog(this);
        matchingDialog.setCanceledOnTouchOutside(false);
        matchingDialog.setTitle("Matching");
        matchingDialog.setMessage("Searching for online users");
        matchingDialog.setButton("Cancel", (dialog, which) -> cancelMatching(dialog, which));
        matchingDialog.show();
    }

    private void onBgBottomClicked(View v) {
        noExitView.performClick();
    }


    /**
     * Requests a native ad for the bottom area. When personalised ads are not allowed, "npa" = "1"
     * is sent in the network extras bundle so the request is non-personalised.
     */
    private void loadNativeAd() {
        Bundle extras = new Bundle();
        if (!new AppPreferences(this).isPersonalizedAdsAllowed()) {
            extras.putString("npa", "1");
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_mainactivity));
        // On success the ad is bound and swapped in by onNativeAdLoaded, which also makes the ad
        // the current one.
        AdLoader adLoader = builder.forNativeAd(unifiedNativeAd -> {
            onNativeAdLoaded(unifiedNativeAd);
        })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load hides the ad area. No refresh is scheduled on this path,
                        // so the next attempt waits for onResume.
                        nativeAdArea.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // This listener is attached to currentNativeAd, which is the ad that
                        // onNativeAdLoaded has just assigned.
                        currentNativeAd.setOnPaidEventListener(adValue -> {
                            Bundle paidEventBundle = new Bundle();
                            paidEventBundle.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                            paidEventBundle.putString("currency", adValue.getCurrencyCode());
                            paidEventBundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                            paidEventBundle.putString("adunitid", getResources().getString(R.string.admob_native_mainactivity));
                            paidEventBundle.putString("network", Objects.requireNonNull(currentNativeAd.getResponseInfo()).getMediationAdapterClassName());

                            AnalyticsHelper.logEvent("paid_ad_impression", paidEventBundle);
                        });
                    }

                    @Override
                    public void onAdClicked() {
                        if(analytics == null){
                            analytics = FirebaseAnalytics.getInstance(NewMainActivity.this);
                        }
                        Bundle adBundle = new Bundle();
                        adBundle.putString("app_version", "1.2.6");
                        adBundle.putString("type", "native");
                        adBundle.putString("ad_unit_name", "homepage_lower_native");
                        analytics.logEvent("clicked_ad", adBundle);

                        Bundle nativeVsAdaptiveBundle = new Bundle();
                        nativeVsAdaptiveBundle.putString("app_version", "1.2.6");
                        nativeVsAdaptiveBundle.putString("type", "native");
                        analytics.logEvent("native_vs_adaptive", nativeVsAdaptiveBundle);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        AdRequest request;
        request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The load is posted to the UI thread and checks the ads-removed flag once more at the
        // moment of the request.
        runOnUiThread(() -> loadNativeAdIfAllowed(adLoader, request));
    }

    /**
     * Custom five-star review dialog shown by onCreate when updateRateCounter allows it. Each star
     * tap recolours the stars and saves the chosen value as Rate_Value in app settings. Submit,
     * Skip and Later then decide whether the prompt comes back.
     */
    private void showReviewDialog() {
        Dialog ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.layout_add_review);

        if (appSettings == null) {
            appSettings = new AppPreferences(this);
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(ratingDialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ratingTitleView =  ratingDialog.findViewById(R.id.textView5);
        ratingSubtitleView =  ratingDialog.findViewById(R.id.textView6);
        rateDownView =  ratingDialog.findViewById(R.id.rate_down_in);
        rateUpView =  ratingDialog.findViewById(R.id.rate_up_in);
        AppCompatImageView star1 = ratingDialog.findViewById(R.id.star_1);
        AppCompatImageView star2 = ratingDialog.findViewById(R.id.star_2);
        AppCompatImageView star3 = ratingDialog.findViewById(R.id.star_3);
        AppCompatImageView star4 = ratingDialog.findViewById(R.id.star_4);
        AppCompatImageView star5 = ratingDialog.findViewById(R.id.star_5);
        Button submitButton = ratingDialog.findViewById(R.id.layout_add_review_button3);
        Button skipButton = ratingDialog.findViewById(R.id.layout_add_review_button1);
        Button laterButton = ratingDialog.findViewById(R.id.layout_add_review_button2);

        // Star one goes through a separate listener class that receives this activity. The public
        // onStarOneSelected forwards to setStarRatingOne for that purpose.
        star1.setOnClickListener(new StarOneClickListener(this, star1, star2, star3, star4, star5));

        star2.setOnClickListener(v -> setStarRatingTwo(star1, star2, star3, star4, star5, v));

        star3.setOnClickListener(v -> setStarRatingThree(star1, star2, star3, star4, star5, v));

        star4.setOnClickListener(v -> setStarRatingFour(star1, star2, star3, star4, star5, v));

        star5.setOnClickListener(v -> setStarRatingFive(star1, star2, star3, star4, star5, v));

        // Submit reads the saved Rate_Value, so the dialog stays open when no star has been chosen
        // and the value is 0.
        submitButton.setOnClickListener(v -> onRatingSubmitClicked(ratingDialog, v));

        skipButton.setOnClickListener(v -> onRatingSkipClicked(ratingDialog, v));

        laterButton.setOnClickListener(v -> resetRatePrompt(ratingDialog, v));

        // Any dismissal, including back press or an outside touch, clears showRateDialog.
        ratingDialog.setOnDismissListener(dialog -> onRateDialogDismissed(dialog));

        ratingDialog.show();
        // The width and height parameters are applied after show(), when the dialog window is
        // attached, so the dialog fills the screen width.
        ratingDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Asks Play for update info. handleAppUpdateInfo either resumes an update already in progress
     * or, after a second query, starts an immediate update. Failures are ignored.
     */
    private void checkForAppUpdate() {
        // Creates instance of the manager.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleAppUpdateInfo(appUpdateManager, appUpdateInfo))
                .addOnFailureListener(e -> {
                });
    }

    /**
     * Bottom-nav handler. Each case logs the click, sets the app bar visibility and nav colours,
     * moves the pager and flags which feed fragment is active. Page indexes 1 to 3 assume
     * SHOW_FEED_TABS is on.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home: {
                analyticsBundle = new Bundle();
                analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "home");
                AnalyticsHelper.logEvent("naviClick", analyticsBundle);

                if (appBar!=null)
                    appBar.setVisibility(View.VISIBLE);
                bottomNav.setBackgroundColor(getResources().getColor(R.color.white));
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_selected},
                                new int[]{android.R.attr.state_selected}
                        },
                        new int[]{
                                Color.BLACK,
                                getResources().getColor(R.color.colorAccent)
                        }
                );
                bottomNav.setItemTextColor(colorStateList);
                bottomNav.setItemIconTintList(null);
                viewPager.setCurrentItem(0, true);
                // With feed tabs on, both feed-type fragments are marked inactive when Home is
                // chosen, so neither keeps running while hidden.
                if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                    FeedFragment feedFragment = ((FeedFragment)pagerAdapter.createFragment(1));
                    EntertainmentFragment entertainmentFragment = ((EntertainmentFragment)pagerAdapter.createFragment(2));
                    entertainmentFragment.setActive(false);
                    feedFragment.setActive(false);
                }
                break;
            }
            case R.id.feed: {
                analyticsBundle = new Bundle();
                analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "entertainment");
                AnalyticsHelper.logEvent("naviClick", analyticsBundle);

                if (appBar!=null)
                    appBar.setVisibility(View.GONE);
                bottomNav.setBackgroundColor(getResources().getColor(R.color.white));
                ColorStateList colorStateListFeeds = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_selected},
                                new int[]{android.R.attr.state_selected}
                        },
                        new int[]{
                                Color.BLACK,
                                getResources().getColor(R.color.colorAccent)
                        }
                );
                bottomNav.setItemTextColor(colorStateListFeeds);
                bottomNav.setItemIconTintList(null);
                if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                    FeedFragment feedFragment = ((FeedFragment)pagerAdapter.createFragment(1));
                    EntertainmentFragment entertainmentFragment = ((EntertainmentFragment)pagerAdapter.createFragment(2));
                    // The second item's title becomes "Refresh" (with padding, hence the trim)
                    // while page 1 is showing. Tapping Feed again then reloads the feed instead of
                    // only switching to it.
                    if (item.getItemId() == R.id.feed && bottomNav.getMenu().getItem(1).getTitle().toString().trim().equals("Refresh")){
                            feedFragment.refresh();
                    }
                    // The pager moves to the feed page only when feed tabs are enabled. Without
                    // them, this case changes only colours and the app bar.
                    viewPager.setCurrentItem(1, true);
                    AnalyticsManager.Companion.trackTabOpened(NewMainActivity.this);
                    feedFragment.setActive(true);
                    entertainmentFragment.setActive(false);
                }
                break;
            }
            case R.id.reels: {
                analyticsBundle = new Bundle();
                analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "reels");
                AnalyticsHelper.logEvent("naviClick", analyticsBundle);

                if (appBar!=null)
                    appBar.setVisibility(View.GONE);

                // Reels use a black bar with white text. Colours are read with the theme-aware API
                // on Android M and later, and through ContextCompat before that.
                bottomNav.setBackgroundColor(getResources().getColor(R.color.black));
                ColorStateList colorStateListReels;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorStateListReels = getResources().getColorStateList(R.color.white, getTheme());
                } else {
                    colorStateListReels = ContextCompat.getColorStateList(this, R.color.white);
                }
                bottomNav.setItemTextColor(colorStateListReels);
                // Unlike the feed case, this pager move happens whether or not feed tabs are
                // enabled.
                viewPager.setCurrentItem(2, true);
                if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                    FeedFragment feedFragment = ((FeedFragment)pagerAdapter.createFragment(1));
                    EntertainmentFragment entertainmentFragment = ((EntertainmentFragment)pagerAdapter.createFragment(2));
                    entertainmentFragment.setActive(true);
                    feedFragment.setActive(false);
                }
                break;
            }
            case R.id.games: {
                analyticsBundle = new Bundle();
                analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "GAMES");
                AnalyticsHelper.logEvent("naviClick", analyticsBundle);

                if (appBar!=null)
                    appBar.setVisibility(View.VISIBLE);
                bottomNav.setBackgroundColor(getResources().getColor(R.color.white));
                ColorStateList colorStateList1 = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_selected},
                                new int[]{android.R.attr.state_selected}
                        },
                        new int[]{
                                Color.BLACK,
                                getResources().getColor(R.color.colorAccent)
                        }
                );
                bottomNav.setItemTextColor(colorStateList1);
                bottomNav.setItemIconTintList(null);
                // Games is page 3 only when the feed and entertainment pages exist. Without them,
                // the list holds just Home and Games, so index 3 does not match a page.
                viewPager.setCurrentItem(3, true);
                AnalyticsManager.Companion.trackTabOpened(NewMainActivity.this);
                if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                    FeedFragment feedFragment = ((FeedFragment)pagerAdapter.createFragment(1));
                    EntertainmentFragment entertainmentFragment = ((EntertainmentFragment)pagerAdapter.createFragment(2));
                    entertainmentFragment.setActive(false);
                    feedFragment.setActive(false);
                }
                break;
            }
            default:
                viewPager.setCurrentItem(0, true);
                break;
        }
        // After the per-case colouring, the item text colour list is cleared, and
        // pageChangeFromUser is set to false so that onPageSelected does not re-select a nav item
        // for this change.
        bottomNav.setItemTextColor(null);
        pageChangeFromUser = false;
        return true;
    }

    /**
     * Routes a launch from the sticky notification. The "fromSticky" extra names a target, which
     * is then started: the chat head service, a web view app, the matching screen or a games web
     * view.
     */
    private void handleStickyNotification() {
        if (getIntent().getExtras() != null) {
            Log.d("NewMainActivity", "checkForSticktNotif: data " + getIntent().getExtras());
            if (getIntent().hasExtra("fromSticky")) {
                // Each target is checked in its own if rather than else-if. Because the values are
                // distinct, at most one of these branches matches a given intent.
                if (getIntent().getStringExtra("fromSticky").equals("ChatHeadService")) {
                    Intent intent = new Intent(NewMainActivity.this, ChatHeadService.class);
                    startService(intent);
                }

                if (getIntent().getStringExtra("fromSticky").equals("fbWebviewApps")) {
                    SharedPreferences bannerAdPrefs;
                    bannerAdPrefs = getSharedPreferences("bannerAds", MODE_PRIVATE);
                    final Intent facebookAppIntent = new Intent(NewMainActivity.this, WebviewApps.class);
                    // The web view gets a banner only when the FACEBOOK_BANNER_ADS preference in
                    // "bannerAds" is "on". The default is "off".
                    facebookAppIntent.putExtra("bannerAdEnabled", bannerAdPrefs.getString(PrefKeys.FACEBOOK_BANNER_ADS, "off").equals("on"));
                    facebookAppIntent.putExtra("url", "https://m.facebook.com/home.php");
                    facebookAppIntent.putExtra("name", "Facebook");
                    facebookAppIntent.putExtra("from", "NotificationHelper");
                    startActivity(facebookAppIntent);
                }

                if (getIntent().getStringExtra("fromSticky").equals("MatchingActivity")) {
                    Intent intent = new Intent(NewMainActivity.this, MatchingActivity.class);
                    intent.putExtra("URL", "https://m.facebook.com/messages");
                    intent.putExtra("tab", 2);
                    startActivity(intent);
                }
                if (getIntent().getStringExtra("fromSticky").equals("GamesWebview")) {
                    Intent GamesWebviewIntent = new Intent(this, WebviewApps.class);
                    GamesWebviewIntent.putExtra("bannerAdEnabled", false);
                    GamesWebviewIntent.putExtra("url", "https://games.gamezop.com/?id=YOUR_GAMEZOP_ID");
                    GamesWebviewIntent.putExtra("name", "Free Games");
                    GamesWebviewIntent.putExtra("hideNavigation", true);
                    startActivity(GamesWebviewIntent);
                }
            }
        }
    }

    /**
     * Path for users outside the EEA. It enables crash logging, analytics and messaging without
     * asking, and records ads as enabled in the consent store.
     */
    private void initTrackingServices() {
        enableCrashReporting();
        enableFirebaseAnalytics();
        enableFirebaseMessaging();
        if (consentManager == null) {
            consentManager = new AppPreferences(this);
        }

        consentManager.enableAds();
    }

    /**
     * Called one second after creation for sticky-notification launches. The "reels" value opens
     * the entertainment page (2), and any other value opens the feed page (1).
     */
    private void selectStickyTab() {
        if (getIntent().getStringExtra("fromSticky").equals("reels")) {
            viewPager.setCurrentItem(2, true);
        } else {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Only writes a log line. No crash reporter is configured here.
     */
    private void enableCrashReporting() {
        Log.e("enabling fabric", "enabled");
    }

    /**
     * Starts ChatHeadService when it is not listed among running services, and stops it otherwise,
     * so each call flips its state.
     */
    private void toggleChatHeadService() {
        if (!isChatHeadRunning()) {
            startService(chatHeadIntent);
        } else {
            stopService(chatHeadIntent);
        }
    }

    private void enableFirebaseAnalytics() {
          Log.e("enablingfirebaseAnalyt", "enabled");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    /**
     * Same as selectStickyTab, but the choice comes from the feed SDK's check for a "reels" tab
     * request in the intent.
     */
    private void selectIntentTab() {
        if (NewsFeedSdk.Companion.isTabRequested("reels", getIntent())) {
            viewPager.setCurrentItem(2, true);
        } else {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Turns on automatic Firebase Messaging initialisation and then refreshes the topic
     * subscriptions.
     */
    private void enableFirebaseMessaging() {
       Log.e("enablingfirebaseMess", "enabled");
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        subscribeToTopics();

    }
    /**
     * Sends feedback email by targeting a specific mail app's compose activity directly. If
     * starting it throws, a chooser over any app that handles ACTION_SEND is shown with the same
     * recipient and subject.
     */
    private void sendFeedbackEmail() {
        Intent feedbackEmail = new Intent(Intent.ACTION_SEND);
        feedbackEmail.setType("plain/text");
        feedbackEmail.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        feedbackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        Intent fallbackEmail = new Intent(Intent.ACTION_SEND);
        fallbackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        fallbackEmail.setType("plain/text");
        feedbackEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Messenger app");
        fallbackEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Messenger app");
        try {
            startActivity(feedbackEmail);
        } catch (Exception e) {
            startActivity(Intent.createChooser(fallbackEmail, "Feedback for Messenger"));
        }
    }

    /**
     * Run ten seconds after each resume, through the Handler posted in onResume.
     */
    private void checkUpdateOnResume() {
        checkForAppUpdate();
    }

    /**
     * Leaves three numbered topics and joins three broadcast topics. Each call is asynchronous and
     * its result is not checked.
     */
    private void subscribeToTopics() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("1.01");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("1.17");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("1.24");

        FirebaseMessaging.getInstance().subscribeToTopic("allusers");
        FirebaseMessaging.getInstance().subscribeToTopic("testusernotification");
        FirebaseMessaging.getInstance().subscribeToTopic("MessengerPro");
    }


    /**
     * Runs the one-time StartupHelper setup. onCreate calls this only when setup is enabled and
     * not yet done, and failures are printed and ignored.
     */
    private void runHelperSetup() {
        StartupHelper startupHelper = new StartupHelper(this);
        try {
            startupHelper.setup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consent flow, called from onCreate only while consent is not yet recorded. The
     * EEA-or-unknown result decides between showing the consent dialog (or re-applying saved
     * choices) and enabling everything.
     */
    private void checkConsent() {
        if (consentManager == null) {
            consentManager = new AppPreferences(this);
        }
        ConsentInformation consentInfo = ConsentInformation.getInstance(this);
        // Forcing the debug geography to EEA makes isRequestLocationInEeaOrUnknown treat the
        // device as being in the EEA, whatever its location, on devices where debug geography
        // applies.
        consentInfo.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        // Use your own publisher ID from AdMob
        String[] publisherIds = {"pub-0000000000000000"};
        // The update listeners are empty, and the EEA check below runs straight away rather than
        // waiting for this request to finish.
        consentInfo.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
        // In the EEA, the drawer shows a GDPR item that opens EUGdprActivity for changing choices
        // later.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            Log.e("eu country", "ask for opt in");
            navigationView.getMenu().findItem(R.id.gdpr).setVisible(true);
            // No consent yet: a full-screen dialog that cannot be cancelled or dismissed by
            // touching outside stays up until Save is pressed.
            if (!consentManager.isConsentGiven()) {
                Log.e("eu country", "ask for opt in2");
                Dialog consentDialog = new Dialog(this);
                consentDialog.setContentView(R.layout.layout_consent_gdpr);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(consentDialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                consentDialog.setCancelable(false);
                consentDialog.show();
                consentDialog.getWindow().setAttributes(layoutParams);
                TextView save = consentDialog.findViewById(R.id.saveButton);
                LinearLayout cuebiqLayout = consentDialog.findViewById(R.id.cubiq_layout);
                // The location-sharing section is hidden, so only the crash, analytics and ads
                // switches can be seen.
                cuebiqLayout.setVisibility(View.GONE);
                Switch fabricSwitch = consentDialog.findViewById(R.id.fabricSwitch);
                Switch firebaseSwitch = consentDialog.findViewById(R.id.firebaseSwitch);
                Switch adsSwitch = consentDialog.findViewById(R.id.adsSwitch);
                Switch cubeiqSwitch = consentDialog.findViewById(R.id.cubeiqSwitch);
                consentDialog.setCanceledOnTouchOutside(false);
                save.setOnClickListener(v -> onConsentSaveClicked(fabricSwitch, firebaseSwitch, adsSwitch, cubeiqSwitch, consentDialog, v));
            } else {
                // Consent already given: only the services the user allowed are started, and then
                // the caller-ID setup runs with consent set to true.
                if (consentManager.isCrashReportingEnabled()) {
                    enableCrashReporting();
                }
                if (consentManager.isAnalyticsEnabled()) {
                    enableFirebaseAnalytics();
                }
                if (consentManager.isMessagingEnabled()) {
                    enableFirebaseMessaging();
                }
                applyConsentSettings(true);
            }
        } else {
            // Outside the EEA the GDPR item is hidden, everything is enabled, and the caller-ID
            // setup runs with consent set to false.
            navigationView.getMenu().findItem(R.id.gdpr).setVisible(false);
            Log.e("non eu country", "enable everything");
            initTrackingServices();
            applyConsentSettings(false);

        }
    }

    /**
     * Chooses between the native ad and the banner by the isNativeAdEnabled setting. Nothing is
     * loaded once ads are removed.
     */
    private void loadAdsIfEnabled() {
        if (!appSettings.areAdsRemoved()) {
            if(appSettings.isNativeAdEnabled()){
                loadNativeAd();
            }
            else{
                loadBannerAd();
            }
        }
    }

    /**
     * Cancel handler of the matching dialog. It pushes an "exit" value under
     * commands/<userId>/<userId>/command in Firebase Realtime Database and stops the matching
     * timer.
     */
    private void cancelMatching(DialogInterface dialog, int which) {
        DatabaseReference commandReference = FirebaseDatabase.getInstance().getReference("commands/" + userId + "/" + userId + "/command");
        commandReference.push().setValue("exit");
        matchingTimer.cancel();
    }

    /**
     * Adaptive banner width in dp is the screen width in pixels divided by density, truncated. For
     * example, 1080 px at density 2.75 gives 392.7, so the banner is 392 dp wide.
     */
    private AdSize getAdaptiveAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Order matters here. The new view is fully bound before the previous native ad is destroyed
     * and the container's children are replaced.
     */
    private void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        Log.e("nativead", "loaded");
        nativeAdArea.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.layout_homepage_nativead, null);
        populateNativeAdView(unifiedNativeAd, adView);
        // The earlier ad is destroyed once the new one exists, so only one native ad is held at a
        // time.
        if (currentNativeAd != null) currentNativeAd.destroy();
        currentNativeAd = unifiedNativeAd;
        nativeAdArea.removeAllViews();
        nativeAdArea.addView(adView);
    }

    private void loadNativeAdIfAllowed(AdLoader mAdLoader, AdRequest mAdRequest){
        if (!appSettings.areAdsRemoved()) {
            mAdLoader.loadAd(mAdRequest);
        }
    }

    /**
     * Each of the five star setters hides the prompt texts and thumbs, colours stars 1..n, greys
     * the rest and saves n as Rate_Value. Here n = 1.
     */
    private void setStarRatingOne(AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5, View v) {
        hideRatingViews();
        star1.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.one_colored));
        star2.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.two_uncolored));
        star3.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.three_uncolored));
        star4.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.four_uncolored));
        star5.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.five_uncolored));
        appSettings.putInt("Rate_Value",1);
    }

    private void setStarRatingTwo(AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5, View v) {
        hideRatingViews();
        star1.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.one_colored));
        star2.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.two_colored));
        star3.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.three_uncolored));
        star4.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.four_uncolored));
        star5.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.five_uncolored));
        appSettings.putInt("Rate_Value",2);
    }

    /**
     * Called at the end of onCreate to sync the notification state from NOTIFICATIONS_ENABLED,
     * which defaults to true. It updates the home fragment, re-applies NotificationToggle and sets
     * the drawer switch to match.
     */
    private void applyNotificationSetting() {
        if (appPrefs.getBoolean(PrefKeys.NOTIFICATIONS_ENABLED, true)) {
            if (homeFragment != null) {
                homeFragment.setNotificationEnabled(true);
            }
            Log.e("notification_activity", "on");
            String oncalledfrom = "init";
            Log.e("oncalledfrom", oncalledfrom);
            NotificationToggle.enable(this, notificationType);
            // If this changes the switch state, the listener registered in onCreate also runs
            // setNotificationsEnabled with the same value. The preference is then written again
            // and NotificationToggle is called a second time.
            notificationSwitch.setChecked(true);
        } else {
            Log.e("notification_activity", "off");
            if (homeFragment != null) {
                homeFragment.setNotificationEnabled(false);
            }
            String offcalledfrom = "init";
            Log.e("offcalledfrom", offcalledfrom);
            NotificationToggle.disable(this, notificationType);
            notificationSwitch.setChecked(false);
        }
    }

    /**
     * Records the IAB "SubjectToGDPR" flag in default preferences ("1" with consent, "0" without)
     * and then runs the Calldorado setup. The exact calls depend on the SDK level, the overlay
     * permission, the EULA condition and the launch count.
     */
    private void applyConsentSettings(boolean isConsentGiven) {
        // Read once at the start. The EULA entry decides whether Calldorado.l runs directly on the
        // paths where overlays are already allowed.
        Map<Calldorado.Condition, Boolean> calldoradoPreAcceptConditions = Calldorado.e(this);
        if (isConsentGiven) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NewMainActivity.this).edit();
            editor.putString("IABConsent_SubjectToGDPR", "1");
            editor.apply();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    if (appSettings == null) {
                        appSettings = new AppPreferences(this);
                    }
                    try {
                        Log.e("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: INI");
                        // Delays the Calldorado.g call by 100 ms and then runs it on the UI
                        // thread. Calldorado.l runs only inside its callback, whatever value
                        // granted has.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Calldorado.g(NewMainActivity.this, granted -> {

                                            Log.d("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: OO");
                                            Calldorado.l(NewMainActivity.this);
                                        });
                                    }
                                });


                            }
                        }, 100);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: INI" + e.getMessage());

                    }

                } else {
                    // Checks containsKey first, so a missing EULA entry skips the call instead of
                    // unboxing a null Boolean.
                    if (calldoradoPreAcceptConditions.containsKey(Calldorado.Condition.EULA) && calldoradoPreAcceptConditions.get(Calldorado.Condition.EULA)) {
                        Calldorado.l(NewMainActivity.this);
                    }
                }
            } else {
                if (calldoradoPreAcceptConditions.containsKey(Calldorado.Condition.EULA) && calldoradoPreAcceptConditions.get(Calldorado.Condition.EULA)) {
                    Calldorado.l(NewMainActivity.this);
                }
            }

        } else {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NewMainActivity.this).edit();
            editor.putString("IABConsent_SubjectToGDPR", "0");
            editor.apply();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!ChatCurtainUtils.canDrawOverlays(this)) {

                    Log.e("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: ");
                    if (appSettings == null) {
                        appSettings = new AppPreferences(this);
                    }

                    // Without consent and without overlay permission, from the second launch on
                    // Calldorado.l runs directly. On the first launch it is preceded by
                    // Calldorado.g after 100 ms.
                    if (appSettings.getLaunchCount() > 1) {
                        Calldorado.l(NewMainActivity.this);
                    } else {
                        Log.e("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: ");
                        try {
                            Log.e("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: INI");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            Calldorado.g(NewMainActivity.this, granted -> {
                                                Log.e("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: OO");
                                                Calldorado.l(NewMainActivity.this);
                                            });
                                        }
                                    });


                                }
                            }, 100);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("NewMainActivity", "intiCallDoradoAndSeekLocationPermission: INI" + e.getMessage());

                        }

                    }
                } else {
                    Calldorado.l(NewMainActivity.this);
                }
            } else {
                Calldorado.l(NewMainActivity.this);
            }
        }
    }

    /**
     * Same pattern as the other star setters with n = 3: stars 1 to 3 coloured, and Rate_Value set
     * to 3.
     */
    private void setStarRatingThree(AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5, View v) {
        hideRatingViews();
        star1.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.one_colored));
        star2.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.two_colored));
        star3.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.three_colored));
        star4.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.four_uncolored));
        star5.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.five_uncolored));
        appSettings.putInt("Rate_Value",3);
    }

    /**
     * Scans every running service reported by ActivityManager (the limit is Integer.MAX_VALUE) and
     * compares class names with ChatHeadService.
     */
    private boolean isChatHeadRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ChatHeadService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern with n = 4.
     */
    private void setStarRatingFour(AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5, View v) {
        hideRatingViews();

        star1.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.one_colored));
        star2.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.two_colored));
        star3.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.three_colored));
        star4.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.four_colored));
        star5.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.five_uncolored));
        appSettings.putInt("Rate_Value",4);
    }

    /**
     * appUpdateInfo1 is the info from the first query and appUpdateInfo is from the second. The
     * first is checked for an available update that allows the immediate type, and the second
     * starts the flow with request code 212.
     */
    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo1, AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo1.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo1.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, this, 212);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Same pattern with n = 5, which is the value that leads Submit to open the store listing.
     */
    private void setStarRatingFive(AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5, View v) {
        hideRatingViews();
        star1.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.one_colored));
        star2.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.two_colored));
        star3.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.three_colored));
        star4.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.four_colored));
        star5.setImageDrawable(ContextCompat.getDrawable(NewMainActivity.this, R.drawable.five_colored));
        appSettings.putInt("Rate_Value",5);
    }

    /**
     * If a developer-triggered update is already running, it resumes as a flexible flow with
     * request code 212. Otherwise the update info is fetched again and startImmediateUpdate
     * decides.
     */
    private void handleAppUpdateInfo(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // If an in-app update is already running, resume the update.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 212);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo1 -> startImmediateUpdate(appUpdateInfo, appUpdateManager, appUpdateInfo1))
                    .addOnFailureListener(e -> {
                    });
        }
    }

    /**
     * Submit marks the prompt as handled (displayRate = true), so updateRateCounter stops offering
     * it. A rating of 5 opens the store listing, 1 to 4 shows a toast, and 0 leaves the dialog
     * open.
     */
    private void onRatingSubmitClicked(Dialog dialog, View v) {
        showRateDialog = false;
        SharedPreferences.Editor editor = getRatingPrefsEditor();
        editor.putBoolean("displayRate", true);
        editor.apply();
        // Rate_Value is stored in app settings rather than the dialog. It holds the last star
        // tapped, which may come from an earlier dialog if no star was tapped in this one.
        Integer rating = appSettings.getInt("Rate_Value",0);
        if (rating == 5){
            dialog.dismiss();
            final Uri uri = Uri.parse("market://details?id=" + getPackageName());
            final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(rateAppIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }else if (rating > 0){
            dialog.dismiss();
            Toast.makeText(getApplicationContext(), "Rated successfully!", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(getApplicationContext(), "Rating not selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Skip, like Submit, sets displayRate so the prompt does not come back. It differs from Later,
     * which resets the cycle.
     */
    private void onRatingSkipClicked(Dialog dialog, View v) {
        SharedPreferences.Editor editor = getRatingPrefsEditor();
        editor.putBoolean("displayRate", true);
        editor.apply();
        dialog.dismiss();
        showRateDialog = false;
    }

    /**
     * Saves each consent switch into the consent store and starts crash logging, analytics and
     * messaging for the switches that are on. It then marks consent as given, closes the dialog
     * and runs the consented caller-ID setup.
     */
    private void onConsentSaveClicked(Switch fabricSwitch, Switch firebaseSwitch, Switch adsSwitch, Switch cuebiqSwitch, Dialog consentDialog, View v) {
        if (fabricSwitch.isChecked()) {
            enableCrashReporting();
            consentManager.enableCrashReporting();
        } else {
            consentManager.disableCrashReporting();

        }
        if (firebaseSwitch.isChecked()) {
            enableFirebaseAnalytics();
            enableFirebaseMessaging();
            consentManager.enableAnalytics();
            consentManager.enableMessaging();
        } else {
            consentManager.disableAnalytics();
            consentManager.disableMessaging();
        }
        if (adsSwitch.isChecked()) {
            consentManager.enableAds();
        } else {
            consentManager.disableAds();

        }
        consentDialog.dismiss();
        consentManager.setConsentGiven();
        Toast.makeText(NewMainActivity.this, "Thank you!", Toast.LENGTH_LONG).show();
        applyConsentSettings(true);
    }

    public void onStarOneSelected(AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5, View v) {
        setStarRatingOne(star1, star2, star3, star4, star5, v);
    }

    /**
     * Set by updateRateCounter and cleared by every way of closing the review dialog. onCreate
     * reads it right after updating the counter.
     */
    public boolean showRateDialog = false;

    /**
     * Moves the pager after 100 ms, giving the pager time to settle after creation. Tab 2 also
     * marks the entertainment fragment as active straight away, before the move happens.
     */
    public void openTabDelayed(int tabId){
        try {
            new Handler().postDelayed(() -> setViewPagerItem(tabId), 100);
            if (tabId == 2){
                EntertainmentFragment fragment = (EntertainmentFragment) pagerAdapter.createFragment(2);
                fragment.setActive(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Increments the creation counter on every onCreate. The prompt is offered when the new count
     * is a multiple of 3 and displayRate is false. For example, the counter goes 2 → 3 and the
     * prompt shows, then 3 → 4 and it does not.
     */
    public void updateRateCounter(){
        SharedPreferences rateSharedPref = getRatingPrefs();
        boolean hasRated = rateSharedPref.getBoolean("displayRate",false);
        int counter = rateSharedPref.getInt("displayRateCounter",0);
        counter = counter + 1;
        SharedPreferences.Editor editor = getRatingPrefsEditor();
        editor.putInt("displayRateCounter",counter);
        editor.apply();
        showRateDialog = counter%3 == 0;
        if (hasRated){
            showRateDialog = false;
        }
    }

    /**
     * Public so fragments can reveal the shopping item in the drawer, for example when store data
     * becomes available.
     */
    public void showShoppingMenuItem() {
        navigationView.getMenu().findItem(R.id.shoppingActivity).setVisible(true);
    }

    /**
     * Shows the preloaded interstitial before opening the chat curtain, but only if ads are not
     * removed, overlays are allowed and an ad is loaded. Every other path, including an exception,
     * goes straight to startChatCurtainIfAllowed.
     */
    public void showChatInterstitial() {
        if (appSettings == null) {
            appSettings = new AppPreferences(this);
        }
        try {
            if (!appSettings.areAdsRemoved()) {
                if (ChatCurtainUtils.canDrawOverlays(this)) {
                    if (interstitialAd != null) {
                        // Kept locally because the field is cleared once the ad is shown
                        final InterstitialAd shownAd = interstitialAd;
                        interstitialAd.show(NewMainActivity.this);
                        // The callback is attached after show(). Dismissal and failure both
                        // continue to the curtain, so the chat mask opens either way.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("NewMainActivity", "onAdDismissedFullScreenContent: ");
                                startChatCurtainIfAllowed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                startChatCurtainIfAllowed();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                    interstitialAd.setOnPaidEventListener(adValue -> {
                                        Bundle paidEventBundle = new Bundle();
                                        paidEventBundle.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                        paidEventBundle.putString("currency", adValue.getCurrencyCode());
                                        paidEventBundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        paidEventBundle.putString("adunitid", getResources().getString(R.string.admob_interstitial_chat));
                                        paidEventBundle.putString("network", Objects.requireNonNull(shownAd.getResponseInfo()).getMediationAdapterClassName());

                                        AnalyticsHelper.logEvent("paid_ad_impression", paidEventBundle);
                                    });
                                // The field is cleared once the ad has been shown, so later calls
                                // skip straight to the curtain, because no new interstitial is
                                // loaded after this point.
                                interstitialAd = null;
                            }
                        });
                    } else {

                        startChatCurtainIfAllowed();
                    }
                } else {

                    startChatCurtainIfAllowed();
                }

            } else {

                startChatCurtainIfAllowed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startChatCurtainIfAllowed();
        }
    }

    /**
     * Toggles the chat head service when overlays are allowed. Otherwise it opens the overlay
     * settings with overlayRequestCode, and onActivityResult finishes the toggle once permission
     * is granted.
     */
    public void startChatCurtainIfAllowed() {
        if (ChatCurtainUtils.canDrawOverlays(NewMainActivity.this)) {
            toggleChatHeadService();
        } else {
            requestOverlayPermission(NewMainActivity.overlayRequestCode);
            Toast.makeText(getApplicationContext(), "Please give overlay permission to use chat mask!", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Starts MatchingActivity with no extras. It is used by the random-chat drawer item.
     */
    public void openMatchingActivity() {
        startActivity(new Intent(this, MatchingActivity.class));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    /**
     * if billing is initiated successfully from google play
     */

    @Override
    public void onBillingInitialized() {
        Log.d("NewMainActivity", "onBillingInitialized: ");
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {

    }

    /**
     * Logs the start of the purchase and asks the billing processor to buy "remove_ads". Any
     * exception, including one from a processor that was never set, is printed and ignored.
     */
    public void startRemoveAdsPurchase() {
        try {
            if (analytics == null){
                analytics = FirebaseAnalytics.getInstance(this);
            }
            analytics.logEvent("iap_purchase_started", null);
            billingProcessor.purchase(this, "remove_ads");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Stores the switch state in NOTIFICATIONS_ENABLED and enables or disables the notification to
     * match, using notificationType.
     */
    public void setNotificationsEnabled(boolean isChecked) {
        if (isChecked) {
            AppUtils.putBoolean(appPrefs, true, PrefKeys.NOTIFICATIONS_ENABLED);
            NotificationToggle.enable(this, notificationType);
            String oncalledfrom = "toggle";
            Log.e("oncalledfrom", oncalledfrom);

        } else {
            AppUtils.putBoolean(appPrefs, false, PrefKeys.NOTIFICATIONS_ENABLED);
            NotificationToggle.disable(this, notificationType);
            String offcalledfrom = "toggle";
            Log.e("offcalledfrom", offcalledfrom);
        }
    }

    /**
     * Hides the prompt title, subtitle and thumbs icons once a star is picked. The fields must
     * already be bound by showReviewDialog.
     */
    public void hideRatingViews(){
        ratingTitleView.setVisibility(View.GONE);
        ratingSubtitleView.setVisibility(View.GONE);
        rateDownView.setVisibility(View.GONE);
        rateUpView.setVisibility(View.GONE);
    }

    /**
     * Returns the saved country code in lower case, or "us" when none has been saved yet.
     */
    public String getCountryCode(){
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        return countryData.getString("code", "us").toLowerCase();
    }

    /**
     * Returns the saved flag drawable, or the US flag when none has been saved, matching the "us"
     * default of getCountryCode.
     */
    public int getCountryFlag(){
        SharedPreferences countryData = getSharedPreferences("countryData", MODE_PRIVATE);
        return countryData.getInt("flag", R.drawable.flag_us);
    }

    public void hideShoppingMenuItem() {
        navigationView.getMenu().findItem(R.id.shoppingActivity).setVisible(false);
    }

    /**
     * With SHOW_FEED_TABS on (the default), shows nav items 1 and 2 and sets up the news feed SDK:
     * launch intent, reels-on-start, ad unit ids, deep link and share text. With it off, hides
     * those items and disables the SDK's feed tabs.
     */
    public void setupFeedTabs(){
        if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
            bottomNav.getMenu().getItem(1).setVisible(true);
            bottomNav.getMenu().getItem(2).setVisible(true);
            if(NewsFeedSdk.Companion.isFeedIntent(getIntent())){
                AnalyticsManager.Companion.setLaunchIntent(getIntent());
            } else{
                AnalyticsManager.Companion.setLaunchIntent(null);
            }
            // A sticky launch with "reels" makes the feed SDK open reels on start. selectStickyTab
            // also moves the pager one second later.
            if (getIntent().hasExtra("fromSticky")) {
                if (getIntent().getStringExtra("fromSticky").equals("reels")) {
                    FeedSettings.INSTANCE.setOpenReelsOnStart(true);
                }
            }
            NewsFeedSdk.Companion.setFeedEnabled(true);
            new NewsFeedSdk().init(NewMainActivity.this, this.getLifecycle(), "26", "1.2.6", null, true, false);
            // Ad unit ids for each feed placement come from string resources. Positions given as
            // "" have no unit configured.
            newsConfig =  new AdConfig2(getString(R.string.feed_native_id),getString(R.string.video_native_id),getString(R.string.teamranking_native_id),getString(R.string.player_ranking_native_id),getString(R.string.livescore_native_id),getString(R.string.score_card_native_id),getString(R.string.commentry_native_id),getString(R.string.finished_match_native_id),"", getString(R.string.between_article_native_id), "", getString(R.string.article_end_native), "", getString(R.string.post_interstitial),getString(R.string.search_footer_banner));
            new NewsFeedSdk().setDebugMode(false);
            // To set new feed ads
            new NewsFeedSdk().setAdConfig(newsConfig);
            new NewsFeedSdk().handleDeepLink("",getIntent());
            new NewsFeedSdk().setDynamicLinkDomain("https://share.example");
            //Replace the text for feed sharing
            new NewsFeedSdk().setShareText(getString(R.string.share_feed_content)+"\n"+"https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
            AnalyticsManager.Companion.init(NewMainActivity.this);
        } else {
            bottomNav.getMenu().getItem(1).setVisible(false);
            bottomNav.getMenu().getItem(2).setVisible(false);
            NewsFeedSdk.Companion.setFeedTabsEnabled(false);
        }
    }

    /**
     * Handles the results of the update flow (212), the overlay and curtain permission screens,
     * the Calldorado permission screen and the matching request (777).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A declined or failed update flow (any result other than OK) triggers a fresh update
        // check. With an immediate update still available, this re-prompts the user.
        if (requestCode == 212) {
            if (resultCode != RESULT_OK) {
                checkForAppUpdate();
            }
        }
        if (requestCode == NewMainActivity.overlayRequestCode) {
            if (!ChatCurtainUtils.canDrawOverlays(NewMainActivity.this)) {
                showPermissionDialog(requestCode);
            } else {
                toggleChatHeadService();
            }
        } else if (requestCode == NewMainActivity.permissionRequestCode) {
            Calldorado.l(NewMainActivity.this);


        } else if (requestCode == NewMainActivity.curtainRequestCode) {
            if (!ChatCurtainUtils.canDrawOverlays(NewMainActivity.this)) {
                showPermissionDialog(requestCode);
            } else {

                startChatHeadService();
            }
        } else if (resultCode == RESULT_OK && requestCode == 777) {

            DatabaseReference commandReference = FirebaseDatabase.getInstance().getReference("commands/" + userId);
            Commands command = new Commands("match");
            commandReference.push().setValue(command);
            if (!matchingDialog.isShowing()) {
                showMatchingDialog();
            } else {
                matchingDialog.dismiss();
                showMatchingDialog();
            }
        }
    }

    /**
     * Back never finishes the activity directly. It always opens the exit dialog, and the dialog
     * decides.
     */
    @Override
    public void onBackPressed() {
        if (appSettings == null) {
            appSettings = new AppPreferences(this);
        }
        showExitDialog();
    }

    /**
     * Single click handler for the toolbar buttons, which are matched by view id. Any other id,
     * including the games icon, falls through to opening the news web view.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share) {
            Bundle shareButtonBundle = new Bundle();
            shareButtonBundle.putString("status-smartSocial-allinone.social.smart.lite.app", "true");
            AnalyticsHelper.logEvent("shareButton", shareButtonBundle);
            AppUtils.shareApp(this);
        } else if (v.getId() == R.id.inAppPurchase) {
            startRemoveAdsPurchase();
        } else if (v.getId() == R.id.free_toolbar) {
            AdHelper.onFreeAppsClicked(NewMainActivity.this);
        } else if (v.getId() == R.id.joinTelegram) {
            try {
                try {
                    getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                } catch (Exception e) {
                    getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                }
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + getResources().getString(R.string.telegram_channel_id)));
                startActivity(telegramIntent);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/" + getResources().getString(R.string.telegram_channel_id))));
            }
        } else {
            String url = buildNewsUrl();
            Intent intent = new Intent(this, WebviewApps.class);
            intent.putExtra("url", url);
            intent.putExtra("name", "News");
            intent.putExtra("hideNavigation", true);
            intent.putExtra("isNews", true);
            intent.putExtra("bannerAdEnabled", false);
            startActivity(intent);
        }
    }

    /**
     * Builds the whole screen in a fixed order. Preferences and navigation views are bound before
     * setupFeedTabs, consent runs before the pager exists, pager callbacks are set before
     * notification routing, and appPrefs is set before applyNotificationSetting runs at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAG_check", "onCreate: MainActivity");
        MobileAds.initialize(NewMainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // When the activity is not the task root and was launched with onAppIconClick, it finishes
        // before any layout or field is set up. The existing task stays in front instead of a
        // duplicate main screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if(intent != null) {
                boolean onAppIconClick = intent.getBooleanExtra("onAppIconClick", false);
                if(onAppIconClick) {
                    Log.d("test", "finishing activity onCreate()");
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_new_main);
        AnalyticsHelper.init(this);
        Calldorado.l(this);
        analyticsBundle = new Bundle();
        analyticsBundle.putString("status", "true");
        AnalyticsHelper.logEvent("AppOpen", analyticsBundle);

        appBar = findViewById(R.id.appbar);

        if (appSettings == null) {
            appSettings = new AppPreferences(this);
        }


        navigationView = findViewById(R.id.nav_view);
        bottomNav = findViewById(R.id.bottom_nav);
        setupFeedTabs();
        AdManager.ConfigValues.configure(NewsFeedSdk.Companion.getFeedAdSettings(), NewsFeedSdk.Companion.getVideoAdSettings());
        checkForUpdate();
        handleStickyNotification();
        // The device's ANDROID_ID is stored as USER_ID in app settings.
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        appSettings.putString("USER_ID", androidId);
        Bundle launchBundle = new Bundle();
        analytics = FirebaseAnalytics.getInstance(this);
        try {
            // The launch source is logged once as activity_launch, from the "from" extra. An
            // unrecognised "from" value logs nothing, and a missing extra logs "from others".
            if (getIntent().hasExtra("from")) {
                if (getIntent().getStringExtra("from").equals("splash_page")) {
                    launchBundle.putString("screen", "Main Activity from Splash");
                    analytics.logEvent("activity_launch", launchBundle);
                } else if (getIntent().getStringExtra("from").equals("get_started_page")) {
                    launchBundle.putString("screen", "Main Activity from Get Started");
                    analytics.logEvent("activity_launch", launchBundle);
                }
            } else {
                launchBundle.putString("screen", "Main Activity from others");
                analytics.logEvent("activity_launch", launchBundle);
            }
            ChatCurtainUtils.logEvent(getApplicationContext(), "homePageOpened", new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The country picker is built before consent and country detection, which both use it. Its
        // listener is onCountryPicked.
        locationHelper = new CountryDetector();
        CountryPicker.Builder builder = new CountryPicker.Builder();
        builder.with(this);
        builder.listener(country -> onCountryPicked(country));
        countryPicker = builder.build();
        try {
            analyticsTracker = CleverTapAPI.getDefaultInstance(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (analyticsTracker != null) {
                Location location = analyticsTracker.getLocation();
                analyticsTracker.setLocation(location);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        // Pushes the SIM country to the CleverTap profile. If that throws, for example with no SIM
        // country or no tracker, it falls back to the saved country code and its name. A second
        // failure is printed and ignored.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("User Country", countryPicker.getCountryFromSIM().getName());
            map.put("User Country Code", countryPicker.getCountryFromSIM().getCode());

            analyticsTracker.pushProfile(map);
        } catch (Exception e) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("User Country Code", appSettings.getCountryCode());
                map.put("User Country", countryPicker.getCountryByISO(appSettings.getCountryCode()).getName());
                analyticsTracker.pushProfile(map);

            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }

        // Kept as a field so the start and stop calls in toggleChatHeadService act on the same
        // service component.
        chatHeadIntent = new Intent(NewMainActivity.this, ChatHeadService.class);
        // A launch made for the curtain goes straight into the interstitial-then-curtain flow.
        if (getIntent().getBooleanExtra("startedForCurtain", false)) {
            showChatInterstitial();
        }

        getSharedPreferences("random_chat", MODE_PRIVATE).edit();
        getSharedPreferences("random_chat", MODE_PRIVATE);
        SharedPreferences colorPrefs = getSharedPreferences("ColorPref", MODE_PRIVATE);
        SharedPreferences.Editor colorPrefsEditor = colorPrefs.edit();

        // Runs once, while "firstrun" is still 0. It zeroes the stored colour and seek bar values
        // and then marks the first run as done.
        if (colorPrefs.getInt("firstrun", 0) == 0) {
            // Code to run once
            colorPrefsEditor.putInt("color", 0);
            colorPrefsEditor.putInt("colorseekbarvalue", 0);
            colorPrefsEditor.putInt("alphaBarValue", 0);
            colorPrefsEditor.putInt("firstrun", 1);
            colorPrefsEditor.apply();
        }
        // consentManager is replaced with an initialised AppPreferences here, whatever was
        // assigned before.
        consentManager = new AppPreferences(this).init();
        navigationView.getMenu().findItem(R.id.settings).setVisible(false);

        if (!consentManager.isSetupDone() && consentManager.isSetupEnabled()) {
            runHelperSetup();
        }
        MenuItem switchItem = navigationView.getMenu().findItem(R.id.switch_item);
        notificationSwitch = (SwitchCompat) switchItem.getActionView();
        notificationSwitch.setOnCheckedChangeListener((compoundButton, b)->onNotificationSwitchChanged(compoundButton ,b));
        // The consent flow runs on every creation until consent has been recorded. After that, the
        // saved choices are not re-applied from here.
        if (!consentManager.isConsentGiven()) {
            checkConsent();
        }
        placeholderSetup();
        // Country auto-detection is skipped once the user has picked a country by hand.
        if (!getSharedPreferences("countryData", MODE_PRIVATE).getBoolean("savedByUser", false)) {
            detectCountry();
        }

        // Preloads the exit dialog's native ad into a throwaway layout so it is ready when back is
        // pressed.
        if (!appSettings.areAdsRemoved()) {
            NativeAdRenderer.preload(new LinearLayout(this), R.layout.native_exit_dialog, getString(R.string.exit_native_ad_id));
        }

        exitLayout = findViewById(R.id.exitLayout);
        yesExitView = findViewById(R.id.yesExit);
        noExitView = findViewById(R.id.noExit);
        bgLayoutTop = findViewById(R.id.bgLayoutTop);
        bgLayoutBottom = findViewById(R.id.bgLayoutBottom);


        yesExitView.setOnClickListener(v -> onYesExitClicked(v));

        noExitView.setOnClickListener(v -> onNoExitClicked(v));

        bgLayoutTop.setOnClickListener(v -> onBgTopClicked(v));

        bgLayoutBottom.setOnClickListener(v -> onBgBottomClicked(v));
        Toolbar toolbar = findViewById(R.id.toolbar);

        /**
         * Code for showing fragments in ViewPager2
         */

        fragmentList.add(new HomeFragment());
        // Page order is Home, then Feed and Entertainment when feed tabs are on, then Games. That
        // gives four pages with tabs and two without.
        if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
            fragmentList.add(new FeedFragment());
            fragmentList.add(new EntertainmentFragment());
        }
        // The adapter keeps this same list, so adding Games afterwards and calling
        // notifyDataSetChanged still makes it the last page.
        pagerAdapter = new MainPagerAdapter(NewMainActivity.this, fragmentList);
        AdManager adManager = new AdManager(this);
        fragmentList.add(new GamesFragment());
        pagerAdapter.notifyDataSetChanged();
        viewPager = findViewById(R.id.viewPagerContainer);
        viewPager.setAdapter(pagerAdapter);

        // Swiping is allowed only with feed tabs. Without them, the offscreen limit is reduced to
        // 2 to match the two pages.
        if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
            viewPager.setUserInputEnabled(true);
            viewPager.setOffscreenPageLimit(4);
        } else{
            viewPager.setUserInputEnabled(false);
            viewPager.setOffscreenPageLimit(2);
        }

        if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
            FeedFragment feedFragment = ((FeedFragment)pagerAdapter.createFragment(1));
            EntertainmentFragment entertainmentFragment = ((EntertainmentFragment)pagerAdapter.createFragment(2));
        }
        // Keeps the bottom nav, app bar and colours in step with the visible page, and tells the
        // feed fragments whether they are active. Nav-initiated changes are marked so that the nav
        // item is not selected a second time.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only swipes reach setSelectedItemId, which is passed the page index as the item
                // id. The flag is then reset so the next change counts as a swipe again.
                if (pageChangeFromUser) {
                    bottomNav.setSelectedItemId(position);
                }
                pageChangeFromUser = true;
                // With feed tabs the page index equals the menu position. Without them, any page
                // other than Home is Games, which is menu item 3.
                if(appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                        bottomNav.getMenu().getItem(position).setChecked(true);
                } else if (position != 0) {
                    bottomNav.getMenu().getItem(3).setChecked(true);
                }

                // The app bar is hidden on the feed and entertainment pages and shown on every
                // other page.
                if (appSettings.getBoolean("SHOW_FEED_TABS", true) && (position == 1 || position == 2)) {
                    if (appBar!=null)
                        appBar.setVisibility(View.GONE);
                } else {
                    if (appBar!=null)
                        appBar.setVisibility(View.VISIBLE);
                }

                if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                    FeedFragment feedFragmentView = ((FeedFragment)pagerAdapter.createFragment(1));
                    EntertainmentFragment entertainmentFragmentView = ((EntertainmentFragment)pagerAdapter.createFragment(2));
                    // While the feed page is showing, item 1 reads "Refresh", which
                    // onBottomNavItemSelected detects after trimming. On other pages the title is
                    // "Entertainment" and the feed is marked inactive.
                    if (position == 1) {
                        AnalyticsManager.Companion.trackTabOpened(NewMainActivity.this);
                        bottomNav.getMenu().getItem(1).setTitle("    Refresh   ");
                        feedFragmentView.setActive(true);

                    } else {
                        bottomNav.getMenu().getItem(1).setTitle("Entertainment");
                        try{
                            feedFragmentView.setActive(false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // The entertainment page gets the black bar with white text. Every other page
                    // restores the white bar with accent-coloured selected text.
                    if (position == 2) {
                        bottomNav.setBackgroundColor(getResources().getColor(R.color.black));
                        ColorStateList colorStateListReels;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            colorStateListReels = getResources().getColorStateList(R.color.white, getTheme());
                        } else {
                            colorStateListReels = ContextCompat.getColorStateList(NewMainActivity.this, R.color.white);
                        }
                        bottomNav.setItemTextColor(colorStateListReels);
                        AnalyticsManager.Companion.trackTabOpened(NewMainActivity.this);
                        entertainmentFragmentView.setActive(true);
                    } else {
                        entertainmentFragmentView.setActive(false);
                        bottomNav.setBackgroundColor(getResources().getColor(R.color.white));
                        ColorStateList colorStateListFeeds = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_selected},
                                        new int[]{android.R.attr.state_selected}
                                },
                                new int[]{
                                        Color.BLACK,
                                        getResources().getColor(R.color.colorAccent)
                                }
                        );
                        bottomNav.setItemTextColor(colorStateListFeeds);
                        bottomNav.setItemIconTintList(null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        bottomNav.setItemIconTintList(null);
        // The bottom nav listener is set after the page callback exists, so tab taps and swipes
        // use the same state flag.
        bottomNav.setOnNavigationItemSelectedListener((item) -> onBottomNavItemSelected(item));
        // Routes notification or deep-link launches in order: feed-SDK intent or link, feed
        // notification, "which" = "D" with a link, and otherwise the messaging service's generic
        // handler. Any exception is printed and ignored.
        try {
            MyFirebaseMessagingService myFirebaseMessagingService = new MyFirebaseMessagingService();
            myFirebaseMessagingService.initialize(NewMainActivity.this,"SmartSocial",false);
            if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                if (getIntent().hasExtra("fromSticky")) {
                    // The one-second delay lets the pager and fragments attach before the tab is
                    // switched.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> selectStickyTab(), 1000);
                }
                if (NewsFeedSdk.Companion.isFeedIntent(getIntent())||NewsFeedSdk.Companion.isFeedDeepLink(getIntent())) {
                    new Handler().postDelayed(() -> selectIntentTab(), 1000);
                } else if (getIntent().getExtras()!=null &&(NewsFeedSdk.Companion.handleFeedNotification(NewMainActivity.this,getIntent()))){
                    viewPager.setCurrentItem(1);
                } else if (getIntent().hasExtra("which") && getIntent().getStringExtra("which").equals("D")) {
                    try {
                        if (getIntent().hasExtra("link")) {
                            Intent intent = new Intent(this, NativeNotificationActivity.class);
                            intent.putExtra("link", getIntent().getStringExtra("link"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    myFirebaseMessagingService.handleNotificationIntent(NewMainActivity.this, getIntent(), NotificationWebView.class, NewMainActivity.class, "");
                }
            } else {
                if (getIntent().hasExtra("which") && getIntent().getStringExtra("which").equals("D")) {
                    try {
                        if (getIntent().hasExtra("link")) {
                            Intent intent = new Intent(this, NativeNotificationActivity.class);
                            intent.putExtra("link", getIntent().getStringExtra("link"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    myFirebaseMessagingService.handleNotificationIntent(NewMainActivity.this, getIntent(), NotificationWebView.class, NewMainActivity.class, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appSettings == null){
            appSettings = new AppPreferences(this);
        }
        // A pending open-feed request moves to the feed page when the tabs exist. It is cleared
        // either way, so it is used only once.
        if (appSettings.shouldOpenFeed()){
            if (appSettings.getBoolean("SHOW_FEED_TABS", true)) {
                openTabDelayed(1);
            }
            appSettings.setOpenFeed(false);
        }

        // createFragment returns the list entry, so this is the same HomeFragment at page 0.
        homeFragment = (HomeFragment) pagerAdapter.createFragment(0);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // Grey tint is applied to drawer icons from index 2 onward. The first two items keep their
        // own colours, and icon tinting was switched off just above.
        for (int i = 2; i < navigationView.getMenu().size(); i++) {
            Drawable drawable = navigationView.getMenu().getItem(i).getIcon();
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.mobvista_gray), PorterDuff.Mode.SRC_ATOP);
        }

        MenuItem item = navigationView.getMenu().findItem(R.id.currentCountry);
        try {
            // The stored flag id may not be a valid resource, so a failure is printed and the
            // title is still set.
            int countryFlag = getCountryFlag();
            item.setIcon(countryFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        item.setTitle(getCountryCode().toUpperCase() + " - Tap to change");

        ImageView shareButton = findViewById(R.id.share);
        ImageView moreApps = findViewById(R.id.free_toolbar);
        ImageView gamesActivity = findViewById(R.id.gamezop);
        ImageView joinTelegram = findViewById(R.id.joinTelegram);
        inAppPurchaseView = findViewById(R.id.inAppPurchase);
        nativeAdArea = findViewById(R.id.nativeAdArea);


        if (appSettings == null) {
            appSettings = new AppPreferences(this);
        }
        Log.d("NewMainActivity", "onCreate: are ads removed " + appSettings.areAdsRemoved());
        if (appSettings.areAdsRemoved()) {
            inAppPurchaseView.setVisibility(View.GONE);
        }


        shareButton.setOnClickListener(this);
        moreApps.setOnClickListener(this);
        gamesActivity.setOnClickListener(this);
        joinTelegram.setOnClickListener(this);
        inAppPurchaseView.setOnClickListener(this);
        // appPrefs is assigned only here, so the notification switch handler and
        // applyNotificationSetting depend on this line having run.
        Messenger.initPreferences();
        appPrefs = Messenger.getPreferences();
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.getMenu().findItem(R.id.chatCurtain).setOnMenuItemClickListener(this::onChatMaskMenuClicked);
        navigationView.getMenu().findItem(R.id.randomChat).setOnMenuItemClickListener(this::onRandomChatMenuClicked);
        navigationView.getMenu().findItem(R.id.topStories).setOnMenuItemClickListener(this::onStoriesMenuClicked);

        // The launch count is updated before the rate counter, and applyConsentSettings reads it
        // (launch count > 1) on later creations.
        consentManager.incrementLaunchCount();
        consentManager.updateLastOpened();
        updateRateCounter();
        if (showRateDialog){
            showReviewDialog();
        }
        Bundle extras = new Bundle();
        if (!new AppPreferences(this).isPersonalizedAdsAllowed()) {
            extras.putString("npa", "1");
        }
        if (appSettings == null) {
            appSettings = new AppPreferences(this);
        }
        if (!appSettings.areAdsRemoved()) {
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            // The chat interstitial is preloaded once per creation, non-personalised when "npa" is
            // set. showChatInterstitial uses it and then clears the field.
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_chat), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                    super.onAdLoaded(interstitialAd1);
                    interstitialAd = interstitialAd1;
                    interstitialAd.setOnPaidEventListener(adValue -> {
                        Bundle paidEventBundle = new Bundle();
                        paidEventBundle.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                        paidEventBundle.putString("currency", adValue.getCurrencyCode());
                        paidEventBundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                        paidEventBundle.putString("adunitid", getResources().getString(R.string.admob_interstitial_chat));
                        paidEventBundle.putString("network", Objects.requireNonNull(interstitialAd.getResponseInfo()).getMediationAdapterClassName());
                        AnalyticsHelper.logEvent("paid_ad_impression", paidEventBundle);
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failed load leaves the field null, so showChatInterstitial goes straight
                    // to the curtain.
                    interstitialAd = null;
                }
            });

        }


        // Runs last because it needs appPrefs, notificationSwitch and homeFragment, which are all
        // set earlier in onCreate.
        applyNotificationSetting();
    }

    /**
     * Releases the shared billing processor before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    /**
     * Initialised when the activity is constructed, so the list exists before onCreate fills it
     * and hands it to the adapter.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();


    /**
     * Drawer item handler. Each branch logs analytics and starts a screen or dialog. Every item
     * except the notification switch closes the drawer and reports the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Bundle navigationClick;

        // The switch item returns false before the drawer is closed, so tapping the notification
        // row leaves the drawer open.
        if (id == R.id.switch_item) {
            return false;
        } else if (id == R.id.rate) {
            showRatingDialog();
        } else if (id == R.id.share) {
            Bundle hambergurClick = new Bundle();
            hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Share");
            AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
            AppUtils.shareApp(NewMainActivity.this);
        } else if (id == R.id.feedback) {
            sendFeedbackEmail();
        } else if (id == R.id.download_all_in_one) {
            Bundle hambergurClick = new Bundle();
            hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "all in social media");
            AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
            startActivity(new Intent(this, FreeApps.class));
        } else if (id == R.id.stickyNotificationSettings) {
            Bundle hambergurClick = new Bundle();
            hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "search sticky bar");
            AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
            startActivity(new Intent(this, com.calvetec.newsfeedsdk.activity.SettingsActivity.class));
        } else if (id == R.id.shoppingActivity) {
            Bundle hambergurClick = new Bundle();
            hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "all shopping apps");
            AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
            Intent shoppingIntent = new Intent(this, ShoppingAppsActivity.class);
            Bundle extras = new Bundle();
            // The shopping screen receives the home fragment's stores as a serializable extra.
            // This requires homeFragment to be set.
            extras.putSerializable("stores", homeFragment.getStores());
            shoppingIntent.putExtras(extras);
            startActivity(shoppingIntent);
        } else if (id == R.id.privacyPolicy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (id == R.id.settings) {
            Bundle hambergurClick = new Bundle();
            hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "caller id settings");
            AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.gdpr) {
            Bundle hambergurClick = new Bundle();
            hambergurClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Eugdpr screen");
            AnalyticsHelper.logEvent("hamburgerClick", hambergurClick);
            startActivity(new Intent(this, EUGdprActivity.class));
        } else if (id == R.id.newsActivity) {
            navigationClick = new Bundle();
            navigationClick.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "News screen");
            AnalyticsHelper.logEvent("hamburgerClick", navigationClick);
            String url = buildNewsUrl();
            Intent intent = new Intent(this, WebviewApps.class);
            intent.putExtra("url", url);
            intent.putExtra("name", "News");
            intent.putExtra("hideNavigation", true);
            intent.putExtra("isNews", true);
            intent.putExtra("bannerAdEnabled", false);
            startActivity(intent);

        } else if (id == R.id.currentCountry) {
            showCountryPicker();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Set in onPause and read in onResume to refresh the home page after a real pause, though not
     * on the first resume. Nothing shown here resets it.
     */
    private boolean paused;
    /**
     * Removing the pending refresh stops ads from reloading while the screen is hidden. onResume
     * restarts the cycle.
     */
    @Override
    protected void onPause() {
            paused = true;
            super.onPause();
            // Removing adRefreshCallbacks on pause
            handler.removeCallbacks(adRefreshTask);
    }

    /**
     * Assigned in onResume and posted by successful ad loads. Removing it in onPause cancels any
     * pending refresh.
     */
    Runnable adRefreshTask;

    /**
     * Each resume schedules an update check in ten seconds, re-initialises AdHelper, restarts the
     * ad refresh cycle with an immediate load and, after a pause, refreshes the home page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(() -> checkUpdateOnResume(), 10000);
        AdHelper.reset();
        AdHelper.init(this);
        AdHelper.load();
        if (homeFragment == null)
            homeFragment = (HomeFragment) pagerAdapter.createFragment(0);
        // The refresh task must be assigned before refreshAdDelay runs, because a successful load
        // posts it. Without this, the first post would be of a null Runnable.
        adRefreshTask = this::refreshAdDelay;
        refreshAdDelay();
        if (paused){
            homeFragment.refresh();
        }
        // Also refreshes the home page when the network is up and the "cache" directory under the
        // app's files directory does not exist.
        if (AppUtils.isNetworkAvailable(getApplicationContext()) && !(new File(getFilesDir() + "/cache").exists())) {
            homeFragment.refresh();
        }
    }
}
