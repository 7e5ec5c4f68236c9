/*
 * Sends a follow request for a publisher, using the stored JWT token. The call runs on the io
 * scheduler and is observed on the main thread. A successful response is ignored, and errors are
 * logged.
 */
package com.calvetec.newsfeedsdk.api

import android.util.Log
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.model.FollowPublisherRequest
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PublisherFollowRepository {

    private var spUtil = AnalyticsManager.getInstance()

    /**
     * Logs only when the throwable has a message; an error without one produces no output.
     */
    private fun handleApiError(err: Throwable) {
        err.message?.let {
            Log.e(NotificationHelper::class.java.simpleName, "handleApiError: $it", )
        }
    }

    /**
     * Returns at once and reports no outcome to the caller.
     */
    fun followPublisher(userId: String?,publisherId: String) {
        // When getApiService returns null, the follow request is not sent.
        ApiClient().getApiService()?.let { apiService ->
                apiService.followPublisher(
                    spUtil!!.getString("JWT_TOKEN"), FollowPublisherRequest(publisherId)
                )
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({
                        // The response is not used
                    }, {
                        it?.let { error -> handleApiError(error) }

                    })
            }
        }
    }
