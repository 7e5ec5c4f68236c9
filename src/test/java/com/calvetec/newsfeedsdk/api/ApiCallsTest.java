/*
 * Starts the SDK against the local test server and checks that the podcast home request takes
 * extra query parameters from the launch intent's extras. Setup serves a config holding a token
 * and waits until AnalyticsManager holds it as JWT_TOKEN, so repository calls start from an
 * initialised SDK. Each test closes the server afterwards.
 */
package com.calvetec.newsfeedsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.calvetec.newsfeedsdk.NewsFeedSdk;
import com.calvetec.newsfeedsdk.utils.AnalyticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.MainLooper;
import testsupport.TestServer;

/** The SDK's repositories, through ApiService, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    /**
     * One tabs card whose single item has postId "a"; the test reads that id back through the
     * parsed response.
     */
    private static final String CARDS = "{\"cards\":[{\"cardType\":\"tabs\",\"items\":[{\"postId\":\"a\"}]}]}";
    private TestServer server;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void startSdk() throws Exception {
        server = TestServer.start().put("sdk/config.json", "{\"token\":\"jwt\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFeedSdk.init(activity, activity.getLifecycle(), "26", "1.2.6", null, true, false);
        MainLooper.idleUntil(() -> AnalyticsManager.Companion.getInstance().getString("JWT_TOKEN").equals("jwt"));
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void podcastHomeTakesFeedTypeAndSourceFromTheLaunchPage() throws Exception {
        server.put("podcasts/home-0.json", CARDS);
        // The extras name the podcast home page, so feed_type and post_source are taken from them
        // and the URL carries skip=0&post_source=push&feed_type=trending.
        AnalyticsManager.Companion.setLaunchIntent(new Intent().putExtra("page", "SDK://podcastHome")
                .putExtra("feed_type", "trending").putExtra("post_source", "push"));
        new PodcastRepository().getPodcastHome("", 0, (response, url, time) -> {
            answers.add(url);
            answers.add(response.getCards().get(0).getItems().get(0).getPostId());
        });
        // The callback arrives asynchronously; two answers mean both the URL and the post id have
        // been recorded.
        MainLooper.idleUntil(() -> answers.size() == 2);
        assertTrue(answers.get(0).toString().contains("skip=0&post_source=push&feed_type=trending"));
        assertEquals("a", answers.get(1));
    }
}
