/*
 * Reports a post with a reason text and notifies a PostReportListener: onSuccess when a non-null
 * JSONObject comes back, onFailure after any error is logged. The call uses the stored JWT token,
 * runs on the IO scheduler and delivers on the main thread.
 */
package com.calvetec.newsfeedsdk.api

import android.util.Log
import com.calvetec.newsfeedsdk.model.ReportPostRequest
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

class PostReporter {
    private var spUtil: AnalyticsManager? = AnalyticsManager.getInstance()
    private fun handleApiError(throwable: Throwable) {
        throwable.message?.let {
            Log.e(
                NotificationHelper::class.java.simpleName,
                "handleApiError: $it"
            )
        }
    }

    fun reportPost(
        language: String?,
        postId: String,
        report: String,
        reportPostResponseListener: PostReportListener
    ) {
        // If getApiService() returns null, neither listener method is ever called.
        val apiCall = ApiClient().getApiService()?.reportPost(
            spUtil!!.getString("JWT_TOKEN"),
            ReportPostRequest(postId, report)
        )
        apiCall?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response: JSONObject? ->
                    if (response != null) {
                        // A null response gives neither callback.
                        reportPostResponseListener.onSuccess()
                    }
                },
                { throwable ->
                    throwable?.let {
                        handleApiError(it)
                        // The error is logged before onFailure runs, so it is recorded even if the
                        // listener throws.
                        reportPostResponseListener.onFailure()
                    }
                })
    }

    /**
     * Both methods are invoked on the main thread through the observeOn step.
     */
    interface PostReportListener {
        fun onSuccess()
        fun onFailure()
    }
}
