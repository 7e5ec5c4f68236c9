/*
 * ReelItemBinding calls it, giving position 0 when none was set.
 */
package com.calvetec.newsfeedsdk.interfaces

import android.view.View

/** A tap on a reel of the reels strip, with the reel's index. */
interface ReelClickListener {
    fun onReelClick(v: View, position: Int)
}
