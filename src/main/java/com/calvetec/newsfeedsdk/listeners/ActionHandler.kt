/*
 * Lets a tab strip hand its tab taps to its host.
 */
package com.calvetec.newsfeedsdk.listeners

import android.view.View

/** A tap on a tab of a tab strip, with the tab's position. */
interface ActionHandler {
    fun onTabClicked(view: View, pos: Int)
}
