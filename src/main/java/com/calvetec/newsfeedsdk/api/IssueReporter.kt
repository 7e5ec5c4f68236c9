/*
 * Sends an issue report to the API with the stored JWT token and calls the listener once a
 * non-null response arrives. Failures are only logged through the private handleApiError.
 */
package com.calvetec.newsfeedsdk.api

import android.util.Log
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class IssueReporter {
    private fun handleApiError(throwable: Throwable) {
        throwable.message?.let {
            Log.e(
                IssueReporter::class.java.simpleName,
                "handleApiError: $it"
            )
        }
    }

    fun reportIssues(reportIssueModel: IssueReportModel, listener: ReportIssueListener) {
        // AnalyticsManager.getInstance() must be non-null or this line throws; a null service from
        // getApiService() makes the whole chain below a no-op, so the listener is never called.
        val apiCall = ApiClient().getApiService()?.reportIssues(
            AnalyticsManager.getInstance()!!.getString("JWT_TOKEN"),
            reportIssueModel
        )
        // The request runs on the IO scheduler and the callbacks on the main thread.
        apiCall?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response ->
                    if (response != null) {
                        // A null response gives no callback, and ReportIssueListener has no
                        // failure method, so errors reach only the log.
                        listener.onSuccess()
                    }

                },
                { throwable ->
                    throwable?.let { handleApiError(it) }
                })
    }
}
