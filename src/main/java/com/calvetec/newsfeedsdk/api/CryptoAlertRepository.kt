/*
 * Every request runs through onMain, which gets the API service, subscribes on the io scheduler
 * and hands results to the main thread. Feed-style calls add load on top, unwrapping Retrofit's
 * Response so the callback also gets the request URL and send time; search and alert creation pass
 * the result straight through. The JWT is read from AnalyticsManager on each call.
 */
package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.model.crypto.CoinListResponse
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.network.ApiService
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * The crypto screens' server calls: home feed, coin list and search, one coin's cards, and the user's price
 * alerts. Answers reach the callbacks on the main thread, the feeds' with the request URL and the time it was
 * sent; failures are only logged. The nullable arguments the callers leave empty (post source, feed type,
 * timestamp) go along as query parameters, as the other feeds' do.
 */
class CryptoAlertRepository {
    /**
     * Receives the body, the request's URL and the epoch-millis time the request was sent.
     */
    interface CryptoAlertCallback {
        fun onSuccess(cryptoResponse: CryptoAlertResponse, url: String, timestamp: Long)
    }

    /**
     * For calls whose answer carries nothing the caller needs.
     */
    interface CryptoAlertCallback2 {
        fun onSuccess()
    }

    interface CryptoDetailsCallback {
        fun onSuccess(cryptoDetailsResponse: CryptoDetailsResponse, url: String, timestamp: Long)
    }

    interface CryptoSearchCallback {
        fun onSuccess(cryptoSearchResponse: CoinListResponse)
    }

    class CryptoAlertResponse(var cards: List<Card> = arrayListOf())

    /** One page of the coin list: a single card whose items are the coins. */
    class CryptoDetailsResponse(var cards: Card? = null)

    /** A new alert, sent as the card the alert list shows it in: a crypto_alert card of the coin, with its bounds. */
    class CryptoAlertRequest(coinId: String, val above: Double?, val below: Double?) {
        /**
         * Fixed for every request; only the coin id and the bounds vary.
         */
        val cardType = "crypto_alert"
        val items = listOf(FeedItem(coinId = coinId))
    }

    /**
     * A getter, so a token stored after construction is still picked up; empty when
     * AnalyticsManager has no instance.
     */
    private val jwt get() = AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: ""

    fun getCryptoHome(page: Int, postSource: String?, callback: CryptoAlertCallback) =
        load({ it.getCryptoHome(jwt, page, postSource) }, callback::onSuccess)

    fun getCryptoCoinDetails(coinId: String, interest: String?, postSource: String?, feedType: String?,
                             timestamp: String?, callback: CryptoAlertCallback) =
        load({ it.getCryptoCoinDetails(jwt, coinId, interest, postSource, feedType, timestamp) }, callback::onSuccess)

    fun getCryptoDetails(page: Int, postSource: String?, feedType: String?, callback: CryptoDetailsCallback) =
        load({ it.getCryptoDetails(jwt, page, postSource, feedType) }, callback::onSuccess)

    fun getCryptoAlertView(callback: CryptoAlertCallback) = load({ it.getCryptoAlertView(jwt) }, callback::onSuccess)

    /**
     * Search answers aren't wrapped in Response, so there is no URL or time to pass.
     */
    fun searchCryptoCoins(query: String, callback: CryptoSearchCallback) =
        onMain({ it.searchCryptoCoins(jwt, query) }, callback::onSuccess)

    /**
     * The server's answer is dropped; the callback only learns that the request succeeded.
     */
    fun addCryptoAlert(coinId: String, above: Double?, below: Double?, callback: CryptoAlertCallback2) =
        onMain({ it.addCryptoAlert(jwt, CryptoAlertRequest(coinId, above, below)) }) { callback.onSuccess() }

    /** A page of cards with the URL it came from and when it was asked for; an error status calls nothing. */
    private fun <T : Any> load(call: (ApiService) -> Single<Response<T>>, onSuccess: (T, String, Long) -> Unit) =
        onMain(call) { response ->
            response.body()?.let {
                // Taken from OkHttp's raw response: the URL as requested, query parameters
                // included, and sentRequestAtMillis. A success with no body skips this too.
                onSuccess(it, response.raw().request().url().toString(), response.raw().sentRequestAtMillis())
            }
        }

    private fun <T : Any> onMain(call: (ApiService) -> Single<T>, onSuccess: (T) -> Unit) {
        // Without a service nothing is sent, and neither the callback nor the logger runs.
        val apiService = ApiClient().getApiService() ?: return
        // The Disposable is not kept, so the request can't be cancelled from here and runs to its
        // end.
        call(apiService).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { ApiErrorLogger.handleApiError(it) })
    }
}
