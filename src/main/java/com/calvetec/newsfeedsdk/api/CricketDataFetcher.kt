/*
 * Fetches the cricket points table and player rankings through ApiService on an IO thread and
 * passes each result to a CricketResponseListener on the Android main thread. Each fetch stores
 * its request Single in a field, subscribes to it and keeps the emitted response in a matching
 * field.
 */
package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.network.ApiService
import com.calvetec.newsfeedsdk.model.CricketResponse
import com.calvetec.newsfeedsdk.utils.AnalyticsManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object CricketDataFetcher {

    private var cricketScheduleObservable: Single<CricketResponse>? = null
    private var pointsTableObservable: Single<CricketResponse>? = null
    private var playerRankingObservable: Single<CricketResponse>? = null

    /**
     * Hold the latest response from each fetch, replaced on every success and null until one
     * arrives.
     */
    private var pointsResponse: CricketResponse? = null
    private var playerResponse: CricketResponse? = null
    fun getCricketPoints(cricketResponseListener: CricketResponseListener) {
        try {
            val apiService: ApiService? = ApiClient().getApiService()
            // If getApiService returns null, this field becomes null, the safe calls below skip
            // subscribing, and the listener is never called.
            pointsTableObservable = apiService
                ?.getPointsTable(
                    AnalyticsManager.getInstance()!!.getString("JWT_TOKEN"),
                    getLanguages(listOf("hi", "ta", "te", "bn"))
                )
            // The error handler is empty, so a failed request gives the listener no callback; the
            // catch only sees exceptions thrown while building or subscribing, such as a null
            // AnalyticsManager instance.
            pointsTableObservable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response ->
                    pointsResponse = response
                    cricketResponseListener.onSuccess(response!!)
                }, {
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPlayerRanking(cricketResponseListener: CricketResponseListener) {
        try {
            val apiService: ApiService? = ApiClient().getApiService()
            playerRankingObservable = apiService
                ?.getPlayerRanking(
                    AnalyticsManager.getInstance()!!.getString("JWT_TOKEN"),
                    getLanguages(listOf("hi"))
                )
            playerRankingObservable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response ->
                    playerResponse = response
                    cricketResponseListener.onSuccess(response!!)
                }, {
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCricketSchedule(
        cricketResponseListener: CricketResponseListener,
        matchType: String,
        index: Int
    ) {

    }
}
