/*
 * Fetches one page of cricket home data for a country and hands it to a CricketHomeListener.
 * getCricketHome turns an empty timestamp into null and reads an optional post source from
 * AnalyticsManager's launch intent. It then runs the API call on the io scheduler and delivers
 * results on the main thread. Errors are logged before onFailure runs.
 */
package com.calvetec.newsfeedsdk.api

import android.content.Intent
import android.util.Log
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.model.CricketHomeResponse
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CricketHomeRepository {

    /**
     * onFailure has an empty default body, so implementers only need to supply onSuccess.
     */
    interface CricketHomeListener{
        fun onSuccess(receivedCardsResponse: CricketHomeResponse)
        fun onFailure(error: Throwable) {}
    }

    private var spUtil = AnalyticsManager.getInstance()

    private fun handleApiError(err: Throwable) {
        err.message?.let {
            Log.e(CricketHomeRepository::class.java.simpleName, "handleApiError: $it", )
        }
    }

    /**
     * Results reach the listener's onSuccess; failures are logged and reach its onFailure.
     */
    fun getCricketHome(countryCode: String, timestamp: String?, pageNumber: Int,
                       cricketHomeResponseListener : CricketHomeListener) {
        // Only an exact empty string becomes null: "" is sent as null, "123" is sent unchanged,
        // and null stays null.
        val time = if(timestamp=="") null else timestamp
        // Post source is only sent when the app was launched on the cricket home page
        var postSource: String? = null
        val intent: Intent? = AnalyticsManager.launchIntent
        if (intent != null) {
            if (intent.hasExtra("page") && intent.getStringExtra("page") == "SDK://cricketHome" &&
                intent.hasExtra("post_source"))
                postSource = intent.getStringExtra("post_source")!!
        }

        // When getApiService returns null, no request is made and neither listener callback runs.
        ApiClient().getApiService()?.let { apiService ->
                apiService.getCricketHome(
                    spUtil!!.getString("JWT_TOKEN"),countryCode, time,pageNumber,postSource)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({
                        // A null emitted response is skipped without calling onSuccess.
                        it?.let {cricketHomeResponse->
                            cricketHomeResponseListener.onSuccess(cricketHomeResponse)
                        }
                    }, {
                        it?.let { error -> handleApiError(error) }
                        cricketHomeResponseListener.onFailure(it)

                    })
            }
        }
    }
