/*
 * Checks the SDK's static entry points: how launch intents are classed as feed intents, deep links
 * or tab requests, how deep links and feed notifications store the launch intent in
 * AnalyticsManager, and what init keeps from the served config. The two init tests each start
 * their own TestServer in try-with-resources, so it is closed even when an assertion fails, and
 * wait on MainLooper until the config has taken effect.
 */
package com.calvetec.newsfeedsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;

import com.calvetec.newsfeedsdk.utils.AnalyticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedSdkTest {
    /**
     * Shorthand for the Kotlin companion that holds the SDK's static-style calls.
     */
    private static final NewsFeedSdk.Companion SDK = NewsFeedSdk.Companion;

    /**
     * Builds an intent from alternating key and value strings; an odd count throws on the missing
     * last value.
     */
    private static Intent extras(String... keyValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keyValues.length; i += 2) intent.putExtra(keyValues[i], keyValues[i + 1]);
        return intent;
    }

    @Test
    public void splashDeepLinksPagesAndNotificationsAreRecognisedAndKept() {
        assertTrue(SDK.isFeedIntent(extras("post_id", "p1", "is_native", "true", "from", "splash_page")));
        assertTrue(SDK.isFeedIntent(extras("podcast_id", "pc1")));
        assertTrue(SDK.isFeedIntent(extras("filename", "m1", "matchType", "live")));
        assertTrue(SDK.isFeedIntent(extras("matchesMode", "live_matches")));
        // A filename with from set to splash_page is not a feed intent, while a filename with
        // matchType is.
        assertFalse(SDK.isFeedIntent(extras("filename", "m1", "from", "splash_page")));

        Intent reels = extras("page", "SDK://reels");
        assertTrue(SDK.isFeedDeepLink(reels));
        assertTrue(SDK.isTabRequested("reels", reels));
        assertFalse(SDK.isTabRequested("reels", extras("page", "SDK://podcastHome")));
        assertFalse(SDK.isFeedDeepLink(extras("post_id", "p1")));

        // Clears the launch intent first, so the null read after the fromSticky call shows that
        // call stored nothing.
        AnalyticsManager.Companion.setLaunchIntent(null);
        NewsFeedSdk.handleDeepLink("", extras("fromSticky", "reels"));
        assertNull(AnalyticsManager.Companion.getLaunchIntent());
        NewsFeedSdk.handleDeepLink("", reels);
        // The deep link is stored as the very same Intent instance.
        assertSame(reels, AnalyticsManager.Companion.getLaunchIntent());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A notification with which and link extras is declined.
        assertFalse(SDK.handleFeedNotification(activity, extras("which", "D", "link", "https://a.example")));
        Intent notification = extras("feed_id", "p9");
        // A feed_id notification is handled, and its id is stored as post_id in the launch intent.
        assertTrue(SDK.handleFeedNotification(activity, notification));
        assertEquals("p9", AnalyticsManager.Companion.getLaunchIntent().getStringExtra("post_id"));
    }

    @Test
    public void initKeepsTheServersTokenAndConfiguration() throws Exception {
        try (TestServer server = TestServer.start()) {
            server.put("sdk/config.json", "{\"token\":\"jwt-1\",\"countryCode\":\"gb\",\"currencySymbol\":\"£\","
                    + "\"interests\":[{\"key\":\"cricket\",\"keyId\":\"c-7\"}]}");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // AdConfig2's initialize is called directly, with the same arguments NewsFeedSdk.init
            // takes elsewhere.
            new AdConfig2().initialize(activity, activity.getLifecycle(), "26", "1.2.6", null, true, false);
            MainLooper.idleUntil(() -> "jwt-1".equals(AnalyticsManager.Companion.getInstance().getString("JWT_TOKEN")));
            // Country code, interest key id and currency symbol must all come from the one served
            // config.
            assertEquals("gb", AdConfig2.ScoreFormatter.getConfig().getCountryCode());
            assertEquals("c-7", Constants.INSTANCE.getInterestMap().get("cricket").getKeyId());
            assertEquals("£", SDK.getCurrencySymbol());
        }
    }

    @Test
    public void onceStartedTheSdkPostsTheStoredImpressions() throws Exception {
        try (TestServer server = TestServer.start()) {
            server.put("sdk/config.json", "{\"token\":\"jwt\",\"settings\":{\"impression_time_interval_in_sec\":30,"
                    + "\"background_time_interval_in_min\":15}}");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            SharedPreferences stored = activity.getSharedPreferences("postImpressions", 0);
            // One impression batch is stored under key 1700 before init. Once init has posted it,
            // the store must be empty and the server must hold p1.
            stored.edit().putString("1700", "{\"url\":\"u\",\"impressions\":[{\"postId\":\"p1\"}],\"timestamp\":1700}").commit();
            NewsFeedSdk.init(activity, activity.getLifecycle(), "26", "1.2.6", null, true, false);
            MainLooper.idleUntil(() -> stored.getAll().isEmpty());
            assertTrue(server.read("impressions.json").contains("\"postId\":\"p1\""));
            // Exactly one work item tagged ImpressionsWork must be registered.
            assertEquals(1, WorkManager.getInstance(activity).getWorkInfosByTag("ImpressionsWork").get().size());
        }
    }
}
