/*
 * Inflates the SDK's card layouts through DataBindingUtil, fills their variables and checks the
 * texts shown and the listener calls that a tap produces. A dynamic proxy writes every listener
 * call into calls, and texts walks the view tree to list what is visible, so each test compares
 * plain lists of strings. Also covers DataBinderMapperImpl's tag check and how ReportIssueAdapter
 * picks and clears a single reason.
 */
package com.calvetec.newsfeedsdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.DataBinderMapperImpl;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.adapters.FeedReportIssueModel;
import com.calvetec.newsfeedsdk.adapters.ReportIssueAdapter;
import com.calvetec.newsfeedsdk.adapters.ReportIssueListener;
import com.calvetec.newsfeedsdk.listeners.CardClickHandler;
import com.calvetec.newsfeedsdk.listeners.CardHandler;
import com.calvetec.newsfeedsdk.listeners.ItemClickListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK's cards through DataBindingUtil and the mapper: what they show and where a tap goes. */
@RunWith(RobolectricTestRunner.class)
public class CardBindingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** A listener that writes each call down as "method view-class [other args]". */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // The proxy expects every listener method to take the tapped View first; the remaining
        // arguments are printed with Arrays.toString, so a click with position 3 is recorded as
        // "onItemClick CardView [3]".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object[] rest = Arrays.copyOfRange(args, 1, args.length);
            calls.add(method.getName() + " " + ((View) args[0]).getClass().getSimpleName() + " " + Arrays.toString(rest));
            return null;
        });
    }

    /**
     * A null parent with attach false gives an unattached root, which is enough for binding and
     * performClick.
     */
    private <T extends androidx.databinding.ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
    }

    /**
     * Walks depth first in child order; a view that isn't VISIBLE drops its whole subtree, and
     * empty TextViews are skipped, so a hidden row or a blank label leaves no entry.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The post's content carries the title, an HTML body and "125" as its fourth argument; the
     * podcast card shows that value as "02:05", that is 125 seconds as minutes and seconds.
     */
    private static FeedItem post(String publisher, String title) {
        FeedItem item = new FeedItem();
        item.setPublisherName(publisher);
        item.setContent(new FeedContent(title, "<p>About it</p>", null, "125", null, null));
        return item;
    }

    @Test
    public void newsCardShowsItsItemAndPassesTheTapWithThePosition() {
        NewsCardBinding binding = inflate(R.layout.item_feed_post_category);
        binding.setItem(post("Daily News", "<b>Rain</b> today"));
        binding.setPosition(3);
        binding.setListener(recorder(ItemClickListener.class));
        // executePendingBindings applies the variables at once rather than on the next frame, so
        // the assertions see the bound texts.
        binding.executePendingBindings();

        // The bold markup in the title is dropped, and the body does not appear on this card.
        assertEquals(Arrays.asList("Rain today", "Daily News"), texts(binding.getRoot()));
        binding.getRoot().performClick();
        assertEquals(Arrays.asList("onItemClick CardView [3]"), calls);

        // Once updated_at is set, the card shows that time and the publisher name no longer
        // appears.
        FeedItem updated = post("Daily News", "Rain");
        updated.setUpdated_at("2 hours ago");
        binding.setItem(updated);
        binding.executePendingBindings();
        assertEquals(Arrays.asList("Rain", "2 hours ago"), texts(binding.getRoot()));
    }

    @Test
    public void podcastCardShowsTheFirstItemAndPassesTheTapWithPositionAndCard() {
        NewsCardPodcastBinding binding = inflate(R.layout.item_media_podcast);
        Card card = new Card(new ArrayList<>(Arrays.asList(post("Talk FM", null))));
        binding.setCard(card);
        binding.setPosition(2);
        binding.setActionListener(recorder(CardHandler.class));
        binding.executePendingBindings();

        // The first item's body appears without its paragraph markup, followed by the duration and
        // the publisher; the null title leaves no entry.
        assertEquals(Arrays.asList("About it", "02:05", "Talk FM"), texts(binding.getRoot()));
        binding.getRoot().performClick();
        // The card is passed after the position, so the recorded call includes the card's own
        // toString.
        assertEquals(Arrays.asList("onPodcastClicked LinearLayout [2, " + card + "]"), calls);
    }

    @Test
    public void videoCardShowsThePostAndRoutesEachButtonByItsId() {
        NewsCardVideoBinding binding = inflate(R.layout.item_feed_video);
        FeedItem item = post("Clips", "Goal!");
        item.setAppComments(7);
        item.setFollowingPublisher(true);
        // The six reaction counts add up to the like count shown: 2 + 1 + 0 + 0 + 0 + 1 = 4.
        item.setReactionsCount(new FeedItem.ReactionsCount(2, 1, 0, 0, 0, 1));
        Card card = new Card(new ArrayList<>(Arrays.asList(item)));
        binding.setCard(card);
        binding.setPosition(5);
        binding.setActionListener(recorder(CardHandler.class));
        binding.executePendingBindings();

        assertEquals("Clips", binding.publisherNameText.getText().toString());
        assertEquals("Goal!", binding.videoTitleText.getText().toString());
        assertEquals("4", binding.likeCountText.getText().toString());
        assertEquals("7", binding.commentCountText.getText().toString());
        assertEquals(context.getString(R.string.card_following), binding.followButton.getText().toString());

        // Each button reaches its own listener method; the action button also passes the card and
        // true.
        binding.followButton.performClick();
        binding.secondaryButton.performClick();
        binding.shareButton.performClick();
        assertEquals(Arrays.asList("onFollowClicked AppCompatTextView [5]",
                "onActionClicked AppCompatImageView [5, " + card + ", true]",
                "onShareClicked AppCompatImageView [5]"), calls);
    }

    @Test
    public void videoCardWithAnEmptyMediaListShowsThePost() {
        NewsCardVideoBinding binding = inflate(R.layout.item_feed_video);
        FeedItem item = post("Clips", "Goal!");
        // An empty media list must not keep the card from binding its title.
        item.getContent().setMediaList(new ArrayList<>());
        binding.setCard(new Card(new ArrayList<>(Arrays.asList(item))));
        binding.executePendingBindings();

        assertEquals("Goal!", binding.videoTitleText.getText().toString());
    }

    @Test
    public void liveMatchCardShowsBothTeamsInningsAndPassesTheTapWithThePosition() {
        LiveMatchCardBinding binding = inflate(R.layout.item_live_match);
        FeedItem match = new FeedItem();
        match.setSeriesname("World Cup");
        match.setTeama("India");
        match.setTeamb("Australia");
        match.setInn_score_1("250/10");
        match.setInn_score_2("300/8");
        match.setInn_score_3("120/3");
        match.setMatch_status("India lead by 70 runs");
        binding.setCard(new Card(new ArrayList<>(Arrays.asList(match))));
        binding.setPosition(1);
        binding.setListener(recorder(CardClickHandler.class));
        binding.executePendingBindings();

        // Team A's entry joins the first and third innings with " & ", while Team B shows only the
        // second.
        assertEquals(Arrays.asList("World Cup", "India", "250/10 & 120/3", "Australia", "300/8",
                "India lead by 70 runs"), texts(binding.getRoot()));
        binding.getRoot().performClick();
        assertEquals(Arrays.asList("onCardClick CardView [1]"), calls);
    }

    @Test
    public void mapperRefusesAViewWhoseTagIsNotItsLayouts() {
        // The video layout's root carries the video layout's tag, so asking the mapper to bind it
        // as item_live_match makes the tag check throw.
        View view = inflate(R.layout.item_feed_video).getRoot();
        view.setTag("layout/item_feed_video_0");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, view, R.layout.item_live_match));
        assertEquals("The tag for item_live_match is invalid. Received: layout/item_feed_video_0", e.getMessage());
        // getLayoutId maps a layout tag back to the layout's resource id.
        assertEquals(R.layout.reel_item, new DataBinderMapperImpl().getLayoutId("layout/reel_item_0"));
    }

    @Test
    public void reportReasonsAreChosenOneAtATime() {
        List<String> chosen = new ArrayList<>();
        ReportIssueListener listener = chosen::add;
        ArrayList<FeedReportIssueModel> reasons = new ArrayList<>(Arrays.asList(
                new FeedReportIssueModel("Spam", false), new FeedReportIssueModel("Fake news", false)));
        ReportIssueAdapter adapter = new ReportIssueAdapter(reasons, listener);
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder[] rows = new RecyclerView.ViewHolder[2];
        for (int i = 0; i < 2; i++) {
            // The rows are created and bound by hand with no RecyclerView, so clicks go straight
            // to each holder's item view.
            rows[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder((ReportIssueAdapter.ReportIssueViewHolder) rows[i], i);
        }
        assertEquals("Fake news", ((ReportIssueAdapter.ReportIssueViewHolder) rows[1]).getBinding().issueTitle.getText().toString());

        // The first tap picks "Fake news"; tapping the same row again clears the choice, reports
        // null to the listener and leaves the model unselected.
        rows[1].itemView.performClick();
        rows[1].itemView.performClick();
        assertEquals(Arrays.asList("Fake news", null), chosen);
        assertTrue(!reasons.get(1).isSelected());
    }
}
