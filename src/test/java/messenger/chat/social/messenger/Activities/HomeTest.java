/*
 * Runs NewMainActivity against a TestServer that serves remote config, per-country news and store
 * lists, and checks the Home fragment's carousel, search box, app lists and shortcut views. It
 * uses the open, started and drawer helpers from MainScreenTest and the tap helper from
 * NewsGamesVideosTest, and it checks each click by the string that started returns for the next
 * started activity. Picking a country in the drawer changes the country code, reloads the
 * per-country lists and sends the pager back to page 0, and the choice survives reopening the
 * activity. StartApp.run is called after actions that complete asynchronously.
 */
package messenger.chat.social.messenger.Activities;

import static messenger.chat.social.messenger.Activities.MainScreenTest.drawer;
import static messenger.chat.social.messenger.Activities.MainScreenTest.open;
import static messenger.chat.social.messenger.Activities.MainScreenTest.started;
import static messenger.chat.social.messenger.Activities.NewsGamesVideosTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.mukesh.countrypicker.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.AppPreferences;
import start.StartApp;
import testsupport.TestServer;

/** The Home page on the main screen, with its data from the server and each of its parts opening what it names. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Two news posts, so this list's count can be told apart from the one-post list served for
     * country in.
     */
    static final String NEWS = "{\"count\":2,\"posts\":[{\"title\":\"Park opens\",\"timestamp\":\"1700000000\"},{\"title\":\"Trains return\",\"timestamp\":\"1700000000\"}]}";

    /**
     * Item count of a RecyclerView inside the home view, read from its adapter rather than from
     * laid-out children.
     */
    static int count(View home, int list) {
        return ((RecyclerView) home.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsItsPartsAndEachOpensWhatItNames() throws Exception {
        try (TestServer server = TestServer.start()) {
            // One top ad with an in-app url, which opens FreeApps when its carousel page is
            // tapped; news and stores are served per lower-case country code.
            server.put("remote-config.json", "{\"homepage_topads\":{\"data\":[{\"url\":\"mpro://ALLSOCIAL\",\"type\":\"in-app\",\"imageurl\":\"p.png\",\"refresh_rate\":9000}]}}")
                    .put("news/us.json", NEWS).put("news/in.json", "{\"count\":1,\"posts\":[{\"title\":\"Monsoon\",\"timestamp\":\"1700000000\"}]}")
                    .put("stores/us.json", "{\"count\":2,\"stores\":[{\"name\":\"Books\"},{\"name\":\"Grocer\"}]}");
            // With this package installed, the launcher list shows exactly one entry.
            PackageInfo whatsapp = new PackageInfo();
            whatsapp.packageName = "com.whatsapp";
            whatsapp.applicationInfo = new ApplicationInfo();
            whatsapp.applicationInfo.nonLocalizedLabel = "WhatsApp";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
            new AppPreferences(RuntimeEnvironment.getApplication()).setConsentGiven();
            NewMainActivity main = open();
            StartApp.run(1000);
            View home = main.homeFragment.getView();

            ViewPager carousel = home.findViewById(R.id.randomPager);
            assertEquals(1, carousel.getAdapter().getCount());
            carousel.getChildAt(0).performClick();
            assertEquals("FreeApps", started(main));

            EditText search = home.findViewById(R.id.browseEt);
            search.setText("cats and dogs");
            // The send action searches the web, with the spaces in the query encoded as %20.
            search.onEditorAction(EditorInfo.IME_ACTION_SEND);
            assertEquals("WebviewApps https://www.google.com/search?q=cats%20and%20dogs", started(main));

            // Four social app entries; the third opens its site in WebviewApps.
            assertEquals(4, count(home, R.id.socialAppsRcv));
            assertEquals("WebviewApps https://www.instagram.com/", MainScreenTest.startedOf(tap(main, R.id.socialAppsRcv, 2, R.id.app_icon)));
            assertEquals(1, count(home, R.id.launcherRCV));
            assertEquals(2, count(home, R.id.newsRcv));
            assertEquals(2, count(home, R.id.shoppingAppsRcv));
            // With both news and stores served, the drawer shows the top stories and shopping
            // items.
            assertTrue(drawer(main).findItem(R.id.topStories).isVisible() && drawer(main).findItem(R.id.shoppingActivity).isVisible());

            String fb = "FbWebViewActivity https://m.facebook.com/";
            // Each pair is a view id and the expected started string: the simple activity name or
            // intent action, then the URL or data when there is one, such as the
            // overlay-permission action followed by the app's package URI.
            Object[][] parts = {{R.id.single_messenger, "FreeApps"}, {R.id.seeAllNews, "NewsActivity"}, {R.id.seeAllShopping, "ShoppingAppsActivity"},
                    {R.id.feedOpener, fb + "home.php"}, {R.id.messagesOpener, fb + "messages"}, {R.id.friendsOpener, fb + "friends/center/friends/"},
                    {R.id.searchOpener, fb + "search/?query=fb"}, {R.id.randomChat, "MatchingActivity"}, {R.id.chatMask, Settings.ACTION_MANAGE_OVERLAY_PERMISSION + " package:allinone.social.smart.lite.app"},
                    {R.id.allSocial, "FreeApps"}, {R.id.gamesOpener, "GamesActivity"}, {R.id.stories, "NewsActivity"},
                    {R.id.hash_tag_generator, "WebViewActivity https://creator-tools.example/hashtag-caption/hashtag-generator?tool=hashtag&utm_source=messenger&utm_medium=newTools&utm_campaign=media"},
                    {R.id.caption_generator, "WebViewActivity https://creator-tools.example/hashtag-caption/caption-generator?tool=caption&utm_source=messenger&utm_medium=newTools&utm_campaign=media"},
                    {R.id.toon_generator, "WebViewActivity https://avatar-maker.example/?utm_source=messenger&utm_medium=newTools&utm_campaign=media"},
                    {R.id.joinTelegramLayout, Intent.ACTION_VIEW + " http://www.telegram.me/smartsocialdeals"}, {R.id.telegramShare, Intent.ACTION_SEND}};
            for (Object[] part : parts) {
                home.findViewById((int) part[0]).performClick();
                assertEquals(part[1], started(main));
            }

            ViewPager2 pager = main.findViewById(R.id.viewPagerContainer);
            // Each shortcut card switches the main pager to its page: games to 3, feeds to 1,
            // reels to 2.
            int[][] shortcuts = {{R.id.games_card, 3}, {R.id.feeds_card, 1}, {R.id.reels_card, 2}};
            for (int[] shortcut : shortcuts) {
                home.findViewById(shortcut[0]).performClick();
                StartApp.run(200);
                assertEquals(shortcut[1], pager.getCurrentItem());
            }

            // Switching to in reloads Home: the news list drops from two posts to the one served
            // for in, and the pager returns to page 0.
            pick(main, "in");
            assertEquals("in", main.getCountryCode());
            assertEquals("IN - Tap to change", drawer(main).findItem(R.id.currentCountry).getTitle().toString());
            assertEquals(0, pager.getCurrentItem());
            assertEquals(1, count(home, R.id.newsRcv));
        }
    }

    /** Picks the country with this code in the drawer's country picker. */
    static void pick(NewMainActivity main, String code) throws InterruptedException {
        // Opens the country dialog through the drawer's currentCountry item; the ListView of
        // countries is child 1 of the dialog's view.
        drawer(main).performIdentifierAction(R.id.currentCountry, 0);
        ListView countries = (ListView) ((android.view.ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1);
        int index = 0;
        while (!((Country) countries.getAdapter().getItem(index)).getCode().equalsIgnoreCase(code)) index++;
        countries.performItemClick(null, index, 0);
        StartApp.run(1000);
    }

    @Test
    public void pickingTheSavedCountryAgainStaysOnThePage() throws Exception {
        new AppPreferences(RuntimeEnvironment.getApplication()).setConsentGiven();
        NewMainActivity main = open();
        ViewPager2 pager = main.findViewById(R.id.viewPagerContainer);
        pager.setCurrentItem(1, false);
        // Picking the country that is already saved leaves the pager on page 1 instead of
        // resetting it to 0.
        pick(main, main.getCountryCode());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPickedCountryStaysAfterARestart() throws Exception {
        new AppPreferences(RuntimeEnvironment.getApplication()).setConsentGiven();
        // The choice is persisted, so a second NewMainActivity starts with in and shows it in the
        // drawer.
        pick(open(), "in");
        NewMainActivity main = open();
        assertEquals("in", main.getCountryCode());
        assertEquals("IN - Tap to change", drawer(main).findItem(R.id.currentCountry).getTitle().toString());
    }

    @Test
    public void theDownloaderBannerShowsOnceItsImageLoads() throws Exception {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setConsentGiven();
        // The banner image is given as a local file path to a drawable in the source tree, so it
        // can load without a network, and the banner shows only after it has loaded.
        prefs.putString("SOCIAL_DOWNLOADER_IMAGE_LINK", new File("src/main/res/drawable/placeholder_flag.png").getAbsolutePath());
        NewMainActivity main = open();
        StartApp.run(1000);
        assertEquals(View.VISIBLE, main.homeFragment.getView().findViewById(R.id.social_download_layout).getVisibility());
    }
}
