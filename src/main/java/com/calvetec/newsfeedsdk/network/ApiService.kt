/*
 * Declares the SDK's REST calls for Retrofit. Each method maps to one endpoint: @Query, @Path and
 * @Header parameters fill the URL and headers, and @Body objects are sent as JSON through the Gson
 * converter. Every call returns an RxJava Single, so nothing is sent until it is subscribed to or
 * blockingGet is called. Calls declared with Response<...> keep the HTTP status and do not fail on
 * error codes, while the others emit an error for a non-2xx answer.
 */
package com.calvetec.newsfeedsdk.network

import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertRequest
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoAlertResponse
import com.calvetec.newsfeedsdk.api.CryptoAlertRepository.CryptoDetailsResponse
import com.calvetec.newsfeedsdk.api.FeedResponse
import com.calvetec.newsfeedsdk.api.IssueReportModel
import com.calvetec.newsfeedsdk.model.Comment
import com.calvetec.newsfeedsdk.model.CommentsResponse
import com.calvetec.newsfeedsdk.model.CricketHomeResponse
import com.calvetec.newsfeedsdk.model.CricketResponse
import com.calvetec.newsfeedsdk.model.CricketScheduleResponse
import com.calvetec.newsfeedsdk.model.cricket.CommentaryResponse
import com.calvetec.newsfeedsdk.model.livescore.LiveScoreData
import com.calvetec.newsfeedsdk.model.FollowPublisherRequest
import com.calvetec.newsfeedsdk.model.PostResponse
import com.calvetec.newsfeedsdk.model.ReactionRequest
import com.calvetec.newsfeedsdk.model.ReportPostRequest
import com.calvetec.newsfeedsdk.model.SdkConfig
import com.calvetec.newsfeedsdk.model.crypto.CoinListResponse
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The SDK's server. Each call after the first carries the session token (AnalyticsManager's JWT_TOKEN). */
interface ApiService {
    /**
     * user_id is nullable, and a null value leaves that parameter out of the URL.
     */
    @GET("sdk/config")
    fun getConfig(@Query("version_code") versionCode: String, @Query("version_name") versionName: String,
                  @Query("user_id") userId: String?): Single<SdkConfig>

    /** One page (0, 1, ...) of the feed of an interest. */
    @GET("feed")
    fun getFeed(@Header(AUTH) jwt: String, @Query("interest") interest: String, @Query("page") page: Int): Single<FeedResponse>

    /**
     * Answers with the single post as a FeedItem.
     */
    @GET("posts/{postId}")
    fun getPost(@Header(AUTH) jwt: String, @Path("postId") postId: String): Single<FeedItem>

    @GET("posts/{postId}/related")
    fun getRelatedPosts(@Header(AUTH) jwt: String, @Path("postId") postId: String): Single<PostResponse>

    @GET("posts/{postId}/comments")
    fun getComments(@Header(AUTH) jwt: String, @Path("postId") postId: String): Single<CommentsResponse>

    /** Answers with the comment as the server keeps it. */
    @POST("posts/{postId}/comments")
    fun addComment(@Header(AUTH) jwt: String, @Path("postId") postId: String, @Body comment: Comment): Single<Comment>

    /**
     * The body is a string map sent as a JSON object, and the answer is parsed with no fixed type.
     */
    @POST("posts/{postId}/reposts")
    fun repost(@Header(AUTH) jwt: String, @Path("postId") postId: String, @Body repost: Map<String, String>): Single<Any>

    /**
     * The points table and the player ranking share CricketResponse as their answer type; a null
     * languages value drops that parameter.
     */
    @GET("cricket/points-table")
    fun getPointsTable(@Header(AUTH) jwt: String, @Query("languages") languages: String?): Single<CricketResponse>

    @GET("cricket/player-ranking")
    fun getPlayerRanking(@Header(AUTH) jwt: String, @Query("languages") languages: String?): Single<CricketResponse>

    /**
     * country and page are always sent, while a null timestamp or postSource is left out.
     */
    @GET("cricket/home")
    fun getCricketHome(@Header(AUTH) jwt: String, @Query("country") country: String, @Query("timestamp") timestamp: String?,
                       @Query("page") page: Int, @Query("post_source") postSource: String?): Single<CricketHomeResponse>

    /**
     * The schedule and the tabs answer in the same CricketScheduleResponse shape.
     */
    @GET("cricket/schedule")
    fun getCricketSchedule(@Header(AUTH) jwt: String, @Query("mode") mode: String, @Query("page") page: Int): Single<CricketScheduleResponse>

    @GET("cricket/tabs")
    fun getCricketTabs(@Header(AUTH) jwt: String): Single<CricketScheduleResponse>

    @GET("cricket/scorecard")
    fun getScorecard(@Header(AUTH) jwt: String, @Query("file") file: String, @Query("post_source") postSource: String): Single<LiveScoreData>

    /**
     * innings and over are optional, and a null value sends no parameter for it.
     */
    @GET("cricket/commentary")
    fun getCommentary(@Header(AUTH) jwt: String, @Query("file") file: String, @Query("post_source") postSource: String,
                      @Query("innings") innings: Int?, @Query("over") over: Int?): Single<CommentaryResponse>

    /** The live-score messages ({"data": {"filename", "Innings"}}) of the matches in play. */
    @GET("cricket/live-scores")
    fun getLiveScores(@Header(AUTH) jwt: String): Single<JsonElement>

    /**
     * The issue model is the JSON body; the answer is left untyped as Any.
     */
    @POST("issues")
    fun reportIssues(@Header(AUTH) jwt: String, @Body issue: IssueReportModel): Single<Any>

    /**
     * The podcast calls return Response<FeedResponse>, so callers must check the status and a body
     * that may be null themselves.
     */
    @GET("podcasts/home")
    fun getPodcastHome(@Header(AUTH) jwt: String, @Query("country") country: String?, @Query("skip") skip: Int,
                       @Query("post_source") postSource: String?, @Query("feed_type") feedType: String?): Single<Response<FeedResponse>>

    @GET("podcasts/publisher")
    fun getPodcastPublisher(@Header(AUTH) jwt: String, @Query("publisher") publisher: String?, @Query("country") country: String?,
                            @Query("skip") skip: Int): Single<Response<FeedResponse>>

    @GET("podcasts/category")
    fun getPodcastCategory(@Header(AUTH) jwt: String, @Query("category") category: String?, @Query("country") country: String?,
                           @Query("skip") skip: Int): Single<Response<FeedResponse>>

    /**
     * The reaction type enum is serialized by Gson, by default as its constant's name.
     */
    @POST("posts/reactions")
    fun reactPost(@Header(AUTH) jwt: String, @Body reaction: ReactionRequest): Single<Any>

    @POST("posts/reports")
    fun reportPost(@Header(AUTH) jwt: String, @Body report: ReportPostRequest): Single<JSONObject>

    @POST("publishers/follows")
    fun followPublisher(@Header(AUTH) jwt: String, @Body follow: FollowPublisherRequest): Single<Any>

    /**
     * The impressions batch is passed as a ready-made JSON tree and sent as it is.
     */
    @POST("impressions")
    fun postImpressions(@Header(AUTH) jwt: String, @Body batch: JsonElement): Single<Any>

    /**
     * Wrapped in Response like the podcast calls, so an error status arrives as a value rather
     * than as an error.
     */
    @GET("crypto/home")
    fun getCryptoHome(@Header(AUTH) jwt: String, @Query("page") page: Int, @Query("post_source") postSource: String?):
            Single<Response<CryptoAlertResponse>>

    /**
     * coinId fills the path and cannot be null; the other query values are optional.
     */
    @GET("crypto/coins/{coinId}")
    fun getCryptoCoinDetails(@Header(AUTH) jwt: String, @Path("coinId") coinId: String, @Query("interest") interest: String?,
                             @Query("post_source") postSource: String?, @Query("feed_type") feedType: String?,
                             @Query("timestamp") timestamp: String?): Single<Response<CryptoAlertResponse>>

    @GET("crypto/coins")
    fun getCryptoDetails(@Header(AUTH) jwt: String, @Query("page") page: Int, @Query("post_source") postSource: String?,
                         @Query("feed_type") feedType: String?): Single<Response<CryptoDetailsResponse>>

    /**
     * Answers with the bare JSON array that CoinListResponse maps.
     */
    @GET("crypto/search")
    fun searchCryptoCoins(@Header(AUTH) jwt: String, @Query("query") query: String): Single<CoinListResponse>

    @GET("crypto/alerts")
    fun getCryptoAlertView(@Header(AUTH) jwt: String): Single<Response<CryptoAlertResponse>>

    /**
     * Adds an alert from the request body; the answer is untyped.
     */
    @POST("crypto/alerts")
    fun addCryptoAlert(@Header(AUTH) jwt: String, @Body alert: CryptoAlertRequest): Single<Any>

    companion object {
        // Header name for every authenticated call. The jwt argument is sent as its value exactly
        // as given, with no prefix added here.
        const val AUTH = "Authorization"
    }
}
