/*
 * Retrofit turns each method into an HTTP GET on a path relative to the client's base URL, and
 * appends the @Query values as URL parameters.
 */
package messenger.chat.social.messenger.network;

import messenger.chat.social.messenger.Models2.AdConfig;
import messenger.chat.social.messenger.Models2.Stores;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's server API. The news request carries the request time in Unix seconds and its MD5
 * token; its answer is read as raw text, which the callers cache per country before parsing.
 */
public interface AdConfigApi {

    @GET("adconfig")
    Call<AdConfig> getAdConfig();

    /**
     * getNews and getNewsFeed send the same request to the same path, and both return the body
     * unparsed.
     */
    @GET("news")
    Call<ResponseBody> getNews(@Query("country") String country, @Query("time") String time, @Query("token") String token);

    @GET("news")
    Call<ResponseBody> getNewsFeed(@Query("country") String country, @Query("time") String time, @Query("token") String token);

    /**
     * Only the country goes along here; this request carries no time or token.
     */
    @GET("stores")
    Call<Stores> getShoppingStores(@Query("country") String country);
}
