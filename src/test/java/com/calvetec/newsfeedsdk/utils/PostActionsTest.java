/*
 * Exercises the news-feed card actions end to end against a local TestServer. In start,
 * NewsFeedSdk is initialised with a config file that holds a token. A NewsFeedFragment then loads
 * a feed page from the server's files, and each test taps a card and checks the JSON files the SDK
 * writes back into the server directory, the sheets it shows by fragment tag, or the activities it
 * starts. The helpers until, feedRow, row, tap and sheet pump Robolectric's main looper until
 * asynchronous loading and binding settle, so that assertions only touch views that are drawn.
 */
package com.calvetec.newsfeedsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvetec.newsfeedsdk.NewsFeedSdk;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.activity.ContactPublisherActivity;
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity;
import com.calvetec.newsfeedsdk.activity.ReelsActivity;
import com.calvetec.newsfeedsdk.databinding.NewsCardVideoBinding;
import com.calvetec.newsfeedsdk.dialogs.NewsFeedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import messenger.chat.social.messenger.Activities.NewSplashActivity;
import testsupport.MainLooper;
import testsupport.TestServer;

/** The feed's post actions (PostActions, through CardAdapter) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {
    /**
     * One media_video card holding a single post p1 from publisher pub1, with the contactUs
     * address that the profile sheet later opens.
     */
    private static final String VIDEO = "{\"cardType\":\"media_video\",\"items\":[{\"postId\":\"p1\",\"publisherId\":\"pub1\","
            + "\"contactUs\":\"https://daily.example/contact\",\"content\":{\"title\":\"Storm\"}}]}";
    private TestServer server;
    private FragmentActivity host;

    @Before
    public void start() throws Exception {
        // The token in the config file is the value the SDK stores as JWT_TOKEN, and start waits
        // for it so that no test runs before init has fetched it.
        server = TestServer.start().put("sdk/config.json", "{\"token\":\"jwt\"}");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFeedSdk.init(host, host.getLifecycle(), "26", "1.2.6", null, true, false);
        MainLooper.idleUntil(() -> AnalyticsManager.Companion.getInstance().getString("JWT_TOKEN").equals("jwt"));
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Idles the main looper in 20 ms steps until done holds, so posted and delayed work can run;
     * until(() -> true) is used after a click just to let that work happen.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        MainLooper.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /**
     * True once the SDK has written a file at this path under the server's directory, which is how
     * writes to the server are observed.
     */
    private boolean stored(String path) {
        return new File(server.dir, path).isFile();
    }

    /**
     * Wraps server.read so it can be called inside a BooleanSupplier, which cannot throw checked
     * exceptions; an IOException becomes an AssertionError.
     */
    private String read(String path) {
        try {
            return server.read(path);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The feed's first row, once the feed shows [card]. */
    private View feedRow(String card) throws Exception {
        // The fragment created below for for_you, page 0, is expected to load this file, so the
        // file must exist before the fragment is added.
        server.put("feed/for_you-0.json", "{\"cards\":[" + card + "]}");
        NewsFeedFragment feed = NewsFeedFragment.newInstance("for_you", 0, new ArrayList<>(), false, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        ViewPager2 pager = feed.requireView().findViewById(R.id.feed_pager);
        until(() -> row(pager) != null);
        return row(pager);
    }

    /**
     * Walks the nested lists: ViewPager2's inner RecyclerView, its page at position 0, that page's
     * feed_cards list, then the first card; it returns null at any level not yet bound, so until
     * can poll it.
     */
    private static View row(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(0);
        RecyclerView cards = page == null ? null : page.itemView.findViewById(R.id.feed_cards);
        RecyclerView.ViewHolder row = cards == null ? null : cards.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    private NewsCardVideoBinding video() throws Exception {
        return DataBindingUtil.getBinding(feedRow(VIDEO));
    }

    /** Taps [button] on the card, and gives the card as drawn again. */
    private static NewsCardVideoBinding tap(NewsCardVideoBinding card, View button) throws InterruptedException {
        // The parent list is taken before the click because the card may be rebound afterwards;
        // reading the binding again at position 0 gives the card as redrawn.
        RecyclerView list = (RecyclerView) card.getRoot().getParent();
        button.performClick();
        until(() -> true);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
    }

    /**
     * Waits until a fragment with this tag has been added, then returns it as the DialogFragment
     * shown under that tag.
     */
    private DialogFragment sheet(String tag) throws InterruptedException {
        FragmentManager fragments = host.getSupportFragmentManager();
        until(() -> fragments.findFragmentByTag(tag) != null);
        return (DialogFragment) fragments.findFragmentByTag(tag);
    }

    @Test
    public void aLikeCountsAndFollowTogglesAndAReportNeedsAReason() throws Exception {
        NewsCardVideoBinding card = video();
        // A post with no likes shows an empty count, not 0.
        assertEquals("", card.likeCountText.getText().toString());
        // Two taps on mainButton end at a count of 1, not 2.
        card = tap(card, card.mainButton);
        card = tap(card, card.mainButton);
        assertEquals("1", card.likeCountText.getText().toString());
        card = tap(card, card.followButton);
        assertEquals("Following", card.followButton.getText().toString());
        card = tap(card, card.followButton);
        assertEquals("Follow", card.followButton.getText().toString());
        // Splitting on pub1 gives three pieces only when the id occurs twice with text after the
        // last occurrence.
        until(() -> stored("reactions/p1.json") && stored("follows.json")
                && read("follows.json").split("pub1").length == 3);
        assertTrue(server.read("reactions/p1.json").contains("LIKE"));

        card.secondaryButton.performClick();
        View report = sheet("report").requireView();
        View send = report.findViewById(R.id.report_send);
        // Send stays disabled until a reason is chosen, and a click on it now must store no
        // report.
        assertFalse(send.isEnabled());
        send.performClick();
        until(() -> true);
        assertFalse(stored("reports/p1.json"));
        RecyclerView reasons = report.findViewById(R.id.report_reasons);
        until(() -> reasons.getChildCount() > 0);
        // Choosing the first reason enables send, and that reason is stored as Spam.
        reasons.getChildAt(0).performClick();
        assertTrue(send.isEnabled());
        send.performClick();
        until(() -> stored("reports/p1.json"));
        assertTrue(server.read("reports/p1.json").contains("\"report\":\"Spam\""));
        // After a successful send the report sheet removes itself.
        until(() -> host.getSupportFragmentManager().findFragmentByTag("report") == null);
    }

    @Test
    public void theSharedLinkIsOneTheAppOpens() throws Exception {
        // The share link is built on this domain, so it must be set before sharing.
        NewsFeedSdk.setDynamicLinkDomain("https://share.example"); // as NewMainActivity sets it
        video().shareButton.performClick();
        // Sharing starts a chooser, and the actual send intent sits in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The share text ends with the link, so the last space-separated word is parsed as the
        // URI; it must be the domain with feed_id set to the post id.
        Uri link = Uri.parse(text.substring(text.lastIndexOf(' ') + 1));
        assertEquals("https://share.example/?feed_id=p1", link.toString());
        // Resolving through the manifest's intent filters must land on NewSplashActivity, so a
        // tapped share link opens the app.
        ResolveInfo opener = host.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, link), 0);
        assertEquals(NewSplashActivity.class.getName(), opener.activityInfo.name);
    }

    @Test
    public void theProfileOpensThePublishersContactPageAndARepost() throws Exception {
        NewsCardVideoBinding card = video();
        card.profileButton.performClick();
        View contact = sheet("contactPublisher").requireView();
        // The contact row is expected to be visible for a post that carries a contactUs address.
        assertEquals(View.VISIBLE, contact.findViewById(R.id.contact_us_layout).getVisibility());
        contact.findViewById(R.id.contact_us_layout).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ContactPublisherActivity.class.getName(), opened.getComponent().getClassName());
        // ContactPublisherActivity is built from the started intent, and the first child of its
        // content view is the WebView that must load the contactUs address.
        ViewGroup content = Robolectric.buildActivity(ContactPublisherActivity.class, opened).setup().get()
                .findViewById(android.R.id.content);
        WebView page = (WebView) content.getChildAt(0);
        assertEquals("https://daily.example/contact", shadowOf(page).getLastLoadedUrl());

        // Repost is reached through the same profile sheet: its repost row opens a second sheet,
        // and sending stores the typed text in reposts/p1.json and closes the profile sheet.
        card.profileButton.performClick();
        sheet("contactPublisher").requireView().findViewById(R.id.repost_layout).performClick();
        View repost = sheet("repostBotttomsheet").requireView();
        ((EditText) repost.findViewById(R.id.repost_text_input)).setText("Worth a read");
        repost.findViewById(R.id.repost_send).performClick();
        until(() -> host.getSupportFragmentManager().findFragmentByTag("contactPublisher") == null);
        assertTrue(server.read("reposts/p1.json").contains("Worth a read"));
    }

    @Test
    public void commentsOpenOnThePostPageAndAWrittenCommentIsKept() throws Exception {
        server.put("posts/p1.json", "{\"postId\":\"p1\",\"content\":{\"title\":\"Storm\"}}")
                .put("comments/p1.json", "{\"comments\":[{\"comment\":\"First\"}]}");
        // NewsFeedPageActivity takes the post to show from the post_id extra.
        ActivityController<NewsFeedPageActivity> controller = Robolectric.buildActivity(NewsFeedPageActivity.class,
                new Intent().putExtra("post_id", "p1")).setup();
        NewsFeedPageActivity page = controller.get();
        page.findViewById(R.id.page_comments).performClick();
        FragmentManager fragments = page.getSupportFragmentManager();
        until(() -> fragments.findFragmentByTag("comments") != null);
        View sheet = fragments.findFragmentByTag("comments").requireView();
        RecyclerView list = sheet.findViewById(R.id.rvComments);
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) sheet.findViewById(R.id.etComment)).setText("Stay safe");
        sheet.findViewById(R.id.ivSend).performClick();
        until(() -> list.getAdapter().getItemCount() == 2);
        // The new comment is appended after the existing one in the stored file.
        assertTrue(server.read("comments/p1.json").contains("{\"comment\":\"First\"},{\"comment\":\"Stay safe\"}"));

        // After recreation the comments sheet is restored under its tag and still lists both
        // comments.
        controller.recreate();
        View again = controller.get().getSupportFragmentManager().findFragmentByTag("comments").requireView();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rvComments)).getAdapter().getItemCount());
    }

    @Test
    public void theReelsStripOpensTheReelsScreenAtTheTappedReel() throws Exception {
        String reel = "{\"postId\":\"r%d\",\"publisherName\":\"Reeler %d\",\"content\":{\"mediaList\":[\"http://127.0.0.1:9/r.mp4\"]}}";
        RecyclerView strip = feedRow("{\"cardType\":\"reels\",\"items\":[" + String.format(reel, 0, 0) + ","
                + String.format(reel, 1, 1) + "," + String.format(reel, 2, 2) + "]}").findViewById(R.id.reels_list);
        until(() -> strip.getChildCount() == 3);
        // Tapping the third reel starts the reels screen with position 2, and the SDK's reel list
        // holds that entry as a media_video_big card.
        strip.getChildAt(2).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra("position", -1));
        assertEquals("media_video_big", NewsFeedSdk.Companion.getReelCards().get(2).getCardType());

        ReelsActivity reels = Robolectric.buildActivity(ReelsActivity.class, opened).setup().get();
        // ReelsActivity must scroll its list to the intent's position before the shown card is
        // checked.
        until(() -> ((LinearLayoutManager) reels.getList().getLayoutManager()).findFirstVisibleItemPosition() == 2);
        NewsCardVideoBinding shown = DataBindingUtil.getBinding(reels.getList().findViewHolderForAdapterPosition(2).itemView);
        assertEquals("Reeler 2", shown.publisherNameText.getText().toString());
    }

    @Test
    public void aPodcastCardPlaysWithTheAudioFocusOverThePodcastFeed() throws Exception {
        String podcast = "{\"cardType\":\"media_podcast\",\"items\":[{\"postId\":\"pc%d\",\"content\":{\"title\":\"Episode %d\"}}]}";
        server.put("posts/pc1.json", "{\"postId\":\"pc1\",\"content\":{\"title\":\"Episode 1\",\"mediaList\":[\"http://127.0.0.1:9/pc1.mp3\"]}}")
                .put("podcasts/home-0.json", "{\"cards\":[" + String.format(podcast, 1, 1) + "," + String.format(podcast, 2, 2) + "]}");
        // Clicking the podcast card opens the post page with the id in the podcast_id extra rather
        // than post_id.
        feedRow(String.format(podcast, 1, 1)).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("pc1", opened.getStringExtra("podcast_id"));

        NewsFeedPageActivity page = Robolectric.buildActivity(NewsFeedPageActivity.class, opened).setup().get();
        RecyclerView feed = page.findViewById(R.id.page_list);
        // The page loads the episode from posts/pc1.json and the list from podcasts/home-0.json;
        // both the list and the player appear asynchronously, so the test waits for both.
        until(() -> feed.getAdapter() != null && page.getPlayer() != null);
        assertEquals(2, feed.getAdapter().getItemCount());
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        // Playback has requested audio focus and is set to start as soon as it is ready.
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
        assertTrue(page.getPlayer().getPlayWhenReady());
    }
}
