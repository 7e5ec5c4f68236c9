/*
 * Lets page tabs hand a tapped page index to their host.
 */
package com.calvetec.newsfeedsdk.listeners

import android.view.View

/** A tap on a page tab, with the page's index. */
interface PageClickListener {
    fun onPageClicked(v: View, page: Int)
}
