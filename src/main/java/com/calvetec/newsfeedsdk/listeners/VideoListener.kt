/*
 * Unlike the card listeners, position here is never null.
 */
package com.calvetec.newsfeedsdk.listeners

import android.view.View

/** A tap on a video card's player, with the card's position in its list. */
interface VideoListener {
    fun onVideoClicked(view: View, position: Int)
}
