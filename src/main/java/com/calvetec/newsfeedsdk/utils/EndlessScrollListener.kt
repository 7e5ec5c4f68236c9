package com.calvetec.newsfeedsdk.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore as the last items come into view, and reports each change of scroll direction
 * once.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var previousItemCount = 0
    private val visibleThreshold = 1 // Number of items to load ahead of the visible items
    private var currentPage = 0
    private var loading = true
    private var scrollAccumulator = 0
    private var scrollingDown = true
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItem = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

         visibleItemCount = recyclerView.childCount
         totalItemCount = layoutManager.itemCount
         firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // Reset the paging state when the data set has shrunk
        if (totalItemCount < previousItemCount) {
            currentPage = 0
            previousItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // loading stays true until the item count grows, so each page triggers onLoadMore only
        // once.
        if (loading && totalItemCount > previousItemCount) {
            loading = false
            previousItemCount = totalItemCount
        }

        // If the user is not already loading and the scroll reached the bottom of the current page
        if (!loading && (firstVisibleItem + visibleItemCount + visibleThreshold) >= totalItemCount) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }

        // Check if the user is scrolling down or up
        if (scrollAccumulator > visibleThreshold && scrollingDown) {
            onScrollUp()
            scrollingDown = false
            scrollAccumulator = 0
        } else if (scrollAccumulator < -visibleThreshold && !scrollingDown) {
            onScrollDown()
            scrollingDown = true
            scrollAccumulator = 0
        }

        // Keep track of the scroll direction and accumulate the scroll offset
        if ((scrollingDown && dy > 0) || (!scrollingDown && dy < 0)) {
            scrollAccumulator += dy
        }
    }

    abstract fun onScrollUp()
    abstract fun onLoadMore(page: Int)
    abstract fun onScrollDown()
}
