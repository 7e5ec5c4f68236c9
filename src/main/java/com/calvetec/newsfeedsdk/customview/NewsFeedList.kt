/*
 * Hosts a tab strip over a ViewPager2 in which each position maps to one Page. A Page owns a
 * CardAdapter, the next feed page to request and the state of its last load. PagesAdapter binds a
 * recycled page layout to a Page and wires its endless scroll, pull-to-refresh and first load,
 * while Page.load fetches through ApiClient and repaints through show. setup must come first: it
 * adds page 0 from the given cards, then setTabs adds a Page for each remaining tab item. One
 * ExoPlayer, shared by all pages, is moved into whichever video view playVisible picks.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.databinding.NewsCardVideoBinding
import com.calvetec.newsfeedsdk.listeners.PlayerListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import com.calvetec.newsfeedsdk.utils.EndlessScrollListener
import com.calvetec.newsfeedsdk.utils.PostActions
import com.calvetec.newsfeedsdk.utils.dp
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The SDK's feed: a strip of page tabs over a pager with one card list a page, each the feed of one interest.
 * A list loads its feed from the server page by page as it is scrolled near its end, loads it again from its
 * first page when pulled down, and shows an error in place of its cards when a load fails. On the home feed,
 * a "tabs" card in the first page's answer names the pages (in order, this feed's own first); a "tabs" card
 * is never drawn as a card, nor among the cards it is given. While the feed is active, the first video card
 * in view plays.
 */
class NewsFeedList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), PlayerListener {

    /** Told when the reader pulls a list down to load it again. */
    interface OnRefreshListener {
        fun onRefresh()
    }

    var refreshListener: OnRefreshListener? = null
    private val tabs: LinearLayout
    private val pager: ViewPager2
    /**
     * One Page per pager position, in tab order; PagesAdapter counts and binds from this list, and
     * the code here only ever appends to it.
     */
    private val pages = ArrayList<Page>()
    /**
     * Set by setup; only when true may a first-page answer replace the tabs.
     */
    private var home = false
    /**
     * Gates playVisible; it stays false until setActive(true).
     */
    private var active = false
    /**
     * One player shared by every page, built on first need in playVisible and released on detach.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * The view the player now renders into, null before the first video plays.
     */
    private var playerView: PlayerView? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.news_feed_list, this)
        tabs = findViewById(R.id.feed_tabs)
        pager = findViewById(R.id.feed_pager)
        pager.adapter = PagesAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // playVisible returns early if the newly selected page has no bound holder yet.
                selectPage(position)
                playVisible()
            }
        })
    }

    /** Shows the feed of [interest], with [cards] as its first page when given, and [tabItems]' pages. */
    fun setup(interest: String, page: Int, tabItems: List<FeedItem>, home: Boolean, cards: ArrayList<Card>) {
        this.home = home
        // Becomes page 0: with any cards left its next is 1, so binding it won't load page 0
        // again, while an empty list leaves next at 0 and triggers that load.
        pages.add(Page(interest, ArrayList(cards.filter { it.cardType != "tabs" })))
        // setTabs skips as many items as there are pages, so tabItems[0] stands for this first
        // page: with three items, pages 1 and 2 are added for items 1 and 2.
        setTabs(tabItems)
        pager.setCurrentItem(page, false)
    }

    /**
     * Never null, despite the declared type.
     */
    fun getPager(): ViewPager2? = pager

    /** Marks the tab of page [i] as the selected one. */
    fun selectPage(i: Int) {
        tabs.children.forEachIndexed { index, tab ->
            tab.isSelected = index == i
            // An index with no tab, such as -1, leaves every tab unselected.
            tab.alpha = if (index == i) 1f else 0.5f
        }
    }

    /** Loads the page shown again from its first page. */
    fun refresh() {
        // Nothing happens when no page exists at the current position; load(0) disposes any
        // request still running for that page.
        pages.getOrNull(pager.currentItem)?.let {
            it.view?.list?.scrollToPosition(0)
            it.load(0)
        }
    }

    /** Whether the feed is on screen: its video plays only then. */
    fun setActive(active: Boolean) {
        this.active = active
        // Clearing playWhenReady pauses without releasing, so the same media resumes on the next
        // playVisible.
        if (active) playVisible() else player?.playWhenReady = false
    }

    override fun onPlayerBound(playerView: PlayerView, position: Int) {
        // Deferred to a later turn of the main loop so the list has the bound card among its
        // children; the arguments are ignored and the first video in view is chosen again.
        post { playVisible() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.release()
        // Nulled so that a later playVisible, after reattaching, builds a new player.
        player = null
        playerView = null
    }

    private fun setTabs(items: List<FeedItem>) {
        // Existing pages and their cards are kept; items beyond them add pages with key_id as
        // interest, or an empty string when it is absent. Fewer items than pages add and remove
        // nothing.
        items.drop(pages.size).forEach { pages.add(Page(it.key_id ?: "")) }
        // Rebinding every page makes onBindViewHolder start page 0 for each page that has loaded
        // nothing.
        pager.adapter?.notifyDataSetChanged()
        tabs.removeAllViews()
        items.forEachIndexed { i, item ->
            val tab = TextView(context)
            tab.setPadding(16.dp, 12.dp, 16.dp, 12.dp)
            tab.text = item.content?.title ?: item.key_id
            tab.setOnClickListener { NewsFeedPageListener(this).onPageClicked(it, i) }
            tabs.addView(tab)
        }
        (tabs.parent as View).visibility = if (items.size > 1) VISIBLE else GONE
        selectPage(pager.currentItem)
    }

    /** Plays the first video card in view on the page shown. */
    private fun playVisible() {
        if (!active) return
        val list = pages.getOrNull(pager.currentItem)?.view?.list ?: return
        // Walks the cards the list has attached, in child order, which can include a partly
        // visible one; only a NewsCardVideoBinding yields a player view.
        val view = list.children.mapNotNull {
            (DataBindingUtil.getBinding<ViewDataBinding>(it) as? NewsCardVideoBinding)?.playerView
        }.firstOrNull() ?: return
        // The view's tag must hold the card's VideoSource; otherwise nothing changes.
        val source = view.tag as? Card.VideoSource ?: return
        val player = player ?: SimpleExoPlayer.Builder(context).build().also { player = it }
        // The same view with the same URL skips re-preparing: when scrolling stops on the card
        // already playing, only playWhenReady is set.
        if (view !== playerView || player.currentMediaItem?.mediaId != source.url) {
            // Moves rendering from the previous view, null the first time, to the new one.
            PlayerView.switchTargetView(player, playerView, view)
            playerView = view
            // The URL doubles as the media id so the check above can compare it.
            player.setMediaItem(MediaItem.Builder().setUri(source.url).setMediaId(source.url ?: "").build())
            player.prepare()
        }
        player.playWhenReady = true
    }

    /** One page's feed: its cards, the next page to ask for and how its last load went. */
    private inner class Page(val interest: String, cards: ArrayList<Card> = arrayListOf()) {
        /**
         * The adapter keeps this page's cards for the feed's lifetime and is reattached on every
         * bind, so the cards survive holder recycling.
         */
        val adapter = CardAdapter(cards, PostActions(), interest, this@NewsFeedList)
        /**
         * The next feed page to request; 0 means nothing has loaded yet.
         */
        var next = if (cards.isEmpty()) 0 else 1
        /** The page being loaded, null when none is. */
        var loading: Int? = null
        var failed = false
        /**
         * The running request, disposed by the next load so an older answer can't land after a
         * newer one.
         */
        var request: Disposable? = null
        var view: PageHolder? = null

        fun load(number: Int) {
            request?.dispose()
            loading = number
            show()
            // Without an API service the load fails at once, before any request is made.
            val api = ApiClient().getApiService() ?: return done(false)
            // The token falls back to an empty string; the answer is handled on the main thread
            // because it touches the adapter and the views.
            request = api.getFeed(AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: "", interest, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val cards = ArrayList(response.cards)
                    // Tabs are read only on the home feed, only on a first-page load, and only by
                    // the Page at position 0.
                    if (home && number == 0 && this === pages[0]) {
                        cards.firstOrNull { it.cardType == "tabs" }?.let {
                            // Removed before the cards reach the adapter; setTabs may then add
                            // pages.
                            cards.remove(it)
                            setTabs(it.items)
                        }
                    }
                    // Page 0 replaces the cards, as after a pull; any other page appends.
                    if (number == 0) adapter.updateCards(cards) else adapter.addCards(cards, interest, number, "", 0)
                    // Advanced only on success, so after a failure the next scroll asks for the
                    // same page; loading page 2 sets next to 3.
                    next = number + 1
                    done(true)
                }, { done(false) })
        }

        private fun done(ok: Boolean) {
            loading = null
            failed = !ok
            show()
        }

        fun show() {
            // With no holder the state is kept, and it is painted when the page is bound, since
            // binding calls show.
            val view = view ?: return
            val empty = adapter.itemCount == 0
            // The pull spinner shows only for a reload of page 0 over cards already shown.
            view.refresh.isRefreshing = loading == 0 && !empty
            view.loader.visibility = if (loading != null && empty) VISIBLE else GONE
            // Errors show only over an empty list: if page 3 fails under 20 cards, nothing appears
            // and next stays 3.
            view.error.visibility = if (failed && empty) VISIBLE else GONE
        }
    }

    private class PageHolder(root: View) : RecyclerView.ViewHolder(root) {
        val refresh: SwipeRefreshLayout = root.findViewById(R.id.feed_refresh)
        val list: RecyclerView = root.findViewById(R.id.feed_cards)
        val loader: ProgressBar = root.findViewById(R.id.feed_loader)
        val error: TextView = root.findViewById(R.id.feed_error)
    }

    private inner class PagesAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_feed_page, parent, false))

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val feed = pages[position]
            // A recycled holder is unlinked from the page it showed before, so that page's show no
            // longer paints it.
            pages.forEach { if (it.view === holder) it.view = null }
            feed.view = holder
            // A fresh layout manager on each bind, because the endless listener below is built
            // around it.
            val layoutManager = LinearLayoutManager(context)
            holder.list.layoutManager = layoutManager
            holder.list.adapter = feed.adapter
            // Drops the previous page's listener, which would otherwise load more for that page.
            holder.list.clearOnScrollListeners()
            holder.list.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                // The listener's page number is ignored; the Page's own next is requested.
                override fun onLoadMore(page: Int) = feed.load(feed.next)
                override fun onScrollUp() {}
                override fun onScrollDown() {}
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Playback is rechecked only once scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) playVisible()
                }
            })
            holder.refresh.setOnRefreshListener {
                refreshListener?.onRefresh()
                // The listener hears of the pull before the reload starts.
                feed.load(0)
            }
            // Loads only if nothing has loaded and nothing is loading; a first load that failed
            // leaves next at 0, so a later rebind retries it.
            if (feed.next == 0 && feed.loading == null) feed.load(0) else feed.show()
        }
    }
}
