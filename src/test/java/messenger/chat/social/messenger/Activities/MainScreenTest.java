/*
 * Exercises the main screen under Robolectric: paging, drawer and toolbar destinations, the
 * chat-mask overlay service, the remove-ads purchase, consent, notifications, the rate prompt and
 * exit. Most tests give consent first so the consent dialog stays away, build the screen through
 * open(), act through views, menu items or shadows, and read what started through started(). Each
 * call to started() consumes one start.
 */
package messenger.chat.social.messenger.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.Messenger;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.chatcurtain.ChatHeadService;
import start.StartApp;

/** The main screen: tabs, drawer, toolbar, chat mask, ads, notifications, consent, purchase, rating and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AppPreferences prefs = new AppPreferences(app);

    /**
     * Builds the screen through setup (create, start, resume), then gives StartApp a run of 500
     * before a test asserts. Each call makes a new instance, which the purchase test uses to see
     * what a fresh screen reads.
     */
    static NewMainActivity open() throws InterruptedException {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        StartApp.run(500);
        return main;
    }

    static Menu drawer(Activity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    /** The started screen's simple class name (or action) and the address it is given. */
    static String started(Activity main) {
        // Reads from the application's shadow, so starts made through any context are seen. Each
        // call takes the next start off the queue, so repeated calls walk the starts in order.
        return startedOf(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    static String startedOf(Intent i) {
        String url = i.getStringExtra("url") != null ? i.getStringExtra("url") : i.getStringExtra("URL");
        // The greedy pattern strips everything up to the last dot, so a component ending in
        // .WebviewApps reads WebviewApps. With no component, as for a chooser, the intent's action
        // is used.
        String name = i.getComponent() == null ? i.getAction() : i.getComponent().getClassName().replaceAll(".*\\.", "");
        return name + (url != null ? " " + url : i.getData() != null ? " " + i.getData() : "");
    }

    @Test
    public void tabsSwitchByBarAndSwipeAndTheCountryIsDetected() throws Exception {
        prefs.setConsentGiven();
        NewMainActivity main = open();
        ViewPager2 pager = main.findViewById(R.id.viewPagerContainer);
        BottomNavigationView bar = main.findViewById(R.id.bottom_nav);
        // Each row is {menu item, expected page, expected app-bar visibility}. Games is page 3 and
        // home is page 0, both with the app bar shown, while reels (2) and feed (1) hide it.
        int[][] taps = {{R.id.games, 3, View.VISIBLE}, {R.id.reels, 2, View.GONE}, {R.id.feed, 1, View.GONE}, {R.id.home, 0, View.VISIBLE}};
        for (int[] tap : taps) {
            bar.setSelectedItemId(tap[0]);
            assertEquals(tap[1], pager.getCurrentItem());
            assertEquals(tap[2], main.findViewById(R.id.appbar).getVisibility());
        }
        // Swiping the pager to page 2 must check the matching bar item, so the pager and the bar
        // stay in step both ways.
        pager.setCurrentItem(2, false);
        assertTrue(bar.getMenu().getItem(2).isChecked());
        assertEquals("US - Tap to change", drawer(main).findItem(R.id.currentCountry).getTitle().toString());

        // Without feed tabs there are fewer pages, so games moves from page 3 to page 1 and keeps
        // the app bar. The link extra makes the new screen start NotificationWebView first.
        prefs.putBoolean("SHOW_FEED_TABS", false);
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent(app, NewMainActivity.class).putExtra("link", "https://n.example/1")).setup().get();
        assertEquals("NotificationWebView", started(main));
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.games);
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPagerContainer)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.appbar).getVisibility());
    }

    @Test
    public void drawerItemsAndToolbarButtonsOpenTheirScreens() throws Exception {
        prefs.setConsentGiven();
        NewMainActivity main = open();
        // The newsActivity drawer item and the gamezop toolbar button both open WebviewApps on
        // this same feed address.
        String news = "WebviewApps https://www.thestartmagazine.com/feed/summary?publisherId=YOUR_PUBLISHER_ID&key=YOUR_API_KEY&language=en&countryCode=us";
        Object[][] items = {{R.id.download_all_in_one, "FreeApps"}, {R.id.stickyNotificationSettings, "SettingsActivity"},
                {R.id.shoppingActivity, "ShoppingAppsActivity"}, {R.id.privacyPolicy, "PrivacyPolicyActivity"},
                {R.id.settings, "SettingsActivity"}, {R.id.gdpr, "EUGdprActivity"}, {R.id.newsActivity, news},
                {R.id.randomChat, "MatchingActivity"}, {R.id.topStories, "NewsActivity"}, {R.id.share, Intent.ACTION_CHOOSER},
                {R.id.feedback, "ComposeActivityGmail"}};
        for (Object[] item : items) {
            drawer(main).performIdentifierAction((int) item[0], 0);
            assertEquals(item[1], started(main));
        }
        // Rate shows a dialog rather than starting a screen. Five stars and the positive button
        // lead to the store page, which started() finds after StartApp.run(50).
        drawer(main).performIdentifierAction(R.id.rate, 0);
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingVal)).setRating(5);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.run(50);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), started(main));

        Object[][] buttons = {{R.id.share, Intent.ACTION_CHOOSER}, {R.id.free_toolbar, "FreeApps"},
                {R.id.joinTelegram, Intent.ACTION_VIEW + " http://www.telegram.me/" + app.getString(R.string.telegram_channel_id)},
                {R.id.gamezop, news}};
        for (Object[] button : buttons) {
            main.findViewById((int) button[0]).performClick();
            assertEquals(button[1], started(main));
        }
    }

    @Test
    public void removeAdsStartsAPurchaseThatStaysUnpaidUntilTheStoreRecordsOne() throws Exception {
        prefs.setConsentGiven();
        NewMainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.inAppPurchase).getVisibility());
        // A tap starts the purchase, which here ends in an error event and leaves ads on. events()
        // lists logged events in order, and e.first is an event's name.
        main.findViewById(R.id.inAppPurchase).performClick();
        assertFalse(prefs.areAdsRemoved());
        assertEquals("[iap_purchase_started, iap_purchase_error]", FirebaseAnalytics.getInstance(app).events().stream()
                .map(e -> e.first).filter(e -> e.startsWith("iap")).collect(java.util.stream.Collectors.toList()).toString());
        // Recording the remove_ads purchase on the shared static billingProcessor removes ads,
        // finishes this screen and restarts at NewSplashActivity. A freshly opened screen then
        // hides the button.
        NewMainActivity.billingProcessor.testPurchase("remove_ads");
        assertTrue(prefs.areAdsRemoved());
        assertTrue(main.isFinishing());
        assertEquals("NewSplashActivity", started(main));
        assertEquals(View.GONE, open().findViewById(R.id.inAppPurchase).getVisibility());
    }

    @Test
    public void chatMaskAsksForTheOverlayPermissionThenTogglesItsService() throws Exception {
        prefs.setConsentGiven();
        NewMainActivity main = open();
        // Without overlay permission, the chat-mask item shows a toast and asks for the permission
        // through Settings for a result. A cancelled result brings up the alert checked next.
        drawer(main).performIdentifierAction(R.id.chatCurtain, 0);
        assertEquals("Please give overlay permission to use chat mask!", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("You need to allow overlay permission", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With the permission granted and an OK result, ChatHeadService starts. The service is
        // then listed as running through the ActivityManager shadow, so the same item sees it
        // running and stops it.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ChatHeadService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        drawer(main).performIdentifierAction(R.id.chatCurtain, 0);
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aLaunchForTheChatMaskStartsItsServiceAtOnce() {
        prefs.setConsentGiven();
        ShadowSettings.setCanDrawOverlays(true);
        // The startedForCurtain extra starts the service during setup, with no drawer tap.
        Robolectric.buildActivity(NewMainActivity.class, new Intent(app, NewMainActivity.class).putExtra("startedForCurtain", true)).setup();
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void consentNotificationsAdAreaAndExit() throws Exception {
        // Consent is not given here, so the consent dialog opens with the screen, and the
        // native-ad area stays hidden even though native ads are switched on.
        prefs.setShowNativeAd(true);
        NewMainActivity main = open();
        assertEquals(View.GONE, main.nativeAdArea.getVisibility());

        // fabricSwitch maps to crash reporting, firebaseSwitch to analytics and messaging, and
        // adsSwitch to personalized ads, as the two assertions after saving show.
        Dialog gdpr = ShadowDialog.getLatestDialog();
        ((Switch) gdpr.findViewById(R.id.fabricSwitch)).setChecked(false);
        ((Switch) gdpr.findViewById(R.id.firebaseSwitch)).setChecked(true);
        ((Switch) gdpr.findViewById(R.id.adsSwitch)).setChecked(false);
        gdpr.findViewById(R.id.saveButton).performClick();
        assertTrue(prefs.isConsentGiven() && prefs.isAnalyticsEnabled() && prefs.isMessagingEnabled());
        assertFalse(prefs.isCrashReportingEnabled() || prefs.isPersonalizedAdsAllowed());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        // Saving also writes the subject-to-GDPR flag to the default preferences and subscribes
        // messaging to the allusers topic.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("IABConsent_SubjectToGDPR", null));
        assertTrue(FirebaseMessaging.getInstance().topics().contains("allusers"));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("SmartSocial"));
        // The notification switch is the drawer item's action view. While it is on, one
        // notification is posted; switching it writes NOTIFICATIONS_ENABLED and removes or reposts
        // that notification. Each read passes the opposite default, so a missing write fails.
        SwitchCompat notify = (SwitchCompat) drawer(main).findItem(R.id.switch_item).getActionView();
        assertTrue(notify.isChecked());
        assertEquals(1, shadowOf(notifications).size());
        notify.setChecked(false);
        assertFalse(Messenger.getPreferences().getBoolean(PrefKeys.NOTIFICATIONS_ENABLED, true));
        assertEquals(0, shadowOf(notifications).size());
        notify.setChecked(true);
        assertTrue(Messenger.getPreferences().getBoolean(PrefKeys.NOTIFICATIONS_ENABLED, false));
        assertEquals(1, shadowOf(notifications).size());

        // Back shows the exit dialog fragment after StartApp.run(100) without finishing the
        // screen; only the dialog's exit button finishes it.
        main.onBackPressed();
        StartApp.run(100);
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("exitDialogFragment");
        assertFalse(main.isFinishing());
        exit.getDialog().findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theRatePromptShowsOnEveryThirdLaunchAndFiveStarsOpenTheStore() throws Exception {
        prefs.setConsentGiven();
        SharedPreferences rating = app.getSharedPreferences("messengerrating", 0);
        // With the counter seeded at 1, the first open here is a launch without the prompt and the
        // second is the one that shows it.
        rating.edit().putInt("displayRateCounter", 1).commit();
        open();
        assertNull(ShadowDialog.getLatestDialog());
        NewMainActivity main = open();
        Dialog review = ShadowDialog.getLatestDialog();
        // Five stars followed by the review button open the store and record displayRate.
        review.findViewById(R.id.star_5).performClick();
        review.findViewById(R.id.layout_add_review_button3).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), started(main));
        assertTrue(rating.getBoolean("displayRate", false));
    }
}
