/*
 * Checks the Top Stories list, the games screens and the downloaded-videos screen, each fed from
 * where it reads its data: an intent extra, a cache file in the files directory, the local
 * TestServer, or the Media provider registered for the media authority. Helpers lay out lists, tap
 * rows and search view trees so that each test works through real views. Taps return the next
 * activity started from the tapping activity. No network is arranged by clearing the active
 * network.
 */
package messenger.chat.social.messenger.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Models2.Post;
import messenger.chat.social.messenger.fragments.GamesFragment;
import messenger.chat.social.messenger.news.IndividualNewsActivity;
import testsupport.MainLooper;
import testsupport.TestServer;

/** Top Stories, the games screens and the downloaded videos, with their data from where each reads it. */
@RunWith(RobolectricTestRunner.class)
public class NewsGamesVideosTest {
    /**
     * Two games shared by the GamesActivity, GamesFragment and GamezopActivity tests: Chess at row
     * 0 and Ludo at row 1, each with an address, an English name and a thumbnail.
     */
    static final String GAMES = "{\"games\":[{\"gameUrl\":\"https://games.example/chess\",\"gameNames\":{\"englishName\":\"Chess\"},\"assets\":{\"thumb\":\"c.png\"}},"
            + "{\"gameUrl\":\"https://games.example/ludo\",\"gameNames\":{\"englishName\":\"Ludo\"},\"assets\":{\"thumb\":\"l.png\"}}]}";
    final Context context = RuntimeEnvironment.getApplication();

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * A list with no adapter counts as 0 rows, so a screen that never filled its list reads as
     * empty instead of failing.
     */
    static int count(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = list(activity, id).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps a laid-out row (or a view in it) and returns the started intent. */
    static Intent tap(Activity activity, int listId, int row, int viewId) {
        // The list is measured and laid out at exactly 1080 by 1920 first, because RecyclerView
        // creates view holders only during layout; without it, findViewHolderForAdapterPosition
        // returns null. A viewId of 0 taps the row itself.
        RecyclerView list = list(activity, listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        // Takes the next start off the activity's queue, so a tap that started nothing yields
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean shows(View view, String text) {
        // Searches depth first for a TextView whose whole text equals the given string; partial
        // matches don't count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Source and timestamp get fixed values, so only the title differs between posts.
     */
    static Post post(String title) {
        Post post = new Post();
        post.title = title;
        post.source = "Daily";
        post.timestamp = "1700000000";
        return post;
    }

    void networkOff() {
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void topStoriesShowsThePostsItIsGivenAndOpensTheTappedOneWithUpBack() {
        ArrayList<Post> posts = new ArrayList<>();
        posts.add(post("Park opens"));
        posts.add(post("Trains return"));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
                new Intent(context, NewsActivity.class).putExtra("newsPosts", posts)).setup().get();
        assertEquals(2, count(news, R.id.recycler_view));
        // Tapping row 1 must open IndividualNewsActivity with its pager on index 1, showing that
        // post's title.
        Intent story = tap(news, R.id.recycler_view, 1, 0);
        assertEquals(IndividualNewsActivity.class.getName(), story.getComponent().getClassName());

        IndividualNewsActivity opened = Robolectric.buildActivity(IndividualNewsActivity.class, story).setup().get();
        ViewPager2 pager = opened.findViewById(R.id.newsPager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(pager, "Trains return"));

        // The home (up) menu item finishes the list screen.
        shadowOf(news).clickMenuItem(android.R.id.home);
        assertTrue(news.isFinishing());
    }

    @Test
    public void topStoriesShowsTheCachedPostsThenTheFetchedOnesAndCachesThem() throws Exception {
        // The cache file newsus holds one post. With no news on the server the request fails, and
        // the cached row stays.
        Files.write(new File(context.getFilesDir(), "newsus").toPath(),
                "{\"count\":1,\"posts\":[{\"title\":\"Cached\",\"timestamp\":\"1\"}]}".getBytes(StandardCharsets.UTF_8));
        try (TestServer server = TestServer.start()) {
            // no news on the server: the cached posts stay
            NewsActivity cached = Robolectric.buildActivity(NewsActivity.class,
                    new Intent(context, NewsActivity.class).putExtra("from", "home")).setup().get();
            assertEquals(1, count(cached, R.id.recycler_view));
            assertTrue(shows(cached.findViewById(R.id.recycler_view), "Cached"));

            String answer = "{\"count\":2,\"posts\":[{\"title\":\"A\",\"timestamp\":\"1\"},{\"title\":\"B\",\"timestamp\":\"2\"}]}";
            server.put("news/us.json", answer);
            // Once news/us.json is served, the two fetched posts replace the cached one when the
            // answer arrives, which MainLooper.idleUntil waits for. The file is then overwritten
            // byte for byte with the server's answer.
            NewsActivity fetched = Robolectric.buildActivity(NewsActivity.class,
                    new Intent(context, NewsActivity.class).putExtra("from", "home")).setup().get();
            MainLooper.idleUntil(() -> count(fetched, R.id.recycler_view) == 2);
            assertEquals(answer, new String(Files.readAllBytes(new File(context.getFilesDir(), "newsus").toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void gamesScreenFetchesCachesAndOpensAGameAndTheTabReadsTheCache() throws Exception {
        try (TestServer server = TestServer.start()) {
            server.put("games/rJ5ZZe3AjSl.json", GAMES);
            GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
            MainLooper.idleUntil(() -> count(games, R.id.recyclerView) == 2);
            // Row 1 is Ludo, so the game opens in WebviewApps on its address with the toolbar
            // hidden.
            Intent game = tap(games, R.id.recyclerView, 1, 0);
            assertEquals(WebviewApps.class.getName(), game.getComponent().getClassName());
            assertEquals("https://games.example/ludo", game.getStringExtra("url"));
            assertTrue(game.getBooleanExtra("hideToolbar", false));
        }
        // With the server closed and the network off, GamesFragment in a bare FragmentActivity can
        // only list the two games from the cache that GamesActivity wrote. Its row 0 passes Chess
        // as the name.
        networkOff();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GamesFragment()).commitNow();
        assertEquals(2, count(host, R.id.recyclerView));
        assertEquals("Chess", tap(host, R.id.recyclerView, 0, 0).getStringExtra("name"));
    }

    @Test
    public void withoutCacheOrNetworkTheGamesGridIsEmptyAndGamezopSaysNoInternet() {
        networkOff();
        // With neither cache nor network, the games screen shows no rows, and GamezopActivity
        // shows its no-internet text once the looper is idled.
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        assertEquals(0, count(games, R.id.recyclerView));
        GamezopActivity gamezop = Robolectric.buildActivity(GamezopActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(gamezop.getWindow().getDecorView(), "No Internet Connection"));
    }

    @Test
    public void gamezopGridShowsFetchedGamesAndOpensOne() throws Exception {
        try (TestServer server = TestServer.start()) {
            server.put("games/rJ5ZZe3AjSl.json", GAMES);
            GamezopActivity gamezop = Robolectric.buildActivity(GamezopActivity.class).setup().get();
            MainLooper.idleUntil(() -> count(gamezop, R.id.recycler_view) == 2);
            // Once the two games are in, the progress bar is hidden, and row 0 opens Chess's
            // address.
            assertEquals(View.GONE, gamezop.findViewById(R.id.progress_bar).getVisibility());
            assertEquals("https://games.example/chess", tap(gamezop, R.id.recycler_view, 0, 0).getStringExtra("url"));
        }
    }

    @Test
    public void gamezopStopsLoadingAndSaysSoWhenTheGamesRequestFails() throws Exception {
        try (TestServer server = TestServer.start()) {
            // no games on the server: it answers 404
            GamezopActivity notFound = Robolectric.buildActivity(GamezopActivity.class).setup().get();
            // A 404 and then a stopped server both end loading with the same error text. Stopping
            // server.server still leaves the outer resource to be closed by the try block.
            MainLooper.idleUntil(() -> notFound.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            assertTrue(shows(notFound.getWindow().getDecorView(), "Something went wrong please try again !"));

            server.server.stop();
            GamezopActivity unreachable = Robolectric.buildActivity(GamezopActivity.class).setup().get();
            MainLooper.idleUntil(() -> unreachable.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            assertTrue(shows(unreachable.getWindow().getDecorView(), "Something went wrong please try again !"));
        }
    }

    /** The media store's videos: those whose path matches the query's LIKE pattern. */
    public static class Media extends ContentProvider {
        /**
         * The test sets this before the provider is queried. It is static so that the provider
         * instance Robolectric creates sees the same file.
         */
        static File video;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Returns one row when the file still exists and its path contains the first selection
            // argument with % removed. For example, an argument such as "%Download/fblite%"
            // matches a path ending in Download/fblite/clip.mp4. Once the file is deleted, every
            // later query is empty.
            if (video.exists() && video.getPath().contains(args[0].replace("%", ""))) {
                // The four values follow the projection's order; a projection of any other length
                // makes MatrixCursor.addRow throw.
                cursor.addRow(new Object[]{video.getPath(), "fblite", "7", video.getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void downloadedVideosAreListedPlayedAndDeleted() throws Exception {
        // A temporary folder ending in Download/fblite holds an empty clip.mp4 for the provider to
        // report.
        File folder = new File(Files.createTempDirectory("sdcard").toFile(), "Download/fblite");
        folder.mkdirs();
        Media.video = new File(folder, "clip.mp4");
        Media.video.createNewFile();
        // Registers Media under the "media" authority, the one MediaStore URIs use, so the
        // screen's query reaches it.
        Robolectric.setupContentProvider(Media.class, "media");
        // Write-storage permission is granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        assertEquals(1, count(videos, R.id.recycler));

        // Tapping the row opens VideoPlayerActivity, whose VideoView gets the file path as its
        // URI.
        Intent play = tap(videos, R.id.recycler, 0, 0);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals(Media.video.getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());

        // The row's delete view removes the file, shows a toast and leaves the list empty.
        tap(videos, R.id.recycler, 0, R.id.videoDelete);
        assertFalse(Media.video.exists());
        assertEquals("Video Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(videos, R.id.recycler));
    }
}
