package com.calvetec.newsfeedsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.newsfeedsdk.activity.PWACricketActivity;
import com.calvetec.newsfeedsdk.customview.CommentaryView;
import com.calvetec.newsfeedsdk.customview.PlayerRankingView;
import com.calvetec.newsfeedsdk.customview.ScoreInningsView;
import com.calvetec.newsfeedsdk.dialogs.CommentaryFragment;
import com.calvetec.newsfeedsdk.dialogs.PwaFragment;
import com.calvetec.newsfeedsdk.model.RankingData;
import com.calvetec.newsfeedsdk.utils.AnalyticsManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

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

/** The cricket screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CricketTest {
    private TestServer server;
    private FragmentActivity activity;

    @Before
    public void startSdk() throws Exception {
        server = TestServer.start().put("sdk/config.json", "{\"token\":\"jwt\",\"interests\":[{\"key\":\"cricket\",\"keyId\":\"c1\"}]}");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFeedSdk.init(activity, activity.getLifecycle(), "26", "1.2.6", null, true, false);
        MainLooper.idleUntil(() -> AnalyticsManager.Companion.getInstance().getString("JWT_TOKEN").equals("jwt"));
    }

    @After
    public void stopServer() {
        server.close();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Test
    public void scorecardShowsEachInningsAndCommentaryLoadsOversOnDemand() throws Exception {
        server.put("cricket/scorecard-m1.json", "{\"teama\":\"India\",\"teamb\":\"Australia\",\"innings\":{"
                + "\"first\":{\"scores\":{\"runs\":\"145\",\"wickets\":\"3\",\"overs\":\"20.0\"},"
                + "\"battingDetails\":[{\"batsman\":\"Rohit\",\"howout\":\"c Smith\",\"runs\":\"61\",\"balls\":\"40\"},{\"batsman\":\"Pant\"}],"
                + "\"bowlingDetails\":[{\"bowler\":\"Starc\",\"overs\":\"4\",\"economyrate\":\"7.5\"}],"
                + "\"fallOfWickets\":[{\"batsman\":\"Rahul\",\"score\":\"85\",\"wicketNo\":\"1\",\"overs\":\"9.2\"}],"
                + "\"powerplayDetails\":[{\"name\":\"Mandatory\",\"overs\":\"0.1-6\",\"runs\":\"52\"}]},"
                + "\"second\":{\"scores\":{\"runs\":\"20\",\"wickets\":\"0\",\"overs\":\"3.0\",\"allottedOvers\":\"20\"}}}}")
                .put("cricket/commentary-m1-2-2.json", "{\"Commentary\":[{\"Over\":\"2.6\",\"Commentary\":{\"Runs\":\"4\",\"Commentary\":\"FOUR\"}}]}")
                .put("cricket/commentary-m1-2-1.json", "{\"Commentary\":[{\"Over\":\"1.1\",\"Commentary\":{\"Runs\":\"0\",\"Commentary\":\"dot\"}}]}");
        show(CommentaryFragment.newInstance("m1", "t20", "push"));
        CommentaryView view = activity.findViewById(R.id.g0);
        RecyclerView overs = view.findViewById(R.id.oversRecycler);
        MainLooper.idleUntil(() -> overs.getVisibility() == View.VISIBLE);

        ViewGroup scorecard = view.findViewById(R.id.scorecard);
        assertEquals(2, scorecard.getChildCount());
        List<String> first = texts(scorecard.getChildAt(0));
        for (String shown : new String[]{"India", "145/3", "(20.0)", "Rohit", "c Smith", "61", "Pant", "Starc", "7.5",
                "Rahul", "85/1", "9.2", "POWERPLAY", "Mandatory", "52"}) {
            assertTrue(shown + " in " + first, first.contains(shown));
        }
        assertEquals(View.GONE, ((ScoreInningsView) scorecard.getChildAt(0)).findViewById(R.id.llInningsContent).getVisibility());
        assertTrue(texts(scorecard.getChildAt(1)).contains("Australia"));

        // the second innings' commentary: its latest over (the 3rd) with its balls, the earlier ones on a tap
        assertEquals(3, overs.getAdapter().getItemCount());
        assertEquals("[Australia  Over 3, 2.6  4  FOUR]", texts(overs.getChildAt(0)).toString());
        assertEquals("[Australia  Over 2]", texts(overs.getChildAt(1)).toString());
        overs.getChildAt(1).findViewById(R.id.overTitle).performClick();
        MainLooper.idleUntil(() -> texts(overs.getChildAt(1)).contains("1.1  0  dot"));
    }

    @Test
    public void playerRankingsShowEachFormatAndRole() throws Exception {
        RankingData data = new Gson().fromJson("{\"t20\":{\"batsmen\":[{\"playerName\":\"Babar\",\"teamName\":\"PAK\",\"points\":\"818\"}],"
                + "\"bowlers\":[{\"playerName\":\"Rashid\",\"points\":\"710\"}]},\"odi\":{\"batsmen\":[{\"playerName\":\"Gill\"}]}}", RankingData.class);
        PlayerRankingView view = new PlayerRankingView(activity, null);
        activity.setContentView(view);
        view.setData(data);
        ViewPager2 pages = view.findViewById(R.id.a9);
        MainLooper.idleUntil(() -> texts(pages).contains("Babar"));
        assertTrue(texts(pages).containsAll(List.of("PAK", "818")));

        ((TabLayout) view.findViewById(R.id.h6)).getTabAt(1).select();
        MainLooper.idleUntil(() -> texts(pages).contains("Rashid"));
        view.onItemSelected(null, null, 1, 1);
        MainLooper.idleUntil(() -> texts(pages).contains("Gill"));
    }

    @Test
    public void pwaActivityShowsThePageOfItsLink() {
        String link = "https://cricket.example/live?filename=m1";
        PWACricketActivity pwa = Robolectric.buildActivity(PWACricketActivity.class,
                new Intent().putExtra("link", link).putExtra("interest", "IPL")).setup().get();
        assertEquals("IPL", ((TextView) pwa.findViewById(R.id.titleText)).getText().toString());
        PwaFragment page = (PwaFragment) pwa.getSupportFragmentManager().findFragmentByTag("cricketPWA");
        assertEquals(link, shadowOf((WebView) page.requireView()).getLastLoadedUrl());
        pwa.findViewById(R.id.backBtn).performClick();
        assertTrue(pwa.isFinishing());
    }
}
