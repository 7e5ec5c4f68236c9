/*
 * Sends a reaction for a post id as fire-and-forget. The request carries the stored JWT token and
 * runs on the IO scheduler. The response is ignored and errors are only logged.
 */
package com.calvetec.newsfeedsdk.api

import android.util.Log
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.model.ReactionRequest
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PostReactionSender {
    private var spUtil: AnalyticsManager? = AnalyticsManager.getInstance()
    private fun handleApiError(throwable: Throwable) {
        throwable.message?.let {
            // The log tag is NotificationHelper's class name.
            Log.e(
                NotificationHelper::class.java.simpleName,
                "handleApiError: $it"
            )
        }
    }

    fun reactPost(
        language: String?,
        postId: String,
        reactionType: NewsFeedSdk.ReactionType
    ) {
        // If getApiService() returns null, no request is made and nothing is logged.
        val apiCall = ApiClient().getApiService()?.reactPost(
            spUtil!!.getString("JWT_TOKEN"),
            ReactionRequest(postId, reactionType)
        )
        // The empty success lambda discards the response, so no caller learns whether the reaction
        // was stored.
        apiCall?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { },
                { throwable ->
                    throwable?.let { handleApiError(it) }
                })
    }
}
