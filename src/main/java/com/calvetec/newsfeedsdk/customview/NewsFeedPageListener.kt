package com.calvetec.newsfeedsdk.customview

import android.view.View
import com.calvetec.newsfeedsdk.listeners.PageClickListener

class NewsFeedPageListener(private val list: NewsFeedList) : PageClickListener {
    override fun onPageClicked(v: View, i: Int) {
        val currentPage = i
        list.selectPage(currentPage)
        // false jumps straight to the page without the scroll animation.
        list.getPager()?.setCurrentItem(i, false)
    }
}
