package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.network.ApiService
import com.calvetec.newsfeedsdk.model.CricketResponse
import com.calvetec.newsfeedsdk.utils.AnalyticsManager

import j.c.g0.a.b.b
import j.c.g0.b.h_2
import j.c.g0.i.a

object CricketDataFetcher {

    /**
     * Each call overwrites these fields, so only the most recent request is kept.
     */
    private var cricketScheduleObservable: h_2<CricketResponse>? = null
    private var pointsTableObservable: h_2<CricketResponse>? = null
    private var playerRankingObservable: h_2<CricketResponse>? = null

    private var pointsResponse: CricketResponse? = null
    private var playerResponse: CricketResponse? = null
    fun getCricketPoints(cricketResponseListener: CricketResponseListener) {
        // A null AnalyticsManager instance throws at the !! and is caught here, so no request is
        // made and the listener is not called.
        try {
            val apiService: ApiService? = ApiClient().getApiService()
            // If getApiService() returns null, no request is made and the listener is never
            // called.
            pointsTableObservable = apiService
                ?.getPointsTable(
                    AnalyticsManager.getInstance()!!.getString("JWT_TOKEN"),
                    getLanguages(listOf("hi", "ta", "te", "bn"))
                )
            // The listener fires only on a successful response, after the response is stored in
            // pointsResponse, and the error branch does nothing.
            pointsTableObservable?.k(a.b())?.d(b.b())
                ?.h({ response ->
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
            playerRankingObservable?.k(a.b())?.d(b.b())
                ?.h({ response ->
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
