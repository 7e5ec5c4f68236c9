/*
 * A Retrofit interface whose two methods both issue GET games with the map as query parameters.
 * For example, {a=1, b=2} becomes games?a=1&b=2, and the body is parsed into a GameResponse.
 */
package messenger.chat.social.messenger.Helper;

import java.util.Map;

import messenger.chat.social.messenger.Models.GameResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The game catalogue API. The games tab asks under one name and the games screens under the
 * other; both are the one request.
 */
public interface GameApi {

    @GET("games")
    Call<GameResponse> getGames(@QueryMap Map<String, String> params);

    @GET("games")
    Call<GameResponse> fetchGames(@QueryMap Map<String, String> params);
}
