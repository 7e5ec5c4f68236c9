/*
 * AudioFocusManager reports a granted request or a later focus loss through these callbacks.
 */
package com.calvetec.newsfeedsdk.utils

interface AudioTrackerListener {
    fun onSuccess()
    fun onFailure()
}
