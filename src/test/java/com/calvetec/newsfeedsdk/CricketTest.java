/*
 * Drives the SDK's cricket screens under Robolectric against a local TestServer that each test
 * fills with JSON bodies keyed by path before it builds a screen. Every test first runs startSdk,
 * which serves a config with a token and a cricket interest, initialises the SDK on a fresh
 * activity and waits until that token is stored, so screens built afterwards find the SDK
 * configured; stopServer closes the server after each test. A test then builds a fragment, custom
 * view or activity and pumps the main looper with MainLooper.idleUntil until the awaited state
 * appears. It checks the visible text gathered by texts, views located by find, or tabs reached
 * through tab.
 */
package com.calvetec.newsfeedsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.newsfeedsdk.activity.MatchesActivity;
import com.calvetec.newsfeedsdk.activity.PWACricketActivity;
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity;
import com.calvetec.newsfeedsdk.customview.CommentaryListView;
import com.calvetec.newsfeedsdk.customview.CommentaryView;
import com.calvetec.newsfeedsdk.customview.CricketHomeView;
import com.calvetec.newsfeedsdk.customview.LiveMatchesView;
import com.calvetec.newsfeedsdk.customview.NewsFeedList;
import com.calvetec.newsfeedsdk.customview.PlayerRankingView;
import com.calvetec.newsfeedsdk.customview.ScoreInningsView;
import com.calvetec.newsfeedsdk.dialogs.CommentaryFragment;
import com.calvetec.newsfeedsdk.dialogs.ContainerFragment;
import com.calvetec.newsfeedsdk.dialogs.NewsFeedFragment;
import com.calvetec.newsfeedsdk.dialogs.PlayerRankingFragment;
import com.calvetec.newsfeedsdk.dialogs.PwaFragment;
import com.calvetec.newsfeedsdk.model.RankingData;
import com.calvetec.newsfeedsdk.utils.AnalyticsManager;
import com.calvetec.newsfeedsdk.utils.LiveScoreFetcher;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.MainLooper;
import testsupport.TestServer;

/** The cricket screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CricketTest {
    /**
     * Per-test server; the bodies put on it before a screen is built are what that screen loads.
     */
    private TestServer server;
    /**
     * Host activity whose lifecycle the SDK is initialised with, and into which tests add
     * fragments or set custom views as content.
     */
    private FragmentActivity activity;

    @Before
    public void startSdk() throws Exception {
        // The config carries the token the setup waits for and a cricket interest entry with its
        // key id.
        server = TestServer.start().put("sdk/config.json", "{\"token\":\"jwt\",\"interests\":[{\"key\":\"cricket\",\"keyId\":\"c1\"}]}");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFeedSdk.init(activity, activity.getLifecycle(), "26", "1.2.6", null, true, false);
        // Blocks until the config has been fetched and its token stored; without the wait a test
        // could build a screen before the SDK holds its token.
        MainLooper.idleUntil(() -> AnalyticsManager.Companion.getInstance().getString("JWT_TOKEN").equals("jwt"));
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Collects, depth first in child order, the text of every visible TextView at or under view.
     * Only each TextView's own visibility is checked, so a visible TextView inside a GONE parent
     * is still collected, and an empty visible one adds an empty string.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Adds the fragment over the activity's content with commitNow, so its view exists when this
     * returns and can be looked up by id straight after.
     */
    private void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void scorecardShowsEachInningsAndCommentaryLoadsOversOnDemand() throws Exception {
        // The first innings has full details, and Pant has only a name, so an entry with missing
        // fields must still draw. The second innings has only scores. The commentary paths count
        // overs from 0: innings 2 at 3.0 overs has over 3 as its latest, read from
        // commentary-m1-2-2, and over 2 is read from commentary-m1-2-1.
        server.put("cricket/scorecard-m1.json", "{\"teama\":\"India\",\"teamb\":\"Australia\",\"innings\":{"
                + "\"first\":{\"scores\":{\"runs\":\"145\",\"wickets\":\"3\",\"overs\":\"20.0\"},"
                + "\"battingDetails\":[{\"batsman\":\"Rohit\",\"howout\":\"c Smith\",\"runs\":\"61\",\"balls\":\"40\"},{\"batsman\":\"Pant\"}],"
                + "\"bowlingDetails\":[{\"bowler\":\"Starc\",\"overs\":\"4\",\"economyrate\":\"7.5\"}],"
                + "\"fallOfWickets\":[{\"batsman\":\"Rahul\",\"score\":\"85\",\"wicketNo\":\"1\",\"overs\":\"9.2\"}],"
                + "\"powerplayDetails\":[{\"name\":\"Mandatory\",\"overs\":\"0.1-6\",\"runs\":\"52\"}]},"
                + "\"second\":{\"scores\":{\"runs\":\"20\",\"wickets\":\"0\",\"overs\":\"3.0\",\"allottedOvers\":\"20\"}}}}")
                .put("cricket/commentary-m1-2-2.json", "{\"Commentary\":[{\"Over\":\"2.6\",\"Commentary\":{\"Runs\":\"4\",\"Commentary\":\"FOUR\"}}]}")
                .put("cricket/commentary-m1-2-1.json", "{\"Commentary\":[{\"Over\":\"1.1\",\"Commentary\":{\"Runs\":\"0\",\"Commentary\":\"dot\"}}]}");
        // Only match id, format and source are passed; the fragment fetches the scorecard and
        // commentary itself.
        show(CommentaryFragment.newInstance("m1", "t20", "push"));
        CommentaryView view = activity.findViewById(R.id.g0);
        RecyclerView overs = view.findViewById(R.id.oversRecycler);
        // Waits on the overs list turning visible, which this test takes as the sign that both
        // loads have finished.
        MainLooper.idleUntil(() -> overs.getVisibility() == View.VISIBLE);

        ViewGroup scorecard = view.findViewById(R.id.scorecard);
        // One child per innings present in the JSON, first and second.
        assertEquals(2, scorecard.getChildCount());
        List<String> first = texts(scorecard.getChildAt(0));
        // Each string must be a whole TextView text: 145/3 joins runs and wickets, (20.0) wraps
        // the overs, and 85/1 joins the fall-of-wicket score and wicket number.
        for (String shown : new String[]{"India", "145/3", "(20.0)", "Rohit", "c Smith", "61", "Pant", "Starc", "7.5",
                "Rahul", "85/1", "9.2", "POWERPLAY", "Mandatory", "52"}) {
            assertTrue(shown + " in " + first, first.contains(shown));
        }
        // The first innings' details stay collapsed, yet texts found them above because it checks
        // only each TextView's own visibility.
        assertEquals(View.GONE, ((ScoreInningsView) scorecard.getChildAt(0)).findViewById(R.id.llInningsContent).getVisibility());
        // The second innings is headed with teamb.
        assertTrue(texts(scorecard.getChildAt(1)).contains("Australia"));

        // the second innings' commentary: its latest over (the 3rd) with its balls, the earlier ones on a tap
        assertEquals(3, overs.getAdapter().getItemCount());
        // Three items match the second innings' 3.0 overs. Child 0 is the latest over, opened with
        // its one ball; its title joins team and over with two spaces, and each ball joins over,
        // runs and text the same way. Child 1 shows only its title.
        assertEquals("[Australia  Over 3, 2.6  4  FOUR]", texts(overs.getChildAt(0)).toString());
        assertEquals("[Australia  Over 2]", texts(overs.getChildAt(1)).toString());
        // Tapping over 2's title loads its file on demand; the wait ends once its ball row appears
        // under that title.
        overs.getChildAt(1).findViewById(R.id.overTitle).performClick();
        MainLooper.idleUntil(() -> texts(overs.getChildAt(1)).contains("1.1  0  dot"));
    }

    @Test
    public void playerRankingsShowEachFormatAndRole() throws Exception {
        // Parsed straight into RankingData with no server involved: t20 has one batsman and one
        // bowler, and odi only a batsman.
        RankingData data = new Gson().fromJson("{\"t20\":{\"batsmen\":[{\"playerName\":\"Babar\",\"teamName\":\"PAK\",\"points\":\"818\"}],"
                + "\"bowlers\":[{\"playerName\":\"Rashid\",\"points\":\"710\"}]},\"odi\":{\"batsmen\":[{\"playerName\":\"Gill\"}]}}", RankingData.class);
        PlayerRankingView view = new PlayerRankingView(activity, null);
        activity.setContentView(view);
        view.setData(data);
        // The paged rankings; the wait below expects t20 batsmen on show first.
        ViewPager2 pages = view.findViewById(R.id.a9);
        MainLooper.idleUntil(() -> texts(pages).contains("Babar"));
        assertTrue(texts(pages).containsAll(List.of("PAK", "818")));

        ((TabLayout) view.findViewById(R.id.h6)).getTabAt(1).select();
        // Selecting tab 1 must bring the t20 bowler, Rashid, into the pages.
        MainLooper.idleUntil(() -> texts(pages).contains("Rashid"));
        // Calls the view's item-selected callback directly with position 1; the wait then expects
        // Gill, who exists only in the odi data.
        view.onItemSelected(null, null, 1, 1);
        MainLooper.idleUntil(() -> texts(pages).contains("Gill"));
    }

    @Test
    public void rankingScorecardAndContainerPagesShowTheSameWhenMadeAgain() throws Exception {
        // The scorecard needs only teama and one innings for India to be shown.
        server.put("cricket/scorecard-m1.json", "{\"teama\":\"India\",\"teamb\":\"Australia\",\"innings\":{\"first\":{\"scores\":{\"overs\":\"1.0\"}}}}");
        RankingData data = new Gson().fromJson("{\"t20\":{\"bowlers\":[{\"playerName\":\"Rashid\"}]}}", RankingData.class);
        // A separate host, so the recreate below leaves the shared activity alone.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PlayerRankingFragment ranking = PlayerRankingFragment.newInstance(data, 1, 0);
        // All three fragments are added in one synchronous transaction under the tags looked up
        // after recreation.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, ranking, "ranking")
                .add(android.R.id.content, CommentaryFragment.newInstance("m1", "t20", "push"), "scorecard")
                .add(android.R.id.content, ContainerFragment.Companion.newInstance(1), "container").commitNow();
        // the ranking's view made again, as on coming back from the back stack
        host.get().getSupportFragmentManager().beginTransaction().detach(ranking).commitNow();
        // Detach then attach destroys and rebuilds the ranking's view while the fragment object
        // lives on; its list must still hold the one bowler.
        host.get().getSupportFragmentManager().beginTransaction().attach(ranking).commitNow();
        assertEquals(1, ((RecyclerView) ranking.requireView().findViewById(R.id.rvPlayersRanking)).getAdapter().getItemCount());

        // Destroys and rebuilds the activity; the fragment manager restores the three fragments
        // under their tags, and each must show its content again.
        host.recreate();
        FragmentManager pages = host.get().getSupportFragmentManager();
        MainLooper.idleUntil(() -> texts(pages.findFragmentByTag("ranking").requireView()).contains("Rashid"));
        MainLooper.idleUntil(() -> texts(pages.findFragmentByTag("scorecard").requireView()).contains("India"));
        // For the container page, a CommentaryListView anywhere under its view is what counts as
        // being shown.
        assertNotNull(find(pages.findFragmentByTag("container").requireView(), CommentaryListView.class));
    }

    @Test
    public void pwaActivityShowsThePageOfItsLink() {
        String link = "https://cricket.example/live?filename=m1";
        // The link and interest travel as extras; the interest becomes the screen's title.
        PWACricketActivity pwa = Robolectric.buildActivity(PWACricketActivity.class,
                new Intent().putExtra("link", link).putExtra("interest", "IPL")).setup().get();
        assertEquals("IPL", ((TextView) pwa.findViewById(R.id.titleText)).getText().toString());
        // The page fragment is held under the tag cricketPWA.
        PwaFragment page = (PwaFragment) pwa.getSupportFragmentManager().findFragmentByTag("cricketPWA");
        // The fragment's root view is the WebView itself, and its shadow records the last URL
        // loaded, which must be the link unchanged.
        assertEquals(link, shadowOf((WebView) page.requireView()).getLastLoadedUrl());
        // The back button finishes the activity.
        pwa.findViewById(R.id.backBtn).performClick();
        assertTrue(pwa.isFinishing());
    }

    /** The tab at [position] of a tab strip, scrolled into view. */
    private static View tab(RecyclerView strip, int position) {
        // Scrolling and then idling the main looper lets the RecyclerView lay out a holder for an
        // off-screen position; without that, findViewHolderForAdapterPosition returns null and
        // itemView throws.
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null when none is.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Two match cards: m1 with both teams and their ids, which the live scores in
     * liveMatchesShowLiveScoresViewAllAndTheNotificationSwitch are paired with, and m2 with only
     * teama Nepal, which the all-matches screen is checked for.
     */
    private static final String MATCHES = "{\"cards\":[{\"cardType\":\"cricket_matches\",\"items\":[{\"matchfile\":\"m1\",\"teama\":\"India\",\"teamb\":\"Australia\","
            + "\"teama_Id\":\"1\",\"teamb_Id\":\"2\"}]},{\"cardType\":\"cricket_matches\",\"items\":[{\"matchfile\":\"m2\",\"teama\":\"Nepal\"}]}]}";

    @Test
    @SuppressWarnings("unchecked")
    public void cricketHomeShowsItsTabsAndEachTabsPage() throws Exception {
        // Six tab keys give six tabs, but only five pages are expected, and the loop below pairs
        // pages 0 to 4 with the first five keys, so other gets a tab and no page. Teams is the
        // only tab given a content title.
        server.put("cricket/home-0.json", "{\"cards\":[{\"cardType\":\"tabs\",\"items\":[{\"key_id\":\"team_ranking\",\"content\":{\"title\":\"Teams\"}},"
                + "{\"key_id\":\"player_ranking\"},{\"key_id\":\"results\"},{\"key_id\":\"upcoming_matches\"},{\"key_id\":\"cricket_news\"},{\"key_id\":\"other\"}]}]}")
                .put("cricket/player-ranking.json", "{\"cards\":[{\"items\":[{\"content\":{\"title\":\"ICC team rankings\"}}]}]}")
                .put("cricket/schedule-results-0.json", "{\"cards\":[{\"items\":[{\"content\":{\"title\":\"India won by 5 runs\"}}]}]}")
                .put("cricket/schedule-upcoming_matches-0.json", "{\"cards\":[{\"items\":[{\"content\":{\"title\":\"Final tomorrow\"}}]}]}");
        CricketHomeView home = new CricketHomeView(activity, null);
        activity.setContentView(home);
        // The progress bar going GONE marks the home load as finished.
        MainLooper.idleUntil(() -> home.getBinding().getProgressBar().getVisibility() == View.GONE);
        RecyclerView tabs = home.getBinding().getTabsRecycler();
        ViewPager2 pages = home.getBinding().getViewPager();
        assertEquals(6, tabs.getAdapter().getItemCount());
        assertEquals(5, pages.getAdapter().getItemCount());
        // Tab 0's label comes from its content title.
        assertEquals("Teams", ((TextView) tab(tabs, 0)).getText().toString());

        // In tab order, each entry is either a view class that must appear somewhere in the pager
        // or a text that must be visible there.
        Object[] shown = {CommentaryListView.class, "ICC team rankings", "India won by 5 runs", "Final tomorrow", NewsFeedList.class};
        for (int i = 0; i < 5; i++) {
            // Tapping a tab must move the pager to the same index and mark that tab selected.
            tab(tabs, i).performClick();
            // i changes on every pass and so can't be captured by the lambda; page is new each
            // pass and effectively final.
            Object page = shown[i];
            // The cast to a View class is unchecked, hence the annotation on the method.
            MainLooper.idleUntil(() -> page instanceof Class ? find(pages, (Class<? extends View>) page) != null : texts(pages).contains(page));
            assertEquals(i, pages.getCurrentItem());
            assertTrue(tab(tabs, i).isSelected());
        }
    }

    @Test
    public void liveMatchesShowLiveScoresViewAllAndTheNotificationSwitch() throws Exception {
        // Innings are paired with teams by BattingteamId. Team 1, India, batted First and Third,
        // shown as 145/3 (20 ov) & 12/0 (2.1 ov); team 2, Australia, batted Second, shown as 150/9
        // (20 ov). Overs keep their text, 20 or 2.1.
        server.put("cricket/schedule-live_matches-0.json", MATCHES).put("cricket/live-scores.json", "[{\"data\":{\"filename\":\"m1\",\"Innings\":{"
                + "\"First\":{\"BattingteamId\":\"1\",\"Runs\":\"145\",\"Wickets\":\"3\",\"Overs\":\"20\"},"
                + "\"Second\":{\"BattingteamId\":\"2\",\"Runs\":\"150\",\"Wickets\":\"9\",\"Overs\":\"20\"},"
                + "\"Third\":{\"BattingteamId\":\"1\",\"Runs\":\"12\",\"Wickets\":\"0\",\"Overs\":\"2.1\"}}}}]");
        // Notifications start off, so the later switch click is the one that turns them on.
        Constants.INSTANCE.setNotificationEnabled(false);
        LiveMatchesView strip = new LiveMatchesView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(strip);
        RecyclerView list = strip.getBinding().getRecyclerView();
        // An adapter being set marks the match list as loaded.
        MainLooper.idleUntil(() -> list.getAdapter() != null);
        // The scores arrive on the fetcher's thread; the strip shows them 100 ms after, on the main looper.
        MainLooper.idleUntil(() -> {
            // Each pass moves the main looper's clock on by 20 ms, so the 100 ms delay passes over
            // a few rounds while the fetcher's thread keeps running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(list).containsAll(List.of("145/3 (20 ov) & 12/0 (2.1 ov)", "150/9 (20 ov)"));
        });
        // Two refreshes must leave the fetcher's static listener list the same size: refreshing
        // must not register one more listener each time.
        int listeners = liveScoreListeners();
        strip.refresh();
        strip.refresh();
        assertEquals(listeners, liveScoreListeners());

        // View all must start MatchesActivity.
        strip.getBinding().getViewAll().performClick();
        Intent viewAll = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), viewAll.getComponent().getClassName());
        // Robolectric only records started intents, so the recorded one is launched here by hand.
        MatchesActivity matches = Robolectric.buildActivity(MatchesActivity.class, viewAll).setup().get();
        // Nepal, from the second match card, must appear on the all-matches screen.
        MainLooper.idleUntil(() -> texts(matches.findViewById(R.id.I4)).contains("Nepal"));

        // Clicking the notification switch must subscribe to the cricket topic.
        strip.getBinding().getSwitchLayout().getSwitchCompat().performClick();
        assertTrue(FirebaseMessaging.getInstance().topics().contains("cricket"));
        // The setting outlives the strip: a newly built strip's switch starts checked.
        LiveMatchesView again = new LiveMatchesView(activity, Robolectric.buildAttributeSet().build());
        assertTrue(again.getBinding().getSwitchLayout().getSwitchCompat().isChecked());
    }

    /**
     * Reads LiveScoreFetcher's private static listeners list by reflection; get(null) works only
     * because the field is static, and renaming the field makes this throw NoSuchFieldException.
     */
    private static int liveScoreListeners() throws Exception {
        Field listeners = LiveScoreFetcher.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(null)).size();
    }

    @Test
    public void matchCardsShowTheirTeamsScoresAndStatus() throws Exception {
        // The Kenya card has scores for both innings and a status, and the Nepal card has only a
        // status.
        server.put("cricket/schedule-results-0.json", "{\"cards\":[{\"cardType\":\"cricket_matches\",\"items\":[{\"teama\":\"Kenya\","
                + "\"teamb\":\"Uganda\",\"inn_score_1\":\"120/8\",\"inn_score_2\":\"121/4\",\"match_status\":\"Uganda won\"}]},"
                + "{\"cardType\":\"cricket_matches\",\"items\":[{\"teama\":\"Nepal\",\"teamb\":\"Oman\",\"match_status\":\"Starts 14:00\"}]}]}");
        // The matchesMode extra selects which schedule is fetched, here results.
        MatchesActivity results = Robolectric.buildActivity(MatchesActivity.class, new Intent().putExtra("matchesMode", "results")).setup().get();
        View list = results.findViewById(R.id.I4);
        MainLooper.idleUntil(() -> texts(list).contains("Nepal"));
        // Exact order per card: team a, its score, team b, its score, status. Nepal's card adds no
        // score entries, not even empty ones, so its score views must not be visible.
        assertEquals(List.of("Kenya", "120/8", "Uganda", "121/4", "Uganda won", "Nepal", "Oman", "Starts 14:00"), texts(list));
    }

    @Test
    public void aLiveMatchCardOpensItsMatch() throws Exception {
        server.put("cricket/schedule-live_matches-0.json", MATCHES);
        LiveMatchesView strip = new LiveMatchesView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(strip);
        RecyclerView list = strip.getBinding().getRecyclerView();
        MainLooper.idleUntil(() -> list.getAdapter() != null);
        // An extra idle lets the list lay out, so holder 0 exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a live card opens MatchesActivity with the card's matchfile as the filename
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("m1", match.getStringExtra("filename"));
    }

    @Test
    public void eachInningsCommentaryIsTitledWithItsOwnTeam() throws Exception {
        // Oman batted first for 50 overs and Nepal second for 1. The empty commentary files sit at
        // over indexes 0 and 49, each innings' latest over counted from 0.
        server.put("cricket/scorecard-m2.json", "{\"teama\":\"Oman\",\"teamb\":\"Nepal\",\"innings\":{"
                + "\"first\":{\"scores\":{\"overs\":\"50.0\"}},\"second\":{\"scores\":{\"overs\":\"1.0\"}}}}")
                .put("cricket/commentary-m2-2-0.json", "{\"Commentary\":[]}").put("cricket/commentary-m2-1-49.json", "{\"Commentary\":[]}");
        show(CommentaryFragment.newInstance("m2", "odi", "push"));
        CommentaryView view = activity.findViewById(R.id.g0);
        RecyclerView overs = view.findViewById(R.id.oversRecycler);
        // The second innings is shown first and titled with teamb, Nepal. The child-count check
        // keeps getChildAt(0) from returning null while the list is still empty.
        MainLooper.idleUntil(() -> overs.getChildCount() > 0 && texts(overs.getChildAt(0)).get(0).equals("Nepal  Over 1"));
        // Tab 0 of the innings tabs switches to the first innings, titled with teama, Oman, at
        // over 50.
        tab(view.findViewById(R.id.inningsTabs), 0).performClick();
        MainLooper.idleUntil(() -> overs.getChildCount() > 0 && texts(overs.getChildAt(0)).get(0).equals("Oman  Over 50"));
    }

    @Test
    public void theCricketNewsPageDrawsNoTabsCard() throws Exception {
        // The only tab is cricket_news, and a second card holds one post. The news page must show
        // the post but not draw the tabs card, whose title News would otherwise appear in the
        // pager.
        server.put("cricket/home-0.json", "{\"cards\":[{\"cardType\":\"tabs\",\"items\":[{\"key_id\":\"cricket_news\",\"content\":{\"title\":\"News\"}}]},"
                + "{\"items\":[{\"postId\":\"p1\",\"content\":{\"title\":\"Toss won\"}}]}]}");
        CricketHomeView home = new CricketHomeView(activity, null);
        activity.setContentView(home);
        ViewPager2 pages = home.getBinding().getViewPager();
        MainLooper.idleUntil(() -> texts(pages).contains("Toss won"));
        assertFalse(texts(pages).contains("News"));
    }

    @Test
    public void aCricketHomeWithoutATabsCardShowsNoPages() throws Exception {
        // With no tabs card, the pager still gets an adapter, but it must hold no pages.
        server.put("cricket/home-0.json", "{\"cards\":[{\"cardType\":\"cricket_matches\",\"items\":[]}]}");
        CricketHomeView home = new CricketHomeView(activity, null);
        activity.setContentView(home);
        ViewPager2 pages = home.getBinding().getViewPager();
        MainLooper.idleUntil(() -> pages.getAdapter() != null);
        assertEquals(0, pages.getAdapter().getItemCount());
    }

    @Test
    public void pwaTabsActivityShowsItsTabsWithTheNewsTabAsTheFeed() throws Exception {
        // Three tab items: live and points carry links whose filename parameters are a and b, and
        // cricket_news carries none.
        server.put("cricket/tabs.json", "{\"cards\":[{\"items\":[{\"key_id\":\"live\",\"pwaLink\":\"https://c.example/live?filename=a\"},"
                + "{\"key_id\":\"cricket_news\"},{\"key_id\":\"points\",\"pwaLink\":\"https://c.example/table?filename=b\"}]}]}");
        List<String> files = new ArrayList<>();
        // Registers, under the key test, a listener that records each filename the activity
        // reports.
        NewsFeedSdk.Companion.getPwaLinkListeners().put("test", files::add);
        // The launch link's filename is b, which matches the points link at index 2, so the pager
        // must open there and report b once.
        PWACricketTabsActivity tabs = Robolectric.buildActivity(PWACricketTabsActivity.class,
                new Intent().putExtra("link", "https://c.example/x?filename=b&v=2")).setup().get();
        MainLooper.idleUntil(() -> tabs.binding.getViewPager().getAdapter() != null);
        assertEquals(2, tabs.binding.getViewPager().getCurrentItem());
        assertEquals(List.of("b"), files);
        // Tabs with a pwaLink become PwaFragment pages, and cricket_news becomes the feed.
        assertTrue(tabs.getFragments().get(0) instanceof PwaFragment);
        assertTrue(tabs.getFragments().get(1) instanceof NewsFeedFragment);
        // Tapping tab 0 must report its filename, a, as the second entry.
        tab(tabs.binding.getTabsRecycler(), 0).performClick();
        MainLooper.idleUntil(() -> files.size() == 2);
        assertEquals("a", files.get(1));
        // Back must finish the activity rather than step back through the tabs.
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void failedLoadsHideTheLoadersAndTheLiveStripAndSaySo() throws Exception {
        // Stops the server, so every load that follows fails.
        server.server.stop();
        // Launched with no extras; its tabs load fails like the rest.
        PWACricketTabsActivity tabs = Robolectric.buildActivity(PWACricketTabsActivity.class).setup().get();
        CricketHomeView home = new CricketHomeView(activity, null);
        LiveMatchesView strip = new LiveMatchesView(activity, Robolectric.buildAttributeSet().build());
        // Twenty rounds of idling and sleeping 20 ms, about 400 ms in all, give the failing
        // background requests time to post their results to the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, tabs.binding.getLoader().getVisibility());
        // The tabs never loaded, so no adapter was ever set.
        assertNull(tabs.binding.getViewPager().getAdapter());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
        assertEquals(View.GONE, home.getBinding().getProgressBar().getVisibility());
        // Exactly two failures are announced by toast, and the latest reads Couldn't load cricket.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Couldn't load cricket.", ShadowToast.getTextOfLatestToast());
        // The live strip hides its whole container on failure.
        assertEquals(View.GONE, strip.getBinding().getContainer().getVisibility());
    }
}
