/*
 * Fetches podcast feeds for home, publisher and category through the API service and hands each
 * response body, its request URL and its send time to a FeedLoadListener on the main thread. Each
 * call reads the JWT token from the AnalyticsManager instance held in spUtil and turns a blank
 * country into null before sending. Only the home feed also reads a feed type and a post source
 * from the launch intent. Errors are logged through ApiErrorLogger, and the listener hears nothing
 * on failure.
 */
package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PodcastRepository {
    /**
     * Captured once at construction; if getInstance() returned null, every fetch below throws at
     * spUtil!!.
     */
    private var spUtil: AnalyticsManager? = AnalyticsManager.getInstance()

    fun getPodcastHome(
        country: String?,
        skip: Int,
        podcastResponseListener: FeedLoadListener
    ) {
        var countryCode = country
        // The check is true only for a non-null blank string: "  " becomes null, so the service
        // gets null rather than whitespace, while "IN" passes through unchanged.
        if (countryCode?.isNullOrBlank() == true) {
            countryCode = null
        }
        var feedTypeValue: String? = null
        var postSourceValue: String? = null
        // Feed type and post source are taken from a podcastHome deep link, if one opened the SDK
        if (AnalyticsManager.launchIntent != null) {
            if (AnalyticsManager.launchIntent!!.hasExtra("page")) {
                if (AnalyticsManager.launchIntent!!.getStringExtra("page") == "SDK://podcastHome") {
                    if (AnalyticsManager.launchIntent!!.hasExtra("feed_type")) {
                        // An extra missing from the intent leaves its value null, and null is what
                        // the service then receives.
                        feedTypeValue = AnalyticsManager.launchIntent!!.getStringExtra("feed_type")!!
                    }
                    if (AnalyticsManager.launchIntent!!.hasExtra("post_source")) {
                        postSourceValue = AnalyticsManager.launchIntent!!.getStringExtra("post_source")!!
                    }
                }
            }
        }
        ApiClient().getApiService()?.getPodcastHome(spUtil!!.getString("JWT_TOKEN"), countryCode, skip, postSourceValue, feedTypeValue)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                try {
                    // A null response or body throws inside the try and is only printed, so the
                    // listener gets no callback. The URL and sentRequestAtMillis come from the raw
                    // OkHttp response behind the Retrofit one.
                    podcastResponseListener.onSuccess(
                        response!!.body()!!, response.raw().request()
                            .url().toString(), response.raw().sentRequestAtMillis()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { throwable ->
                throwable.printStackTrace()
                // In this method the stack trace is printed and also logged, unlike in the
                // publisher and category fetches.
                throwable?.let { ApiErrorLogger.handleApiError(it) }

            })
    }

    fun getPodcastPublisher(
        publisher: String?,
        country: String?,
        skip: Int,
        podcastResponseListener: FeedLoadListener
    ) {
        var countryCode = country
        if (countryCode?.isNullOrBlank() == true) {
            countryCode = null
        }
        // This follows the same flow as getPodcastHome without the deep-link extras; publisher is
        // passed on as given, even when it is null.
        ApiClient().getApiService()?.getPodcastPublisher(spUtil!!.getString("JWT_TOKEN"), publisher, countryCode, skip)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                try {
                    podcastResponseListener.onSuccess(
                        response!!.body()!!, response.raw().request()
                            .url().toString(), response.raw().sentRequestAtMillis()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { throwable ->
                throwable?.let { ApiErrorLogger.handleApiError(it) }

            })
    }

    fun getPodcastCategory(
        category: String?,
        country: String?,
        skip: Int,
        podcastResponseListener: FeedLoadListener
    ) {
        var countryCode = country
        if (countryCode?.isNullOrBlank() == true) {
            countryCode = null
        }
        // This follows the same flow as getPodcastPublisher, with category sent in place of
        // publisher.
        ApiClient().getApiService()?.getPodcastCategory(spUtil!!.getString("JWT_TOKEN"), category, countryCode, skip)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ response ->
                try {
                    podcastResponseListener.onSuccess(
                        response!!.body()!!, response.raw().request()
                            .url().toString(), response.raw().sentRequestAtMillis()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { throwable ->
                throwable?.let { ApiErrorLogger.handleApiError(it) }
            })
    }
}
