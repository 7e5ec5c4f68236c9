/*
 * Posts impressions on two tracks: a Timer that runs PostImpressionsTask at the impression
 * interval, and a one-time WorkManager job, kept unique under the name ImpressionsWork and delayed
 * by the background interval. Each call to start replaces the earlier timer, keeps only the first
 * Context it was given, and hands the task to scheduleWork, which owns every WorkManager call.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.api.ImpressionRepository
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ImpressionScheduler {
    private var timer : Timer? = null
    private var appContext: Context? = null

    private fun scheduleWork(task: PostImpressionsTask, intervalMS: Long) {
        if(appContext!=null) {
            // A delay of 0 posts once right away and then every intervalMS.
            timer?.scheduleAtFixedRate(task, 0,intervalMS)
        }
        val impressionWorkRequest = OneTimeWorkRequestBuilder<ImpressionWorker>().addTag("ImpressionsWork")

        val workManager = WorkManager.getInstance(appContext!!)
        // Tagged work is cleared first, so a zero background interval leaves no job pending, while
        // any other interval replaces the unique job.
        workManager.cancelAllWorkByTag("ImpressionsWork")
        try {
            // A null settings object skips this return and makes the !! below throw, so the catch
            // enqueues the 15-minute fallback instead.
            if(NewsFeedSdk.settings?.background_time_interval_in_min == 0){
                return
            }
            val workRequest = impressionWorkRequest
                .setInitialDelay(NewsFeedSdk.settings?.background_time_interval_in_min!!.toLong(), TimeUnit.MINUTES)
                .addTag("ImpressionsWork")
                .build()
            workManager.enqueueUniqueWork(
                "ImpressionsWork",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

        }catch (e:Exception){
            val workRequest = impressionWorkRequest
                .setInitialDelay(15, TimeUnit.MINUTES)
                .addTag("ImpressionsWork")
                .build()
            workManager.enqueueUniqueWork(
                "ImpressionsWork",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

    }

    fun start(context: Context) {
        timer?.cancel()
        timer = Timer()
        val postImpressionsTask = PostImpressionsTask()
        if(appContext==null) {
            appContext = context
        }
        try{
            // An interval of 0 turns off both the timer and the background job. Null settings fall
            // through to the catch, which uses one minute. For 30 seconds the rate is 30 * 1000 =
            // 30000 ms.
            if(NewsFeedSdk.settings?.impression_time_interval_in_sec == 0){
                return
            }
            scheduleWork(postImpressionsTask, (NewsFeedSdk.settings?.impression_time_interval_in_sec!!*1000).toLong())
        }catch (e : Exception){
            scheduleWork(postImpressionsTask, 60_000L)
        }
    }

    class PostImpressionsTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's own thread at each tick, and reads the context and impression
            // data from AdConfig2.ScoreFormatter rather than from this scheduler's fields.
            ImpressionRepository().addPostImpressions(AdConfig2.ScoreFormatter.appContext!!,AdConfig2.ScoreFormatter.impressionData)
        }
    }
}
