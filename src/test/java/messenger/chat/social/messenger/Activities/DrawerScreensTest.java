/*
 * Opens the app's drawer screens and web-view activities directly with Robolectric, each with the
 * intent extras its callers pass, and checks what they load, show or start. open sets the target
 * class on the given intent and runs the activity through setup, and loaded reads the last URL
 * given to the screen's R.id.webView. The random-chat test drives MatchingActivity against a
 * database whose contents are read back from firebase-database.json in the app's files directory.
 * The count and tap helpers come from NewsGamesVideosTest.
 */
package messenger.chat.social.messenger.Activities;

import static messenger.chat.social.messenger.Activities.NewsGamesVideosTest.count;
import static messenger.chat.social.messenger.Activities.NewsGamesVideosTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.calldorado.Calldorado;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Models2.Store;

/** The web views, the drawer's screens and random chat, each with what its callers give it. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    final Context context = RuntimeEnvironment.getApplication();

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass overwrites any component already on the intent, so callers only supply the
        // extras.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    static String loaded(Activity activity) {
        // Each screen here keeps its WebView under R.id.webView, and the shadow returns the URL of
        // the latest loadUrl call on it.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void eachWebViewOpensItsAddress() {
        // Each web screen reads its address from a different extra (url, link or URL); the privacy
        // screen takes none and loads its string resource.
        assertEquals("https://creator-tools.example/h", loaded(open(WebViewActivity.class, new Intent().putExtra("url", "https://creator-tools.example/h"))));
        assertEquals("https://n.example/1", loaded(open(NotificationWebView.class, new Intent().putExtra("link", "https://n.example/1"))));
        assertEquals("https://n.example/2", loaded(open(NativeNotificationActivity.class, new Intent().putExtra("link", "https://n.example/2"))));
        assertEquals(context.getString(R.string.privacy_policy_url), loaded(open(PrivacyPolicyActivity.class, new Intent())));

        // The tab extra selects the starting tab, and selecting tab 1 afterwards loads the friends
        // page in the same WebView.
        FbWebViewActivity facebook = open(FbWebViewActivity.class, new Intent().putExtra("URL", "https://m.facebook.com/messages").putExtra("tab", 2));
        assertEquals("https://m.facebook.com/messages", loaded(facebook));
        TabLayout tabs = facebook.findViewById(R.id.fbTabs);
        assertEquals(2, tabs.getSelectedTabPosition());
        tabs.getTabAt(1).select();
        assertEquals("https://m.facebook.com/friends/center/friends/", loaded(facebook));
    }

    @Test
    public void shoppingShowsTheStoresItIsGivenAndOpensOne() {
        ArrayList<Store> stores = new ArrayList<>();
        // Each store's URL ends with the character at index 5 of its name, so "Shop B" maps to the
        // URL ending in /B.
        for (String name : new String[]{"Shop A", "Shop B"}) {
            Store store = new Store();
            store.name = name;
            store.url = "https://stores.example/" + name.charAt(5);
            stores.add(store);
        }
        // The stores travel as a serializable list extra; the list shows one row per store, and
        // tapping row 1 opens WebviewApps with that store's URL.
        ShoppingAppsActivity shopping = open(ShoppingAppsActivity.class, new Intent().putExtra("stores", stores));
        assertEquals(2, count(shopping, R.id.freeAppsRcv));
        Intent store = tap(shopping, R.id.freeAppsRcv, 1, 0);
        assertEquals(WebviewApps.class.getName(), store.getComponent().getClassName());
        assertEquals("https://stores.example/B", store.getStringExtra("url"));
    }

    @Test
    public void settingsSwitchTurnsCallerIdOnAndOff() {
        SwitchCompat callerId = open(SettingsActivity.class, new Intent()).findViewById(R.id.callerIdSwitch);
        // Caller ID starts off; after it is switched on, a newly opened SettingsActivity shows it
        // checked, so the choice is kept outside the activity.
        assertFalse(callerId.isChecked());
        callerId.setChecked(true);
        // Switching on leaves the library's PRIVACY_POLICY condition true, and switching off below
        // leaves its EULA condition false.
        assertEquals(Boolean.TRUE, Calldorado.e(context).get(Calldorado.Condition.PRIVACY_POLICY));
        assertTrue(((SwitchCompat) open(SettingsActivity.class, new Intent()).findViewById(R.id.callerIdSwitch)).isChecked());
        callerId.setChecked(false);
        assertEquals(Boolean.FALSE, Calldorado.e(context).get(Calldorado.Condition.EULA));
    }

    @Test
    public void gdprScreenShowsTheStoredChoicesAndSavesNewOnes() {
        AppPreferences prefs = new AppPreferences(context);
        // Only analytics is enabled beforehand, so the screen must show the firebase switch on and
        // the ads switch off.
        prefs.enableAnalytics();
        EUGdprActivity gdpr = open(EUGdprActivity.class, new Intent());
        assertTrue(((Switch) gdpr.findViewById(R.id.firebaseSwitch)).isChecked());
        assertFalse(((Switch) gdpr.findViewById(R.id.adsSwitch)).isChecked());
        ((Switch) gdpr.findViewById(R.id.adsSwitch)).setChecked(true);
        ((Switch) gdpr.findViewById(R.id.firebaseSwitch)).setChecked(false);
        // Saving stores personalized ads as allowed, analytics and messaging as off, and consent
        // as given, then shows a thank-you toast and finishes.
        gdpr.findViewById(R.id.saveButton).performClick();
        assertTrue(prefs.isPersonalizedAdsAllowed());
        assertFalse(prefs.isAnalyticsEnabled() || prefs.isMessagingEnabled());
        assertTrue(prefs.isConsentGiven());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertTrue(gdpr.isFinishing());
    }

    @Test
    public void returningUsersSplashGoesOnToTheMainScreen() {
        // With no extras the second splash goes straight on to NewMainActivity and finishes
        // itself.
        SplashSecondActivity splash = open(SplashSecondActivity.class, new Intent());
        assertEquals("messenger.chat.social.messenger.Activities.NewMainActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Reads the whole database as written to the app's files directory, so each check sees what
     * the activity stored.
     */
    JsonObject database() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(
                new File(context.getFilesDir(), "firebase-database.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void randomChatAsksForAMatchThenChatsInTheRoomItIsGiven() throws Exception {
        // The chat screen files this user's commands under the USER_ID preference, which is read
        // back below as commands/me.
        new AppPreferences(context).putString("USER_ID", "me");
        MatchingActivity chat = open(MatchingActivity.class, new Intent());
        // Tapping the first option's image posts a match command and shows the searching status.
        tap(chat, R.id.matchingRcv, 0, R.id.image);
        JsonObject commands = database().getAsJsonObject("commands").getAsJsonObject("me");
        assertEquals("match", commands.entrySet().iterator().next().getValue().getAsJsonObject().get("command").getAsString());
        assertEquals("Searching for online users", ((TextView) chat.findViewById(R.id.matchingStatus)).getText().toString());

        // the matcher puts both users in room1, where the other one writes first
        FirebaseDatabase.getInstance().getReference("matches/me").setValue("room1");
        // Message fields as the chat reads them; readstatus starts at 1, and binding the message
        // on this side raises it to 2.
        Map<String, Object> hi = new HashMap<>();
        hi.put("uuid", "other");
        hi.put("roomid", "room1");
        hi.put("chatid", "c1");
        hi.put("data", "hi");
        hi.put("readstatus", 1);
        FirebaseDatabase.getInstance().getReference("room1/c1").setValue(hi);
        // Idling the main looper delivers the database listeners for both the match and the
        // message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(chat, R.id.messagesRcv));
        tap(chat, R.id.messagesRcv, 0, 0); // laid out: binding marks the other user's message read
        assertEquals(2, database().getAsJsonObject("room1").getAsJsonObject("c1").get("readstatus").getAsInt());

        ((EditText) chat.findViewById(R.id.messageInput)).setText("hello");
        // Sending adds a second row to the list and stores the text in room1 under this user's id.
        chat.findViewById(R.id.sendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(chat, R.id.messagesRcv));
        assertTrue(database().getAsJsonObject("room1").entrySet().stream().map(m -> m.getValue().getAsJsonObject())
                .anyMatch(m -> m.get("data").getAsString().equals("hello") && m.get("uuid").getAsString().equals("me")));
    }
}
