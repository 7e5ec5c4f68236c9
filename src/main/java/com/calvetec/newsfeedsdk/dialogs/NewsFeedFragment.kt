/*
 * Wraps one NewsFeedList in a fragment. Interest, page and home travel in arguments, while tabs,
 * first cards and refresh listener are set on fields by newInstance. The host's setActive is
 * stored and passed to the list only while the fragment is resumed; pausing always stops the list.
 * When the home feed's view is created, a pending launch link is opened once.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calvetec.newsfeedsdk.activity.MatchesActivity
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.AnalyticsManager

/**
 * The SDK's feed (NewsFeedList) of one interest as a fragment. The home feed (the host app's Feed tab) also
 * opens the post or podcast that the app was opened on. Its video plays while it is active and resumed.
 */
open class NewsFeedFragment : Fragment() {
    /**
     * These three are not in the arguments, so a fragment the system recreates starts with empty
     * tabs, no cards and no refresh listener.
     */
    private var tabs: List<FeedItem> = emptyList()
    private var cards = ArrayList<Card>()
    private var refreshListener: NewsFeedList.OnRefreshListener? = null
    /**
     * Cleared in onDestroyView, so the list is not held after its view is gone, and the calls that
     * use it do nothing until the next onCreateView.
     */
    private var list: NewsFeedList? = null
    /**
     * Keeps the host's last request while paused. For example, setActive(true) while paused is
     * only stored, and onResume passes it on.
     */
    private var active = false

    companion object {
        /**
         * The feed of [interest] opened on page [page] of its tabs ([tabs]' pages follow its own), with [cards]
         * as its first page when given; [refreshListener] is told when the reader pulls it down.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(interest: String, page: Int, tabs: ArrayList<FeedItem>, home: Boolean,
                        refreshListener: NewsFeedList.OnRefreshListener?, cards: ArrayList<Card> = arrayListOf()) =
            NewsFeedFragment().also {
                it.arguments = args(interest, page, home)
                it.tabs = tabs
                it.refreshListener = refreshListener
                it.cards = cards
            }

        @JvmStatic
        fun args(interest: String, page: Int, home: Boolean) = bundleOf("interest" to interest, "page" to page, "home" to home)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return NewsFeedList(requireContext()).also {
            list = it
            it.refreshListener = refreshListener
            // interest must be in the arguments; newInstance and args always put it there.
            it.setup(args.getString("interest")!!, args.getInt("page"), tabs, args.getBoolean("home"), cards)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (requireArguments().getBoolean("home")) openLaunchLink()
    }

    override fun onResume() {
        super.onResume()
        list?.setActive(active)
    }

    override fun onPause() {
        super.onPause()
        // Stops the list without changing active, so the next onResume restores the host's choice.
        list?.setActive(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
    }

    /** Whether the feed is on screen (its tab is the one shown). */
    fun setActive(active: Boolean) {
        this.active = active
        if (isResumed) list?.setActive(active)
    }

    /** Loads the feed shown again from its first page. */
    fun refreshFeed() {
        list?.refresh()
    }

    /**
     * The link that the app was opened on (NewsFeedSdk keeps it) opens once: a post or podcast on its page, a
     * match (filename with matchType) or a list of matches (matchesMode) on the matches screen.
     */
    private fun openLaunchLink() {
        val link = AnalyticsManager.launchIntent ?: return
        // post_id or podcast_id is checked first, so a link that also has filename opens the post
        // page. A link with none of the keys returns and stays pending.
        val screen = when {
            link.hasExtra("post_id") || link.hasExtra("podcast_id") -> NewsFeedPageActivity::class.java
            link.hasExtra("filename") || link.hasExtra("matchesMode") -> MatchesActivity::class.java
            else -> return
        }
        // Cleared before starting, so the link opens only once, even if the home view is created
        // again.
        AnalyticsManager.launchIntent = null
        startActivity(Intent(requireContext(), screen).putExtras(link))
    }
}
