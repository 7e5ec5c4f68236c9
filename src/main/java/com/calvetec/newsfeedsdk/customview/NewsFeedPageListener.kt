/*
 * Marks a page as selected in the list, then jumps its pager there without scroll animation.
 */
package com.calvetec.newsfeedsdk.customview

import android.view.View
import com.calvetec.newsfeedsdk.listeners.PageClickListener

class NewsFeedPageListener(private val list: NewsFeedList) : PageClickListener {
    override fun onPageClicked(v: View, page: Int) {
        list.selectPage(page)
        list.getPager()?.setCurrentItem(page, false)
    }
}
