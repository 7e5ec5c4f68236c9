package messenger.chat.social.messenger.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messenger.chat.social.messenger.Models.Game;
import messenger.chat.social.messenger.Models2.AdConfig;
import messenger.chat.social.messenger.Models2.Posts;
import messenger.chat.social.messenger.network.AdConfigApi;
import messenger.chat.social.messenger.network.ApiClient;
import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Response;
import testsupport.TestServer;

import com.google.gson.Gson;

/** The app's server calls (through the replacement server) and the game cache. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adConfigComesFromTheServer() throws Exception {
        try (TestServer server = TestServer.start()) {
            server.put("adconfig.json", "{\"config\":[{\"keyName\":\"adStatus\",\"keyValue\":\"on\"}]}");
            AdConfig config = ApiClient.getClient().create(AdConfigApi.class).getAdConfig().execute().body();
            assertEquals(PrefKeys.BANNER_ADS_KEY, config.config.get(0).keyName);
            assertEquals("on", config.config.get(0).keyValue);
        }
    }

    @Test
    public void newsRequestCarriesItsTokenAndGetsItsCountrysPosts() throws Exception {
        try (TestServer server = TestServer.start()) {
            server.put("news/in.json", "{\"count\":1,\"posts\":[{\"title\":\"Monsoon\",\"timestamp\":\"1700000000\"}]}");
            AdConfigApi api = ApiClient.getClient().create(AdConfigApi.class);
            Call<okhttp3.ResponseBody> call = api.getNewsFeed("in", "1700000000", "0cc175b9c0f1b6a831c399e269772661");
            HttpUrl url = call.request().url();
            assertEquals("1700000000", url.queryParameter("time"));
            assertEquals("0cc175b9c0f1b6a831c399e269772661", url.queryParameter("token"));
            Posts posts = new Gson().fromJson(call.execute().body().string(), Posts.class);
            assertEquals("Monsoon", posts.posts.get(0).title);
            // another country's news is its own file: none here
            assertNull(api.getNews("us", "1700000000", "x").execute().body());
        }
    }

    @Test
    public void gamesFetchedFromTheServerAreCachedAndReadBack() throws Exception {
        try (TestServer server = TestServer.start()) {
            server.put("games/rJ5ZZe3AjSl.json",
                    "{\"games\":[{\"gameUrl\":\"https://games.example/g1\",\"gameNames\":{\"englishName\":\"Chess\"},\"assets\":{\"thumb\":\"t.png\"}}]}");
            Map<String, String> params = new HashMap<>();
            params.put("id", "rJ5ZZe3AjSl");
            params.put("appendParams", "true");
            Response<messenger.chat.social.messenger.Models.GameResponse> response =
                    Messenger.getRetrofit().create(GameApi.class).fetchGames(params).execute();
            GameCache.saveGames(java.util.Arrays.asList(response.body().getGames()), context, "cache");
        }
        List<Game> games = GameCache.loadGames("cache", context);
        assertEquals("Chess", games.get(0).gameNames.englishName);
        assertEquals("https://games.example/g1", games.get(0).getGameUrl());
        // no cache file: reading throws, so that the screens fetch instead
        assertThrows(RuntimeException.class, () -> GameCache.readGames("missing", context));
    }
}
