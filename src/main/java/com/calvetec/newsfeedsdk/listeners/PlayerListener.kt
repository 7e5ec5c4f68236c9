/*
 * Hands the bound PlayerView and its position to the list that owns playback.
 */
package com.calvetec.newsfeedsdk.listeners

import com.google.android.exoplayer2.ui.PlayerView

/** Told when a video card's player view is bound at a position, so that the list can play its video there. */
interface PlayerListener {
    fun onPlayerBound(playerView: PlayerView, position: Int)
}
