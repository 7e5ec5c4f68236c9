/*
 * Inflates a cricket home screen, asks CricketHomeRepository for home data for the configured
 * country (falling back to "in") and languages, then builds a horizontal tab strip and a
 * ViewPager2 of fragments from the items of the response's tabs card. A page change callback keeps
 * the two in step by scrolling the strip and marking the selected tab. Refreshing the news tab
 * clears the view and runs the whole load again. A failed request hides the progress bar and shows
 * a toast.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.adapters.CricketCardAdapter
import com.calvetec.newsfeedsdk.adapters.TabsPagerAdapter
import com.calvetec.newsfeedsdk.api.CricketHomeRepository
import com.calvetec.newsfeedsdk.databinding.CricketHomeBinding
import com.calvetec.newsfeedsdk.dialogs.ContainerFragment
import com.calvetec.newsfeedsdk.dialogs.NewsFeedFragment
import com.calvetec.newsfeedsdk.dialogs.ResultsFragmentFactory
import com.calvetec.newsfeedsdk.dialogs.UpcomingMatchesFragmentFactory
import com.calvetec.newsfeedsdk.model.CricketHomeResponse
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

import java.util.Locale

/**
 * Loading starts from init, so the request is sent as soon as the view is constructed.
 */
class CricketHomeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Null until loadData inflates the layout; each reload replaces it with a fresh binding.
     */
    var binding: CricketHomeBinding? = null
    /**
     * Handed to every CricketCardAdapter built on a successful load.
     */
    private val listener: CricketHomeTabListener

    init {
        // Assigned before loadData runs, so the success callback can pass it to the adapter.
        listener = CricketHomeTabListener(this)
        loadData()
    }

    /**
     * Joins the configured language ids, lowercased, with commas; ids "EN" and "Hi" give "en,hi",
     * and an empty list gives an empty string.
     */
    private fun getLanguageQuery(): String {
        var queryString = ""
        val languages = AdConfig2.config.languages
        if (languages.isNotEmpty()) {
            for (i in languages.indices) {
                // Every id except the last is followed by a comma.
                if (i < languages.size - 1)
                    queryString += "${languages[i].id.lowercase(Locale.getDefault())},"
                else
                    queryString += languages[i].id.lowercase(Locale.getDefault())
            }
        }
        return queryString
    }

    private fun loadData() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = CricketHomeBinding.inflate(LayoutInflater.from(context), this, true)
        // Shared by the tabs branch and the page callback; it stays null when no tabs card is
        // found.
        var cardAdapter: CricketCardAdapter? = null
        val repository = CricketHomeRepository()
        repository.getCricketHome(
            AdConfig2.config.countryCode ?: "in",
            getLanguageQuery(),
            0,
            object : CricketHomeRepository.CricketHomeListener{
                override fun onSuccess(cricketHomeResponse: CricketHomeResponse) {
                    binding?.progressBar?.visibility = GONE
                    // Stays empty unless a tabs card is found, and then no fragments are built.
                    var items = ArrayList<FeedItem>()
                    // The tabs card is expected either first or third in the response; a shorter
                    // response without it leaves no tabs
                    binding?.tabsRecycler?.apply {
                        layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        // The card type is compared with the lowercased string form of the TABS
                        // constant.
                        if (cricketHomeResponse.cards.getOrNull(0)?.cardType==Constants.CardType.TABS.toString().lowercase(Locale.getDefault())) {
                            items = cricketHomeResponse.cards[0].items as ArrayList<FeedItem>
                            cardAdapter =
                                CricketCardAdapter(cricketHomeResponse.cards[0].items, listener)
                            adapter = cardAdapter
                        }
                        else if(cricketHomeResponse.cards.getOrNull(2)?.cardType==Constants.CardType.TABS.toString().lowercase(Locale.getDefault())) {
                            items = cricketHomeResponse.cards[2].items as ArrayList<FeedItem>
                            cardAdapter =
                                CricketCardAdapter(cricketHomeResponse.cards[2].items, listener)
                            adapter = cardAdapter
                        }
                    }
                    // One fragment per recognised key_id, in item order; an unknown key adds no
                    // page.
                    val fragmentList = arrayListOf<Fragment>()
                    items.forEach {
                        when (it.key_id) {
                            "team_ranking" -> {
                                fragmentList.add(
                                    ContainerFragment.newInstance(1)
                                )
                            }
                            "player_ranking" -> {
                                fragmentList.add(
                                    ContainerFragment.newInstance(0)
                                )
                            }
                            "results" -> {
                                fragmentList.add(
                                    ResultsFragmentFactory.newInstance()
                                )
                            }
                            "upcoming_matches" -> {
                                fragmentList.add(
                                    UpcomingMatchesFragmentFactory.newInstance()
                                )
                            }
                            "cricket_news" -> {
                                // The "cricket" entry of Constants.interestMap must exist, as !!
                                // throws otherwise; all cards of the response are passed on.
                                fragmentList.add(
                                    NewsFeedFragment.newInstance(
                                        Constants.interestMap["cricket"]!!.keyId.toString(),
                                        0,
                                        arrayListOf(),
                                        false,
                                        object : NewsFeedList.OnRefreshListener{
                                            override fun onRefresh() {
                                                // Refreshing the news tab removes the inflated root
                                                // and runs the whole load again.
                                                removeAllViews()
                                                // loadData inflates a new binding and sends a new
                                                // request.
                                                loadData()
                                            }
                                        },
                                        cricketHomeResponse.cards as ArrayList<Card>
                                    )
                                )
                            }
                        }
                    }
                    binding?.viewPager?.isUserInputEnabled = true
                    // The pager adapter needs a FragmentActivity: the wrapper's base context is
                    // used when it is one, otherwise the context itself is cast.
                    binding?.viewPager?.adapter = TabsPagerAdapter(
                        if ((context as ContextWrapper).baseContext is FragmentActivity)
                            (context as ContextWrapper).baseContext as FragmentActivity
                        else
                            context as FragmentActivity,
                        fragmentList
                    )
                    // A new callback is registered on each load's pager.
                    binding?.viewPager?.registerOnPageChangeCallback(object:
                        ViewPager2.OnPageChangeCallback(){
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Keep the neighbouring tab visible in the tab strip
                            if(cardAdapter!!.currentPosition() <= position){
                                if(cardAdapter?.itemCount!! > (position + 1)) {
                                    binding?.tabsRecycler?.scrollToPosition(position + 1)
                                } else {
                                    binding?.tabsRecycler?.scrollToPosition(position)
                                }
                            } else {
                                if((position - 1) > -1) {
                                    binding?.tabsRecycler?.scrollToPosition(position - 1)
                                } else {
                                    binding?.tabsRecycler?.scrollToPosition(position)
                                }
                            }
                            // Updated only after the comparison above, so the next page change
                            // compares against this position.
                            cardAdapter?.setSelectedPosition(position)
                        }
                    })
                }

                // Hides the spinner and shows a toast; no tabs or pages are built.
                override fun onFailure(error: Throwable) {
                    binding?.progressBar?.visibility = GONE
                    NewsFeedSdk.ToastUtils.showToast(context, "Couldn't load cricket.")
                }
            }
        )
    }
}
