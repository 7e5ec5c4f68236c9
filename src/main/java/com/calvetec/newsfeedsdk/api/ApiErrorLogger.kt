/*
 * Logs a failed call's throwable message at error level under PodcastRepository's tag; throwables
 * without a message are dropped silently.
 */
package com.calvetec.newsfeedsdk.api

import android.util.Log

object ApiErrorLogger {
    internal fun handleApiError(throwable: Throwable) {
        throwable.message?.let {
            Log.e(
                PodcastRepository::class.java.simpleName,
                "handleApiError: $it"
            )
        }
    }
}
