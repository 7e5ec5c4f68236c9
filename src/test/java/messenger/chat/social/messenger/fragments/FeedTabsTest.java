/*
 * Runs the feed SDK's FeedFragment and EntertainmentFragment in a plain FragmentActivity against a
 * local TestServer that serves JSON by path. Feed pages are served as "feed/<tab>-<page>.json" and
 * single posts as "posts/<id>.json". Each test puts its responses, adds the fragment with
 * commitNow, and steps the main looper with until until the card list reaches the expected size.
 * It then reads titles through data binding. The server starts before each test and closes after
 * it. ScoreFormatter gets the application context before any fragment is shown.
 */
package messenger.chat.social.messenger.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.newsfeedsdk.AdConfig2;
import com.calvetec.newsfeedsdk.NewsFeedSdk;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.activity.MatchesActivity;
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity;
import com.calvetec.newsfeedsdk.dialogs.CommentaryFragment;
import com.calvetec.newsfeedsdk.databinding.NewsCardBinding;
import com.calvetec.newsfeedsdk.databinding.NewsCardVideoBinding;
import com.calvetec.newsfeedsdk.utils.AnalyticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import testsupport.MainLooper;
import testsupport.TestServer;

/** The main screen's Feed and Reels tabs (the SDK's feed), in a host activity as NewMainActivity's pager holds them. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {
    private TestServer server;
    private FragmentActivity host;

    private static String post(String id, String title) {
        // Builds a card holding one post. The id and title are spliced in unescaped, so they must
        // not contain quotes.
        return "{\"items\":[{\"postId\":\"" + id + "\",\"publisherName\":\"Daily\",\"content\":{\"title\":\"" + title + "\"}}]}";
    }

    private static String video(String id, String title) {
        // A media_video card whose media URL points at the local host, named after the id, so no
        // outside network is used.
        return "{\"cardType\":\"media_video\",\"items\":[{\"postId\":\"" + id + "\",\"content\":{\"title\":\"" + title
                + "\",\"mediaList\":[\"http://127.0.0.1:9/" + id + ".mp4\"]}}]}";
    }

    private static String page(String... cards) {
        // Joins the cards into the one page object the server returns for a path.
        return "{\"cards\":[" + String.join(",", cards) + "]}";
    }

    /** Runs the main looper frame by frame (layout included) until done. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each poll advances the main looper by 20 ms, running posted tasks and frame callbacks,
        // then tests the condition.
        MainLooper.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        AdConfig2.ScoreFormatter.setAppContext(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.close();
    }

    private View show(Fragment tab) {
        // commitNow creates the view synchronously, so requireView can return it at once;
        // android.R.id.content is the activity's root container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.requireView();
    }

    private static RecyclerView cards(View feed) {
        ViewPager2 pager = feed.findViewById(R.id.feed_pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The ViewPager2's first child is its internal RecyclerView. The card list is taken from
        // the holder of the current page only.
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.feed_cards);
    }

    private static int count(View feed) {
        RecyclerView.Adapter<?> adapter = cards(feed).getAdapter();
        // Before the first response the list has no adapter, which counts as 0 so until keeps
        // waiting.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String title(View feed, int position) {
        RecyclerView list = cards(feed);
        // Scrolling and one 20 ms frame make sure the holder at that position is bound before it
        // is read. The NewsCardBinding cast suits news cards only, not video cards.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        NewsCardBinding card = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
        return card.titleView.getText().toString();
    }

    @Test
    public void feedTabShowsAPageOfPostsAsCardsAndItsTabsCardNamesItsPages() throws Exception {
        // The first page holds a tabs card and two posts. The expected count of 2 shows the tabs
        // card is drawn in feed_tabs rather than as a list item.
        server.put("feed/for_you-0.json", page("{\"cardType\":\"tabs\",\"items\":[{\"key_id\":\"for_you\",\"content\":{\"title\":\"For you\"}},"
                        + "{\"key_id\":\"cricket\",\"content\":{\"title\":\"Cricket\"}}]}", post("p1", "Park opens"), post("p2", "Trains return")))
                .put("feed/cricket-0.json", page(post("c1", "Squad named")));
        View feed = show(new FeedFragment());
        until(() -> count(feed) == 2);
        assertEquals("Park opens", title(feed, 0));

        LinearLayout tabs = feed.findViewById(R.id.feed_tabs);
        assertEquals("Cricket", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tapping the second tab must move the pager to page 1, mark the tab selected, and load
        // cricket-0.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager2) feed.findViewById(R.id.feed_pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        until(() -> count(feed) == 1);
        assertEquals("Squad named", title(feed, 0));
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPage() throws Exception {
        String[] first = new String[8];
        for (int i = 0; i < 8; i++) first[i] = post("p" + i, "Post " + i);
        server.put("feed/for_you-0.json", page(first)).put("feed/for_you-1.json", page(post("p8", "Post 8")));
        View feed = show(new FeedFragment());
        until(() -> count(feed) == 8);
        // A further second of idling must not fetch the next page; only scrolling to the last
        // card, index 7, loads for_you-1 and brings the count to 9.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, count(feed));
        cards(feed).scrollToPosition(7);
        until(() -> count(feed) == 9);
        assertEquals("Post 8", title(feed, 8));
    }

    @Test
    public void pullingDownAndASecondTapOnTheTabReloadTheFeed() throws Exception {
        server.put("feed/for_you-0.json", page(post("p1", "Old")));
        FeedFragment tab = new FeedFragment();
        View feed = show(tab);
        until(() -> count(feed) == 1);

        // The response changes before the refresh, so the reload must fetch from the server again
        // rather than reuse the first page.
        server.put("feed/for_you-0.json", page(post("p2", "New"), post("p3", "Newer")));
        // Reads SwipeRefreshLayout's private mListener field to call onRefresh exactly as a pull
        // gesture would. This relies on that private field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.findViewById(R.id.feed_refresh))).onRefresh();
        until(() -> count(feed) == 2);
        assertEquals("New", title(feed, 0));

        server.put("feed/for_you-0.json", page(post("p4", "Newest")));
        // refresh is the entry point for a second tap on the tab, and it must also refetch.
        tab.refresh();
        until(() -> count(feed) == 1);
        assertEquals("Newest", title(feed, 0));
    }

    @Test
    public void tappingACardOpensThePostItNames() throws Exception {
        server.put("feed/for_you-0.json", page(post("p1", "Park opens")))
                .put("posts/p1.json", "{\"postId\":\"p1\",\"publisherName\":\"Local Daily\",\"content\":{\"title\":\"Park opens\","
                        + "\"description\":\"<p>Two miles of river.</p>\"}}");
        View feed = show(new FeedFragment());
        until(() -> count(feed) == 1);
        // Called only for its side effect: the holder at position 0 is bound before it is clicked.
        title(feed, 0);
        cards(feed).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsFeedPageActivity.class.getName(), opened.getComponent().getClassName());
        NewsFeedPageActivity page = Robolectric.buildActivity(NewsFeedPageActivity.class, opened).setup().get();
        TextView text = page.findViewById(R.id.page_text);
        // The page activity loads posts/p1.json. Its HTML description appears as plain text, and
        // trim removes any whitespace left around it.
        until(() -> text.getText().length() > 0);
        assertEquals("Two miles of river.", text.getText().toString().trim());
        assertEquals("Park opens", ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        assertEquals("Local Daily", ((TextView) page.findViewById(R.id.page_publisher)).getText().toString());
    }

    @Test
    public void aFeedDeepLinkOpensItsPostOnce() {
        // The deep link is stored before any fragment exists, and showing the fragment opens the
        // post. The null launch intent afterwards shows the link was used up, so it opens only
        // once.
        NewsFeedSdk.handleDeepLink("", new Intent().putExtra("post_id", "p7").putExtra("is_native", "true"));
        show(new FeedFragment());
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsFeedPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p7", opened.getStringExtra("post_id"));
        assertNull(AnalyticsManager.Companion.getLaunchIntent());

        // A link carrying a filename and matchType opens MatchesActivity, whose first fragment
        // must be CommentaryFragment.
        NewsFeedSdk.handleDeepLink("", new Intent().putExtra("filename", "m1").putExtra("matchType", "T20"));
        show(new FeedFragment());
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), opened.getComponent().getClassName());
        MatchesActivity match = Robolectric.buildActivity(MatchesActivity.class, opened).setup().get();
        assertTrue(match.getSupportFragmentManager().getFragments().get(0) instanceof CommentaryFragment);
    }

    @Test
    public void reelsTabShowsTheVideoFeedAndPlaysOnlyWhileActive() throws Exception {
        server.put("feed/reels-0.json", page(video("r1", "Waves"), video("r2", "Lights")));
        EntertainmentFragment tab = new EntertainmentFragment();
        // Marking the tab active before it is shown lets the first video play once its player is
        // attached. setActive(false) must then clear playWhenReady on that same player.
        tab.setActive(true);
        View feed = show(tab);
        until(() -> count(feed) == 2 && cards(feed).getChildCount() > 0);
        NewsCardVideoBinding first = DataBindingUtil.getBinding(cards(feed).getChildAt(0));
        assertEquals("Waves", first.videoTitleText.getText().toString());
        until(() -> first.playerView.getPlayer() != null);
        assertTrue(first.playerView.getPlayer().getPlayWhenReady());

        tab.setActive(false);
        assertFalse(first.playerView.getPlayer().getPlayWhenReady());
    }

    @Test
    public void aFailedLoadShowsTheFeedsErrorState() throws Exception {
        // No response is put for this feed, so its load fails. The error view must become visible
        // and the loader hidden.
        View feed = show(new FeedFragment());
        until(() -> feed.findViewById(R.id.feed_error) != null
                && feed.findViewById(R.id.feed_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feed.findViewById(R.id.feed_loader).getVisibility());
    }
}
