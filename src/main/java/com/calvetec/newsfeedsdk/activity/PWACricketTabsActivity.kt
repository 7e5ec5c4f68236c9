/*
 * Shows cricket as a strip of tabs above a ViewPager2 of pages, both fetched in onCreate through
 * CricketRepository.getCricketTabs. On success, each item of the first card becomes one page: the
 * item with key_id "cricket_news" becomes a NewsFeedFragment, and every other item becomes a
 * PwaFragment for its pwaLink. The page opened first is the one matching the "interest" or "link"
 * extra. Tab clicks move the pager, while page changes mark and scroll the tab strip and announce
 * the item's file key to the registered PWA link listeners. The fragments list is shared with
 * onBackPressed, which sends Back to the current page.
 */
package com.calvetec.newsfeedsdk.activity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.adapters.CricketCardAdapter
import com.calvetec.newsfeedsdk.adapters.TabsPagerAdapter
import com.calvetec.newsfeedsdk.api.CricketRepository
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.calvetec.newsfeedsdk.databinding.PwaCricketTabsBinding
import com.calvetec.newsfeedsdk.dialogs.NewsFeedFragment
import com.calvetec.newsfeedsdk.dialogs.PwaFragment
import com.calvetec.newsfeedsdk.listeners.ActionHandler
import com.calvetec.newsfeedsdk.model.CricketScheduleResponse
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class PWACricketTabsActivity : AppCompatActivity() {

    lateinit var binding: PwaCricketTabsBinding
    /**
     * Filled only in onSuccess, so it stays empty until the tabs load and also when loading fails.
     */
    var fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PwaCricketTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener {
            finish()
        }
        val interest = intent.getStringExtra("interest") ?: ""
        val link = intent.getStringExtra("link") ?: ""
        // selectedIndex stays 0 when no item matches the extras, and cricketIndex stays -1 when
        // there is no news tab.
        var selectedIndex = 0
        var cricketIndex = -1
        CricketRepository().getCricketTabs(object : CricketRepository.ScheduleCallback {
            override fun onSuccess(cricketScheduleResponse: CricketScheduleResponse) {
                binding.loader.visibility = View.GONE
                // Only the first card's items are used, so the response must hold at least one
                // card.
                val items = cricketScheduleResponse.cards[0].items
                fragments = ArrayList()
                for ((index, cricketFeedItem) in items.withIndex()) {
                    // A later match overwrites an earlier one. Example: for items with key_ids [a,
                    // b, a] and interest a, selectedIndex ends as 2.
                    if (cricketFeedItem.key_id == interest || isSameFile(cricketFeedItem.pwaLink, link)) {
                        selectedIndex = index
                    }
                    if (cricketFeedItem.key_id == "cricket_news") {
                        cricketIndex = index
                        // Constants.interestMap must hold a "cricket" entry, or the !! throws.
                        fragments.add(
                            NewsFeedFragment.newInstance(
                                Constants.interestMap["cricket"]!!.keyId.toString(),
                                0,
                                ArrayList(),
                                false,
                                object : NewsFeedList.OnRefreshListener {
                                    override fun onRefresh() {
                                    }
                                }
                            )
                        )
                    } else {
                        // A non-news item must have a non-null key_id, because of the !! below.
                        fragments.add(
                            PwaFragment.newInstance(
                                cricketFeedItem.pwaLink,
                                cricketFeedItem.key_id!!
                            )
                        )
                    }
                }
                binding.tabsRecycler.layoutManager =
                    LinearLayoutManager(binding.tabsRecycler.context, LinearLayoutManager.HORIZONTAL, false)
                val cardAdapter = CricketCardAdapter(items, object : ActionHandler {
                    override fun onTabClicked(view: View, pos: Int) {
                        // A tab position equals its page index, because tabs and fragments are
                        // built from the same items in the same order.
                        binding.viewPager.setCurrentItem(pos, false)
                    }

                }, "cricket", selectedIndex)
                binding.tabsRecycler.adapter = cardAdapter

                binding.viewPager.isUserInputEnabled = true
                // ViewPager2 keeps up to three pages on each side of the current one alive.
                binding.viewPager.offscreenPageLimit = 3
                binding.viewPager.adapter = TabsPagerAdapter(this@PWACricketTabsActivity, fragments)

                // The starting page, its tab and the link listeners are set here by hand, before
                // the page-change callback is registered.
                binding.viewPager.setCurrentItem(selectedIndex, false)
                selectTab(cardAdapter, selectedIndex)
                loadPwaLink(items[selectedIndex])
                binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        try {
                            loadPwaLink(items[position])
                            // Moving to any web tab refreshes the news feed. Without a news tab,
                            // cricketIndex is -1 and this lookup throws; the catch prints it, and
                            // selectTab still runs afterwards.
                            if (fragments[position] is PwaFragment) {
                                (fragments[cricketIndex] as NewsFeedFragment).refreshFeed()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        selectTab(cardAdapter, position)
                    }
                })
            }

            override fun onFailure(error: Throwable) {
                binding.loader.visibility = View.GONE
                NewsFeedSdk.ToastUtils.showToast(this@PWACricketTabsActivity, "Couldn't load cricket.")
            }

        })
    }

    /**
     * Only links containing "filename" are announced. Each listener receives the key that
     * NewsFeedSdk.getFileKey derives from the link.
     */
    private fun loadPwaLink(selectedItem: FeedItem) {
        if (selectedItem.pwaLink.contains("filename")) {
            for (pwaLinkListener in NewsFeedSdk.getPwaLinkListeners().values) {
                pwaLinkListener.onPwaLinkChanged(
                    NewsFeedSdk.getFileKey(selectedItem.pwaLink)
                )
            }
        }
    }

    /**
     * Compares the filename query parameters of both links, and an interest link without
     * "filename" never matches. Example: "?filename=x" and "?filename=x&t=1" match.
     */
    private fun isSameFile(pwaLink: String, interestLink: String): Boolean {
        return if (interestLink.contains("filename")) {
            val fileName = Uri.parse(pwaLink).getQueryParameter("filename")
            val interestFileName = Uri.parse(interestLink).getQueryParameter("filename")
            fileName == interestFileName
        } else {
            false
        }

    }

    // Scrolls the tab strip so that a neighbour of the selected tab stays visible
    private fun selectTab(cardAdapter: CricketCardAdapter, pos: Int) {
        try {
            // Example: with 5 tabs, firstVisiblePosition 2 and pos 4, 4 + 1 is not below 5, so the
            // strip scrolls to 4 itself. With pos 1, which is before 2, it scrolls to 0.
            if (cardAdapter.firstVisiblePosition <= pos) {
                if (cardAdapter.itemCount > pos + 1) {
                    // Each scroll is posted to the main looper and runs 200 ms later.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.tabsRecycler.scrollToPosition(
                            pos + 1
                        )
                    }, 200)
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.tabsRecycler.scrollToPosition(
                            pos
                        )
                    }, 200)
                }
            } else {
                if ((pos - 1) > -1) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.tabsRecycler.scrollToPosition(
                            pos - 1
                        )
                    }, 200)
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.tabsRecycler.scrollToPosition(
                            pos
                        )
                    }, 200)
                }
            }
            // Set at once, before any of the delayed scrolls run.
            cardAdapter.selectedPosition = pos
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        // An index error or a failed cast is printed, and Back is then ignored.
        try {
            val currentItem = binding.viewPager.currentItem
            // On the news tab, or before any tab is loaded, Back leaves the activity. On a web tab,
            // Back is handed to that page's goBack.
            if (fragments.isEmpty() || fragments[currentItem] is NewsFeedFragment) {
                super.onBackPressed()
            } else {
                (fragments[currentItem] as PwaFragment).goBack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
