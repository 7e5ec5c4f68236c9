/*
 * A WorkManager worker that hands the impressions held in AdConfig2 to ImpressionRepository on a
 * background thread.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.api.ImpressionRepository

/** Posts the stored impressions in the background (ImpressionScheduler's "ImpressionsWork"). */
class ImpressionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        ImpressionRepository().addPostImpressions(applicationContext, AdConfig2.impressionData)
        // Reports success whatever the posting did, so WorkManager never retries this run.
        return Result.success()
    }
}
