package messenger.chat.social.messenger.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import messenger.chat.social.messenger.Models2.Posts;
import messenger.chat.social.messenger.network.AdConfigApi;
import messenger.chat.social.messenger.network.ApiClient;
import okhttp3.HttpUrl;
import retrofit2.Call;
import testsupport.TestServer;

import com.google.gson.Gson;

/** The app's news request, through the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AppServerTest {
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
}
