/*
 * Wraps the cricket endpoints as RxJava Singles that run on the io scheduler and report on the
 * main thread. Schedule and tab requests reach a ScheduleCallback through deliver; scorecard and
 * commentary requests are static, go to a MatchDataListener, and send failures to ApiErrorLogger
 * instead. Each call builds a new ApiClient and reads the JWT from AnalyticsManager at that
 * moment.
 */
package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.model.CricketScheduleResponse
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Cricket schedules (live matches, results, upcoming), the cricket tabs, and a match's scorecard or an over's
 * commentary. Answers arrive on the main thread; with no API service (SDK not started) nothing is asked.
 */
class CricketRepository {

    interface ScheduleCallback {
        fun onSuccess(cricketScheduleResponse: CricketScheduleResponse)
        fun onFailure(error: Throwable)
    }

    /** One page ([index]) of the matches of [matchesMode] ("live_matches", "results", "upcoming_matches"). */
    fun getCricketSchedule(matchesMode: String, callback: ScheduleCallback, index: Int) =
        ApiClient().getApiService()?.getCricketSchedule(jwt(), matchesMode, index)?.deliver(callback)

    /**
     * Like getCricketSchedule, returns the subscription's Disposable, or null with no service, in
     * which case the callback is never called.
     */
    fun getCricketTabs(callback: ScheduleCallback) = ApiClient().getApiService()?.getCricketTabs(jwt())?.deliver(callback)

    private fun Single<CricketScheduleResponse>.deliver(callback: ScheduleCallback) =
        onMain().subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })

    companion object {
        // An empty token is sent when AnalyticsManager has no instance.
        private fun jwt() = AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: ""

        private fun <T : Any> Single<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        /**
         * [type] "commentary": the commentary of one over ([over], 0 the first) of an innings (1-4), to
         * onCommentarySuccess; any other type: the match's scorecard, to onSuccess. Failures are logged.
         */
        fun getScorecard(listener: MatchDataListener, matchId: String, type: String, postSource: String,
                         innings: Int? = null, over: Int? = null) {
            // With no service, nothing is requested and the listener is never called.
            val api = ApiClient().getApiService() ?: return
            if (type == "commentary") {
                // innings and over are sent as given, nulls included.
                api.getCommentary(jwt(), matchId, postSource, innings, over).onMain()
                    .subscribe({ listener.onCommentarySuccess(it) }, { ApiErrorLogger.handleApiError(it) })
            } else {
                api.getScorecard(jwt(), matchId, postSource).onMain()
                    .subscribe({ listener.onSuccess(it) }, { ApiErrorLogger.handleApiError(it) })
            }
        }
    }
}

/** The name the commentary's over requests use. */
typealias CricketRepository2 = CricketRepository

/**
 * A scorecard-only shortcut: innings and over stay null, and fileName is passed as the match id.
 */
fun getScorecard(listener: MatchDataListener, fileName: String, type: String, postSource: String) =
    CricketRepository.getScorecard(listener, fileName, type, postSource)
