/*
 * Drives app start-up under Robolectric: the splash fetching its remote and ad configs from a
 * local TestServer, then routing to the main screen or to the first-run terms screen, and the
 * terms screen's accept flow. Each test seeds preferences, the apps database or server answers
 * before building an activity, since the screens read that state while starting.
 */
package messenger.chat.social.messenger.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartApp.next;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calldorado.Calldorado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.AppsDatabaseHelper;
import testsupport.TestServer;

/** App start: the splash's configs and routing, and the first-run terms screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty and the
     * activities built afterwards read what a test writes here.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final AppPreferences prefs = new AppPreferences(context);

    @Test
    public void splashReadsBothConfigsThenOpensTheMainScreenWithTheDeepLink() throws Exception {
        try (TestServer server = TestServer.start()) {
            // remote-config.json drives the timeout, SHOW_FEED_TABS and the hidden plus section
            // checked below, while adconfig.json's keyName/keyValue pairs land in the bannerAds
            // preferences file.
            server.put("remote-config.json", "{\"timeout_for_interstitial_ad_splash\":\"3000\",\"show_feed_tabs\":\"false\",\"hide_fb_section\":\"yes\"}")
                    .put("adconfig.json", "{\"config\":[{\"keyName\":\"fbBannerAds\",\"keyValue\":\"on\"}]}");
            prefs.setTermsAccepted(true);
            SQLiteDatabase apps = AppsDatabaseHelper.getInstance(context).getWritableDatabase();
            // An empty, a blank and a real package name go in. The last assertion expects only the
            // real one to remain, since group_concat over several rows would join them with
            // commas.
            apps.execSQL("INSERT INTO appsdata (PackageName) VALUES (?), (?), (?)", new Object[]{"", "  ", "com.example.chat"});
            Robolectric.buildActivity(NewSplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://share.example/?feed_id=42&is_native=0&podcast_id=p7"))).setup();
            // Nothing is expected from the first wait of 2500. The second adds 1000, taking the
            // total to 3500, past the 3000 the remote config sets as the splash interstitial
            // timeout.
            assertNull(next(2500));
            Intent main = next(1000);
            assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("42", main.getStringExtra("post_id"));
            assertEquals("true", main.getStringExtra("is_native"));
            assertEquals("p7", main.getStringExtra("podcast_id"));
            assertEquals("splash_page", main.getStringExtra("from"));
            assertEquals("on", context.getSharedPreferences("bannerAds", 0).getString("fbBannerAds", null));
            assertFalse(prefs.getBoolean("SHOW_FEED_TABS", true));
            assertTrue(prefs.isPlusSectionHidden());
            assertEquals("com.example.chat", DatabaseUtils.stringForQuery(apps, "SELECT group_concat(PackageName) FROM appsdata", null));
        }
    }

    @Test
    public void afterAFailedFetchTheSplashOpensTheFirstRunScreenOnce() throws Exception {
        // Nothing is put on the server, so both config requests fail and the terms are not
        // accepted. The second, null wait checks that the terms screen is started only once.
        try (TestServer server = TestServer.start()) {
            Robolectric.buildActivity(NewSplashActivity.class).setup();
            assertEquals(NewSplashScreenActivity.class.getName(), next(10_000).getComponent().getClassName());
            assertNull(next(10_000));
        }
    }

    @Test
    public void termsAcceptedWithPermissionsAskedOpenTheMainScreen() {
        NewSplashScreenActivity terms = Robolectric.buildActivity(NewSplashScreenActivity.class).setup().get();
        assertFalse(terms.isFinishing());
        // Tapping the first clickable span opens the terms bottom sheet. Idling the main looper
        // runs the fragment transaction so the sheet can be found by its tag.
        TextView text = terms.findViewById(R.id.terms_textview);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) terms.getSupportFragmentManager().findFragmentByTag("bottomSheetTermsFragment");
        // Accepting in the sheet completes setup, sets the EULA condition and requests six
        // permissions at once.
        sheet.getDialog().findViewById(R.id.get_span_button).performClick();
        assertTrue(prefs.isSetupCompleted());
        assertEquals(Boolean.TRUE, Calldorado.e(context).get(Calldorado.Condition.EULA));
        ShadowActivity.PermissionsRequest asked = shadowOf(terms).getLastRequestedPermission();
        assertEquals(6, asked.requestedPermissions.length);

        // The screen's own button asks again with request code 10000. Answering with new int[6]
        // gives six zeros, each equal to PackageManager.PERMISSION_GRANTED, so the screen opens
        // the main screen and finishes.
        terms.findViewById(R.id.get_span_button).performClick();
        assertEquals(10000, shadowOf(terms).getLastRequestedPermission().requestCode);
        terms.onRequestPermissionsResult(10000, asked.requestedPermissions, new int[6]);
        Intent main = shadowOf(terms).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("get_started_page", main.getStringExtra("from"));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void theTermsSheetStillAcceptsAfterTheScreenIsRecreated() {
        ActivityController<NewSplashScreenActivity> screen = Robolectric.buildActivity(NewSplashScreenActivity.class).setup();
        TextView text = screen.get().findViewById(R.id.terms_textview);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sheet that the fragment manager restores after recreation must still reach the new
        // activity: accepting completes setup and requests permissions on the recreated instance.
        NewSplashScreenActivity terms = screen.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) terms.getSupportFragmentManager().findFragmentByTag("bottomSheetTermsFragment");
        sheet.getDialog().findViewById(R.id.get_span_button).performClick();
        assertTrue(prefs.isSetupCompleted());
        assertEquals(10000, shadowOf(terms).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aReturningUserGoesOnPastTheTerms() {
        // One recorded launch marks a returning user, so the terms screen finishes during setup
        // and starts SplashSecondActivity.
        prefs.incrementLaunchCount();
        NewSplashScreenActivity terms = Robolectric.buildActivity(NewSplashScreenActivity.class).setup().get();
        assertTrue(terms.isFinishing());
        assertEquals(SplashSecondActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }
}
