/*
 * Callback that receives a loaded FeedResponse with its page number and timestamp.
 */
package com.calvetec.newsfeedsdk.api

interface FeedLoadListener {
    fun onSuccess(
        receivedCardsResponse: FeedResponse,
        pageNumber: String,
        timeStamp: Long
    )

}
