/*
 * One daemon Timer runs every fetch in turn, so fetches never overlap and a slow request delays
 * the next one. Being a daemon, it does not keep the process alive.
 */
package com.calvetec.newsfeedsdk.utils

import com.calvetec.newsfeedsdk.network.ApiClient
import org.json.JSONObject
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.timerTask

/**
 * Live scores: asks the server for the live-score messages when a listener subscribes and every 30 s after,
 * and hands each message to every listener (a listener subscribed again is kept once), on the fetcher's own thread.
 */
object LiveScoreFetcher {
    interface LiveScoreListener {
        fun onScoreError(liveScoreObject: JSONObject)
        fun onScoreUpdate(liveScoreData: String)
    }

    /**
     * Copy-on-write, so listeners can subscribe from another thread while a fetch is iterating
     * over them.
     */
    private val listeners = CopyOnWriteArrayList<LiveScoreListener>()
    private val timer = Timer("live-scores", true)
    /**
     * Read and set only inside the synchronized subscribe, so the repeating task is scheduled once
     * however many listeners subscribe.
     */
    private var polling = false

    @Synchronized
    fun subscribe(listener: LiveScoreListener) {
        listeners.addIfAbsent(listener)
        // Every subscribe also queues an immediate fetch, and its results go to all listeners, not
        // only the new one.
        timer.schedule(timerTask { fetch() }, 0)
        if (!polling) timer.schedule(timerTask { fetch() }, PERIOD, PERIOD)
        polling = true
    }

    private fun fetch() {
        try {
            val jwt = AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: ""
            // Returns quietly when the SDK has not started; blockingGet waits on the timer thread
            // for the answer.
            val messages = ApiClient().getApiService()?.getLiveScores(jwt)?.blockingGet() ?: return
            // Each element of the answer array is sent as its JSON text, so two listeners and
            // three matches make six calls.
            for (message in messages.asJsonArray) listeners.forEach { it.onScoreUpdate(message.toString()) }
        } catch (e: Exception) {
            // Any failure, network or parsing, becomes one {"error": ...} object sent to every
            // listener. The exception is caught, so the timer keeps running.
            val error = JSONObject().put("error", e.toString())
            listeners.forEach { it.onScoreError(error) }
        }
    }

    private const val PERIOD = 30_000L
}
