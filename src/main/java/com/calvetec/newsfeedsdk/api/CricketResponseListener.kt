/*
 * Callback for a cricket table request; the response may be null.
 */
package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.model.CricketResponse

/** A cricket table (points table or player ranking) that has arrived. */
interface CricketResponseListener {
    fun onSuccess(response: CricketResponse?)
}
