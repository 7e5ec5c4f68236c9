/*
 * Robolectric tests that drive the app's list and grid adapters inside one real Activity. Items
 * are mostly built by Gson from small JSON strings, so only the fields each adapter reads are set.
 * Each test binds the items, checks the bound text, then clicks and checks one of two things: the
 * Intent the activity was asked to start, or the object handed to a listener. Three helpers carry
 * the shared steps: firstRow lays out a RecyclerView so holders exist, text reads a TextView by
 * id, and nextStarted takes the next recorded start from the activity's shadow.
 */
package messenger.chat.social.messenger.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Helper.ChatTextStampView;
import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models.MessageData;
import messenger.chat.social.messenger.Models.SocialApp;
import messenger.chat.social.messenger.Models2.Post;
import messenger.chat.social.messenger.VideoAdapter;
import messenger.chat.social.messenger.VideoItem;
import messenger.chat.social.messenger.news.IndividualNewsActivity;
import messenger.chat.social.messenger.Models.AppInfo;
import messenger.chat.social.messenger.Models.Game;

/** Each adapter binds its items, and a tap opens (or reports) what it names. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Serves as the context for every adapter and records the activities they start. JUnit builds
     * a new test object for each test method, so each test gets a fresh activity with an empty
     * start queue.
     */
    final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /** A laid-out list, so that holders have their adapter positions. */
    RecyclerView.ViewHolder firstRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Without an exact measure and layout the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition would return null. The 1080 by 1920 size leaves room
        // for the first few rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns. A second call gives the following
        // start, or null once none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    static Game game(String name, String url) {
        // The name and url are spliced into the JSON unescaped, so a value containing a quote
        // would break parsing. The thumb asset is the same for every game.
        return new Gson().fromJson("{\"gameUrl\":\"" + url + "\",\"gameNames\":{\"englishName\":\"" + name
                + "\"},\"assets\":{\"thumb\":\"t.png\"}}", Game.class);
    }

    @Test
    public void appListRowOpensTheAppsStorePage() {
        AppInfo info = new Gson().fromJson("{\"appPackage\":\"com.whatsapp\",\"appName\":\"WhatsApp\"}", AppInfo.class);
        // getView with a null convertView makes the adapter inflate a new row, and the FrameLayout
        // is only the parent passed for layout params.
        View row = new AppListAdapter(app, new ArrayList<>(Collections.singletonList(info))).getView(0, null, new FrameLayout(app));
        assertEquals("WhatsApp", text(row, R.id.appTitle));
        row.performClick();
        // The click must open the store details URL built from the item's appPackage.
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", nextStarted().getDataString());
    }

    @Test
    public void gamesGridReportsTheTappedGame() {
        List<Game> games = Arrays.asList(game("Chess", "https://games.example/chess"));
        GamesGridAdapter adapter = new GamesGridAdapter(app, games);
        Object[] tapped = new Object[1];
        // A one-element array lets the lambda record the tapped game, since a captured local must
        // be effectively final.
        adapter.setListener(game -> tapped[0] = game);
        RecyclerView.ViewHolder row = firstRow(adapter);
        assertEquals("Chess", text(row.itemView, R.id.app_name));
        row.itemView.performClick();
        // assertSame proves the listener got the list's own Game object rather than an equal one.
        assertSame(games.get(0), tapped[0]);
    }

    @Test
    public void matchingTileShowsItsLabelAndReportsItsImage() {
        Drawable drawable = new ColorDrawable(0xff00ff00);
        View[] tapped = new View[1];
        // MatchingAdapter takes parallel lists of images and labels, so position 0 pairs this
        // drawable with "Girls". The last argument is the click callback.
        RecyclerView.ViewHolder row = firstRow(new MatchingAdapter(app, Collections.singletonList(drawable),
                Collections.singletonList("Girls"), view -> tapped[0] = view));
        assertEquals("Girls", text(row.itemView, R.id.label));
        View image = row.itemView.findViewById(R.id.image);
        image.performClick();
        // The callback receives the tapped image view itself, not the whole row.
        assertSame(image, tapped[0]);
    }

    @Test
    public void messagesShowTheirTextAndMarkTheOtherUsersOnesRead() throws Exception {
        // The first message is from another user and is unread. The second is the current user's
        // own ("me", as passed to the adapter) and already has readstatus 2.
        ArrayList<MessageData> messages = new ArrayList<>();
        for (String json : new String[]{
                "{\"uuid\":\"other\",\"roomid\":\"room1\",\"chatid\":\"chat1\",\"type\":0,\"data\":\"hi\",\"timestamp\":1}",
                "{\"uuid\":\"me\",\"roomid\":\"room1\",\"chatid\":\"chat2\",\"type\":0,\"data\":\"hello\",\"readstatus\":2,\"timestamp\":2}"}) {
            messages.add(new Gson().fromJson(json, MessageData.class));
        }
        RecyclerView.ViewHolder first = firstRow(new MessageAdapter(messages, app, "me"));
        ChatTextStampView bubble = first.itemView.findViewById(R.id.message);
        assertEquals("hi", ((TextView) bubble.getChildAt(0)).getText().toString());
        // The test reads the database's local JSON file from the app's files directory. Binding
        // the other user's message must have written readstatus 2 under its chatid, chat1. The
        // user's own message, chat2, must not be written at all.
        String db = new String(Files.readAllBytes(new File(app.getFilesDir(), "firebase-database.json").toPath()));
        assertTrue(db, db.contains("\"chat1\":{\"readstatus\":2}"));
        assertFalse(db.contains("chat2"));
        // The list's second child is the holder for position 1, the own message; getParent of the
        // first row is the RecyclerView that firstRow built.
        View own = ((RecyclerView) first.itemView.getParent()).getChildAt(1);
        String stamp = ((TextView) ((ChatTextStampView) own.findViewById(R.id.message)).getChildAt(1)).getText().toString();
        // Child 1 of the stamp view is the time stamp. For an own message with readstatus 2 it
        // must end with two check marks, U+2713 twice.
        assertTrue(stamp, stamp.endsWith("\u2713\u2713"));
    }

    @Test
    public void messagesShowWithoutAUserIdAndAnImageMessageTakesItsRowFromAText() {
        ArrayList<MessageData> messages = new ArrayList<>();
        messages.add(new Gson().fromJson("{\"uuid\":\"other\",\"type\":0,\"data\":\"hi\",\"timestamp\":1}", MessageData.class));
        // A null user id must still bind the message without failing.
        MessageAdapter adapter = new MessageAdapter(messages, app, null);
        RecyclerView.ViewHolder row = firstRow(adapter);
        assertEquals("hi", ((TextView) ((ChatTextStampView) row.itemView.findViewById(R.id.message)).getChildAt(0)).getText().toString());

        // Swaps item 0 for a type 1 message whose data is an image URL. That row was first bound
        // as text, so the rebind must switch it over.
        messages.set(0, new Gson().fromJson("{\"uuid\":\"other\",\"type\":1,\"data\":\"https://img.example/cat.png\",\"timestamp\":2}", MessageData.class));
        RecyclerView list = (RecyclerView) row.itemView.getParent();
        // Without an item animator the change is applied in the next layout, so the holder at
        // position 0 is the rebound one and not one still animating.
        list.setItemAnimator(null);
        adapter.notifyItemChanged(0);
        // Measuring and laying out again runs the pending notifyItemChanged rebind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View image = list.findViewHolderForAdapterPosition(0).itemView;
        // After the rebind the text container rel_message is hidden and the image view is shown.
        assertEquals(View.GONE, image.findViewById(R.id.rel_message).getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void freeAppTileOpensTheAppInTheBrowserWithTheServersBannerSwitch() {
        // commit writes the preference synchronously, so "on" is in place before the tap reads it.
        // It must then surface as bannerAdEnabled true in the intent.
        app.getSharedPreferences("bannerAds", 0).edit().putString(PrefKeys.adStatus, "on").commit();
        SocialApp facebook = new Gson().fromJson("{\"name\":\"Facebook\",\"url\":\"https://m.facebook.com\"}", SocialApp.class);
        RecyclerView.ViewHolder row = firstRow(new FreeAppsAdapter(app, new ArrayList<>(Collections.singletonList(facebook)), 3));
        assertEquals("Facebook", text(row.itemView, R.id.app_name));
        row.itemView.findViewById(R.id.app_icon).performClick();
        Intent intent = nextStarted();
        assertEquals(WebviewApps.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://m.facebook.com", intent.getStringExtra("url"));
        // The default false means a true result proves the extra was set.
        assertTrue(intent.getBooleanExtra("bannerAdEnabled", false));
    }

    @Test
    public void gameListTileOpensTheGame() {
        // GameListAdapter takes the list first and the context second, the reverse of
        // GamesGridAdapter.
        RecyclerView.ViewHolder row = firstRow(new GameListAdapter(Arrays.asList(game("Ludo", "https://games.example/ludo")), app));
        assertEquals("Ludo", text(row.itemView, R.id.app_name));
        row.itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(WebviewApps.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://games.example/ludo", intent.getStringExtra("url"));
        // Game pages open in WebviewApps with hideToolbar set.
        assertTrue(intent.getBooleanExtra("hideToolbar", false));
    }

    @Test
    public void newsRowShowsItsAgeAndOpensTheStory() {
        Post post = new Post();
        post.title = "Monsoon arrives";
        post.source = "Daily";
        // The timestamp is in seconds. 5400 seconds is 90 minutes, so the age reads "1 hour, 30
        // minutes ago" as long as the test runs in under a minute.
        post.timestamp = String.valueOf(System.currentTimeMillis() / 1000 - 5400);
        NewsAdapter adapter = new NewsAdapter(app);
        adapter.setPosts(new ArrayList<>(Collections.singletonList(post)));
        RecyclerView.ViewHolder row = firstRow(adapter);
        assertEquals("Monsoon arrives", text(row.itemView, R.id.title));
        assertEquals("1 hour, 30 minutes ago", text(row.itemView, R.id.time));
        row.itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(IndividualNewsActivity.class.getName(), intent.getComponent().getClassName());
        // openedAt carries the tapped position, 0 here. The default of -1 tells an absent extra
        // apart from position 0.
        assertEquals(0, intent.getIntExtra("openedAt", -1));
    }

    @Test
    public void videoTilePlaysTheVideo() {
        RecyclerView.ViewHolder row = firstRow(new VideoAdapter(app, Collections.singletonList(
                new VideoItem("/sdcard/Download/fblite/clip.mp4", "fblite", "7", "/sdcard/Download/fblite/clip.mp4"))));
        // The tile shows the last segment of the video path.
        assertEquals("clip.mp4", text(row.itemView, R.id.videoName));
        row.itemView.performClick();
        Intent intent = nextStarted();
        assertEquals("messenger.chat.social.messenger.Activities.VideoPlayerActivity", intent.getComponent().getClassName());
        // The player activity receives the full path under the extra "VIDEO".
        assertEquals("/sdcard/Download/fblite/clip.mp4", intent.getStringExtra("VIDEO"));
    }
}
