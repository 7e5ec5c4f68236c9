/*
 * Drives the crypto fragments against the local test server inside an activity whose content is a
 * single container with id R.id.container. Setup serves a token, waits until the SDK holds it and
 * empties Constants' cards map. Each test puts the JSON answers it needs under server paths, shows
 * fragments in the container, waits on the main looper for the lists to fill, and then reads back
 * what the server received or now keeps.
 */
package com.calvetec.newsfeedsdk.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.Constants;
import com.calvetec.newsfeedsdk.NewsFeedSdk;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.utils.AnalyticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.MainLooper;
import testsupport.TestServer;

/** The crypto screens against the replacement server, in a host whose fragment container is R.id.container. */
@RunWith(RobolectricTestRunner.class)
public class CryptoScreensTest {
    /**
     * Two crypto_alert cards, for bitcoin and ethereum, with post ids p1 and p2; they serve as a
     * feed page, an alert list and a coin detail answer alike.
     */
    private static final String TWO_CARDS = "{\"cards\":[{\"cardType\":\"crypto_alert\",\"items\":[{\"coinId\":\"bitcoin\",\"postId\":\"p1\"}]},"
            + "{\"cardType\":\"crypto_alert\",\"items\":[{\"coinId\":\"ethereum\",\"postId\":\"p2\"}]}]}";
    private TestServer server;
    private FragmentActivity activity;

    @Before
    public void startSdk() throws Exception {
        server = TestServer.start().put("sdk/config.json", "{\"token\":\"jwt\"}");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.container);
        activity.setContentView(container);
        NewsFeedSdk.init(activity, activity.getLifecycle(), "26", "1.2.6", null, true, false);
        MainLooper.idleUntil(() -> AnalyticsManager.Companion.getInstance().getString("JWT_TOKEN").equals("jwt"));
        // Constants is one shared object, so cards cached by an earlier test would stay in its
        // map; the coin detail test shows that screens read cards from it.
        Constants.INSTANCE.getCardsMap().clear();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * commitNow adds the fragment synchronously, so its views and binding exist by the time it is
     * returned.
     */
    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        return fragment;
    }

    /**
     * Returns -1 while no adapter is set, so a wait on a count cannot pass before the list is
     * wired up.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Each key is looked up under the given view and tapped in the order given.
     */
    private void tap(View view, int... keys) {
        for (int key : keys) view.findViewById(key).performClick();
    }

    @Test
    public void feedPagesAndSendsTheImpressionsOfTheLastPage() throws Exception {
        // home-0 answers the first page with p1 and p2, and home-1 answers the second page with
        // p3.
        server.put("crypto/home-0.json", TWO_CARDS)
                .put("crypto/home-1.json", "{\"cards\":[{\"cardType\":\"crypto_alert\",\"items\":[{\"postId\":\"p3\"}]}]}");
        CryptoFeedFragment fragment = show(CryptoFeedFragment.Factory.newInstance());
        // The first page (two cards and the load_more card) fits the screen, so the next page is asked for at once.
        MainLooper.idleUntil(() -> count(fragment.binding.recyclerView) == 4);
        assertEquals(View.GONE, fragment.binding.loader.getVisibility());
        // After two pages have loaded, the fragment's page counter stands at 2.
        assertEquals(2, fragment.getPage());
        MainLooper.idleUntil(() -> new java.io.File(server.dir, "impressions.json").isFile());
        String sent = server.read("impressions.json");
        // The impressions sent for the first page carry both of its posts together with the URL
        // they came from.
        assertTrue(sent, sent.contains("\"postId\":\"p1\"") && sent.contains("\"postId\":\"p2\"")
                && sent.contains("crypto/home?page=0"));
    }

    @Test
    public void searchFindsCoinsByNameAndReturnsThePickedCoin() throws Exception {
        CryptoSearchFragment fragment = searchOverTwoCoinPages();
        assertEquals(View.VISIBLE, fragment.binding.searchText.getVisibility());
        // Filtering the loaded coins happens at once: "eth" leaves only Ethereum.
        fragment.binding.searchText.setText("eth");
        assertEquals(1, count(fragment.binding.coinList));
        // The server searches every stored page, also those the list has not reached (it stops at a missing page);
        // its coins join the list from the next keystroke on.
        MainLooper.idleUntil(() -> {
            fragment.binding.searchText.setText("Ethereum C");
            return count(fragment.binding.coinList) > 0;
        });

        // Idling lets the RecyclerView lay out its rows, so findViewHolderForAdapterPosition
        // returns a holder.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = fragment.binding.coinList.findViewHolderForAdapterPosition(0);
        assertEquals("Ethereum Classic", ((TextView) row.itemView.findViewById(R.id.coinName)).getText().toString());
        row.itemView.performClick();
        // Picking a coin ends the host activity with RESULT_OK and the coin id under "CoinId".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ethereum-classic", shadowOf(activity).getResultIntent().getStringExtra("CoinId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchAnswersAddEachCoinOnce() throws Exception {
        CryptoSearchFragment fragment = searchOverTwoCoinPages();
        // Each keystroke may start its own search; the count of three after closing shows that
        // overlapping answers add each coin only once.
        for (String typed : new String[] {"e", "et", "eth"}) fragment.binding.searchText.setText(typed);
        MainLooper.idleUntil(() -> {
            fragment.binding.searchText.setText("ethereum c");
            return count(fragment.binding.coinList) > 0;
        });
        // Waits out late answers to the earlier keystrokes so that they are counted too.
        settle();
        // Closing the search shows every coin seen: the page's two and the one only the search found.
        fragment.binding.searchIcon.performClick();
        assertEquals(3, count(fragment.binding.coinList));
    }

    /** The search screen with its field open, over a first coin page of two coins and a later page the list never loads. */
    private CryptoSearchFragment searchOverTwoCoinPages() throws Exception {
        // No page is stored between the first page and this one, so paging stops at the gap and
        // Ethereum Classic can be reached only through search.
        server.put("crypto/coins-0.json", "{\"cards\":{\"items\":[{\"coinId\":\"bitcoin\",\"coinName\":\"Bitcoin\"},"
                + "{\"coinId\":\"ethereum\",\"coinName\":\"Ethereum\"}]}}")
                .put("crypto/coins-5.json", "{\"cards\":{\"items\":[{\"coinId\":\"ethereum-classic\",\"coinName\":\"Ethereum Classic\"}]}}");
        CryptoSearchFragment fragment = show(CryptoSearchFragment.newInstance(""));
        MainLooper.idleUntil(() -> count(fragment.binding.coinList) == 3);
        // Opens the search field; the tests tap the same icon again to close it.
        fragment.binding.searchIcon.performClick();
        return fragment;
    }

    /** The texts of the views [ids] in the row at [position] of [list]. */
    private static String row(RecyclerView list, int position, int... ids) {
        // Idles first so that rows changed by the latest adapter update are laid out and have
        // holders.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder texts = new StringBuilder();
        // The texts are joined with single spaces, e.g. "Cardano ADA 0.4412".
        for (int id : ids) texts.append(texts.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        return texts.toString();
    }

    @Test
    public void coinCardsShowTheCoinAndItsPriceAndAlertCardsTheirBound() throws Exception {
        server.put("crypto/home-0.json", "{\"cards\":[{\"cardType\":\"crypto_watchlist\",\"items\":[{\"coinName\":\"Cardano\","
                + "\"coinSymbol\":\"ADA\",\"current_price\":0.4412}]}]}")
                .put("crypto/alerts.json", "{\"cards\":[{\"cardType\":\"crypto_alert\",\"below\":120.5,\"items\":[{\"coinName\":\"Solana\"}]}]}");
        CryptoFeedFragment feed = show(CryptoFeedFragment.Factory.newInstance());
        MainLooper.idleUntil(() -> count(feed.binding.recyclerView) > 1);
        // The price is shown as served, with all four decimals of 0.4412.
        assertEquals("Cardano ADA 0.4412", row(feed.binding.recyclerView, 0, R.id.coinName, R.id.coinSymbol, R.id.coinPrice));
        CryptoAlertFragment alerts = show(CryptoAlertFragment.newInstance(false));
        MainLooper.idleUntil(() -> count(alerts.binding.recyclerView) == 1);
        // An alert card with a below value shows "below" and its bound, 120.5, next to the coin.
        assertEquals("Solana below 120.5", row(alerts.binding.recyclerView, 0, R.id.coinName, R.id.alertBound));
    }

    @Test
    public void coinDetailShowsItsCardsThenFromTheCache() throws Exception {
        server.put("crypto/coins/bitcoin-overview.json", TWO_CARDS);
        CoinDetailFragment first = show(CoinDetailFragment.Factory.create("bitcoin", "overview"));
        MainLooper.idleUntil(() -> count(first.binding.recyclerView) == 2);
        // With the server stopped, the second screen can get its cards only from the cache the
        // first screen filled.
        server.server.stop();
        CoinDetailFragment again = show(CoinDetailFragment.Factory.create("bitcoin", "overview"));
        assertEquals(2, count(again.binding.recyclerView));
        // The loader stays hidden because the cards are already there.
        assertEquals(View.GONE, again.binding.loader.getVisibility());
    }

    @Test
    public void alertEditorTakesThePadsPriceAndCreatesTheAlert() throws Exception {
        // The served price 100.004 is expected to show as "$100.00", with two decimals.
        server.put("crypto/coins/bitcoin-.json", "{\"cards\":[{\"items\":[{\"current_price\":100.004}]}]}");
        CryptoAlertFragment2 editor = CryptoAlertFragment2.newInstance("bitcoin", "Bitcoin", "", 90.0, null);
        // Added to the back stack and committed asynchronously, so executePendingTransactions must
        // run before the binding is read.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, editor).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        MainLooper.idleUntil(() -> editor.binding.currentPrice.getText().toString().equals("$100.00"));
        tap(editor.binding.numPad, R.id.v2, R.id.j2, R.id.n2, R.id.i2, R.id.v2, R.id.n2, R.id.X4);
        assertEquals("150", editor.binding.editPrice.getText().toString());
        // The up icon shows because the entered 150 lies above the current price of 100.00.
        assertEquals(R.drawable.ic_price_up, shadowOf(editor.binding.directionIcon.getDrawable()).getCreatedFromResId());
        editor.binding.submitButton.performClick();
        // The progress bar shows while the create request is out.
        assertEquals(View.VISIBLE, editor.binding.progressBar.getVisibility());
        // On success the alert list takes the editor's place and shows the alert the server now keeps.
        MainLooper.idleUntil(() -> !editor.isAdded());
        CryptoAlertFragment list = (CryptoAlertFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        MainLooper.idleUntil(() -> count(list.binding.recyclerView) == 1);
        String kept = server.read("crypto/alerts.json");
        // The kept alert uses above with 150.0 and carries no below, matching a target above the
        // current price.
        assertTrue(kept, kept.contains("\"above\":150.0") && kept.contains("\"coinId\":\"bitcoin\"") && !kept.contains("below"));
    }

    @Test
    public void alertEditorSendsNothingForAPriceThatIsNoNumber() throws Exception {
        CryptoAlertFragment2 editor = show(CryptoAlertFragment2.newInstance("bitcoin", "Bitcoin", "", 90.0, 100.0));
        tap(editor.binding.numPad, R.id.k2, R.id.v2, R.id.k2, R.id.v2, R.id.l2);
        // The entry "2.2.3" has two dots, so the pad accepts it as text even though it is not a
        // number.
        assertEquals("2.2.3", editor.binding.editPrice.getText().toString());
        editor.binding.submitButton.performClick();
        // Submit is refused before any request goes out: the button stays and no progress shows.
        assertEquals(View.VISIBLE, editor.binding.submitButton.getVisibility());
        assertEquals(View.GONE, editor.binding.progressBar.getVisibility());
        // The pause gives any request time to reach the server; alerts.json stays absent.
        Thread.sleep(300);
        assertNull(server.read("crypto/alerts.json"));
    }

    @Test
    public void padKeepsTheZeroBeforeADot() {
        CryptoAlertFragment2 editor = show(CryptoAlertFragment2.newInstance("bitcoin", "Bitcoin", "", 90.0, 100.0));
        tap(editor.binding.numPad, R.id.j2, R.id.X4, R.id.v2, R.id.n2);
        // The entry reads "0.5", so the zero typed before the dot is kept and not dropped as a
        // leading zero.
        assertEquals("0.5", editor.binding.editPrice.getText().toString());
    }

    /** Runs the main looper for a while, for answers that change nothing that shows. */
    private static void settle() throws InterruptedException {
        // 75 passes of 20 ms give about 1.5 seconds of idling, plus the time each pass takes.
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void screensLeftBeforeTheirAnswersDoNotFail() throws Exception {
        server.put("crypto/home-0.json", TWO_CARDS).put("crypto/alerts.json", TWO_CARDS)
                .put("crypto/coins-0.json", "{\"cards\":{\"items\":[{\"coinId\":\"bitcoin\",\"coinName\":\"Bitcoin\"}]}}");
        List<Throwable> failures = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects anything reported as uncaught on this thread, so the assertion below can list
        // it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        try {
            CryptoAlertFragment2 editor = show(CryptoAlertFragment2.newInstance("bitcoin", "Bitcoin", "", 90.0, 100.0));
            tap(editor.binding.numPad, R.id.j2, R.id.n2, R.id.i2);
            editor.binding.submitButton.performClick();
            // Every screen is shown and then removed before its answers arrive, including the
            // editor while its create request is out.
            Fragment[] left = {editor, show(CryptoFeedFragment.Factory.newInstance()), show(CryptoSearchFragment.newInstance("")),
                    show(CryptoAlertFragment.newInstance(false)), show(CryptoAlertFragment.newInstance(true))};
            for (Fragment fragment : left) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
            // The delayed alert load would start now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Waits until the server has stored the editor's alert, so that request's answer
            // arrives after its fragment is gone.
            MainLooper.idleUntil(() -> new java.io.File(server.dir, "crypto/alerts.json").length() > TWO_CARDS.length());
            settle();
            assertEquals("[]", failures.toString());
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        } finally {
            // The previous handler is restored even when an assertion fails, so later tests on
            // this thread are unaffected.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void alertListShowsTheCardsOfARefreshAfterAnEmptyLoad() throws Exception {
        server.put("crypto/alerts.json", "{\"cards\":[]}");
        CryptoAlertFragment list = show(CryptoAlertFragment.newInstance(false));
        MainLooper.idleUntil(() -> list.binding.emptyView.getVisibility() == View.VISIBLE);
        server.put("crypto/alerts.json", TWO_CARDS);
        // After the empty state, a refresh must make the list visible again and bring back See
        // all.
        list.refreshCryptoAlert();
        MainLooper.idleUntil(() -> list.binding.btnSeeAll.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.binding.recyclerView.getVisibility());
        assertEquals(2, count(list.binding.recyclerView));
    }

    @Test
    public void alertListShowsTheAlertsWithSeeAllAndRefresh() throws Exception {
        server.put("crypto/alerts.json", TWO_CARDS);
        CryptoAlertFragment list = show(CryptoAlertFragment.newInstance(false));
        MainLooper.idleUntil(() -> count(list.binding.recyclerView) == 2);
        assertEquals(View.VISIBLE, list.binding.btnSeeAll.getVisibility());

        boolean[] refreshed = {false};
        // The registered refreshable stands in for the host app; tapping refresh must reach it.
        AnalyticsManager.Companion.register(() -> refreshed[0] = true);
        list.binding.btnRefresh.performClick();
        assertTrue(refreshed[0]);
        server.put("crypto/alerts.json", "{\"cards\":[]}");
        AnalyticsManager.Companion.getRefreshable().refreshCryptoAlert();
        MainLooper.idleUntil(() -> list.binding.emptyView.getVisibility() == View.VISIBLE);
        // An empty answer shows the empty view and hides See all.
        assertEquals(View.GONE, list.binding.btnSeeAll.getVisibility());
        server.put("crypto/alerts.json", TWO_CARDS);
        list.refreshCryptoAlert();
        MainLooper.idleUntil(() -> list.binding.btnSeeAll.getVisibility() == View.VISIBLE);

        // See all puts CryptoAlertListFragment in this fragment's place, and that fragment's root
        // view is itself the list of two alerts.
        list.binding.tvSeeAll.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment all = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(all instanceof CryptoAlertListFragment);
        MainLooper.idleUntil(() -> count(all.getView()) == 2);
        assertFalse(list.isAdded());
    }
}
