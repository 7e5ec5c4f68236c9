/*
 * Moves the home pager to the tapped tab's index; with no binding, nothing happens.
 */
package com.calvetec.newsfeedsdk.customview

import android.view.View
import com.calvetec.newsfeedsdk.listeners.ActionHandler

class CricketHomeTabListener(private val view: CricketHomeView) : ActionHandler {
    override fun onTabClicked(v: View, position: Int) {
        view.binding?.viewPager?.currentItem = position
    }
}
