/*
 * Sends each stored impression batch as its own request and deletes its SharedPreferences key once
 * the server accepts it.
 */
package com.calvetec.newsfeedsdk.api

import android.content.Context
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import com.google.gson.JsonParser
import io.reactivex.rxjava3.schedulers.Schedulers

/** Posts the impression batches the feeds stored (AdConfig2.impressionData) and forgets each one the server took. */
class ImpressionRepository {
    fun addPostImpressions(context: Context, impressionData: Map<String, *>) {
        val apiService = ApiClient().getApiService() ?: return
        // With no token nothing is sent and every batch stays stored.
        val jwt = AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: return
        val prefs = context.getSharedPreferences(AdConfig2.IMPRESSIONS, Context.MODE_PRIVATE)
        for ((timestamp, batch) in impressionData) {
            // Each key is the batch's timestamp, and each value must be a JSON string.
            apiService.postImpressions(jwt, JsonParser.parseString(batch as String))
                .subscribeOn(Schedulers.io())
                .subscribe({ prefs.edit().remove(timestamp).apply() }, { ApiErrorLogger.handleApiError(it) })
        }
    }
}
