/*
 * Drives a RecyclerView of feed cards through data binding. The view type is the layout id, every
 * row gets the same set of variables, and the adapter itself is passed in as both listener and
 * action listener. Taps that open content become intents for the post page or the matches screen,
 * and other post actions go unchanged to actions. When the list is replaced or extended,
 * Constants.cardsMap then holds the same list object the adapter shows.
 */
package com.calvetec.newsfeedsdk.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.BR
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.MatchesActivity
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.listeners.CardClickHandler
import com.calvetec.newsfeedsdk.listeners.CardHandler
import com.calvetec.newsfeedsdk.listeners.ItemClickListener
import com.calvetec.newsfeedsdk.listeners.PlayerListener
import com.calvetec.newsfeedsdk.listeners.PostImpressionListener
import com.calvetec.newsfeedsdk.model.feeds.Card

/**
 * The SDK's list of cards. Each card is drawn with the layout of its cardType (a news post when the type has
 * none here) and bound through its binding's variables. A tap on a card opens the post it names; the other
 * actions of a post (follow, comment, share, profile, reactions) go to [actions]. Each card bound is reported to
 * [impressions]. The cards shown are kept in Constants.cardsMap under [cacheKey]. [source] and [timestamp] name
 * the request the cards came from, as the caller keeps them for its impressions.
 */
class CardAdapter @JvmOverloads constructor(
    private var cards: ArrayList<Card>,
    private val actions: CardHandler?,
    private val cacheKey: String,
    private val playerListener: PlayerListener? = null,
    private val impressions: PostImpressionListener? = null,
    source: String = "",
    timestamp: Long = 0
) : RecyclerView.Adapter<CardAdapter.Holder>(), ItemClickListener, CardClickHandler, CardHandler {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = cards.size

    /** The layout, by card type. */
    override fun getItemViewType(position: Int) = when (cards[position].cardType) {
        "load_more" -> R.layout.item_load_more
        "media_video", "media_video_big" -> R.layout.item_feed_video
        "media_podcast" -> R.layout.item_media_podcast
        "cricket_matches_live" -> R.layout.item_live_match
        "reels" -> R.layout.item_feed_reels_card
        "crypto_watchlist" -> R.layout.item_crypto_watchlist
        "crypto_alert" -> R.layout.item_crypto_alert_list
        "cricket_matches" ->
            if (cards[position].items.firstOrNull()?.inn_score_1.isNullOrEmpty()) R.layout.item_upcoming_match
            else R.layout.item_past_match
        else -> R.layout.item_feed_post_category
    }

    /**
     * viewType is already a layout id from getItemViewType, so it is inflated directly; unknown
     * card types, tabs among them, get the news post layout. For cricket_matches the first item's
     * inn_score_1 picks the layout: null or empty means an upcoming match, any score a past one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cards[position]
        // A binding takes the variables its layout has and ignores the others.
        with(holder.binding) {
            setVariable(BR.card, card)
            // Only a card's first item is bound as item, and a card with no items binds null.
            setVariable(BR.item, card.items.firstOrNull())
            setVariable(BR.position, position)
            setVariable(BR.listener, this@CardAdapter)
            setVariable(BR.actionListener, this@CardAdapter)
            setVariable(BR.playerListener, playerListener)
            // Applied now rather than on the next frame, so the row is measured with its data.
            executePendingBindings()
        }
        // Reported on every bind, so a card scrolled away and back is reported again; the third
        // argument is always null here.
        impressions?.onImpression(card, position, null)
    }

    /** Shows [cards] in place of the cards shown. */
    fun updateCards(cards: ArrayList<Card>) {
        // Takes the caller's list itself rather than a copy, and redraws every row.
        this.cards = cards
        Constants.cardsMap[cacheKey] = cards
        notifyDataSetChanged()
    }

    /** Adds a further page of cards, ahead of a closing load_more card, and keeps them all under [cacheKey]. */
    fun addCards(cards: ArrayList<Card>, cacheKey: String, page: Int, source: String, timestamp: Long) {
        // For example, with [a, b, load_more] and new [c, d], at is 2, giving [a, b, c, d,
        // load_more] and an insert of 2 rows at 2; without a closing load_more card the new cards
        // go at the end.
        val at = if (this.cards.lastOrNull()?.cardType == "load_more") this.cards.size - 1 else this.cards.size
        this.cards.addAll(at, cards)
        // Stored under the cacheKey argument, not the constructor's.
        Constants.cardsMap[cacheKey] = this.cards
        notifyItemRangeInserted(at, cards.size)
    }

    /** The card at [position], null when there is none. */
    fun getCard(position: Int?) = position?.let { cards.getOrNull(it) }

    /**
     * Opens the page of the post (or, as [key] "podcast_id", the podcast) that the card at [position] names; a
     * match card opens its match (its matchfile) on the matches screen.
     */
    private fun open(view: View, position: Int?, key: String = "post_id") {
        // A null or out-of-range position, or a card without items, opens nothing.
        val item = getCard(position)?.items?.firstOrNull() ?: return
        // A first item with a matchfile always opens the matches screen, whatever key is;
        // otherwise a missing postId opens nothing.
        val intent = item.matchfile?.let { Intent(view.context, MatchesActivity::class.java).putExtra("filename", it) }
            ?: Intent(view.context, NewsFeedPageActivity::class.java).putExtra(key, item.postId ?: return)
        view.context.startActivity(intent)
    }

    /**
     * The tap callbacks of the different interfaces all open the post page.
     */
    override fun onItemClick(view: View, position: Int?) = open(view, position)

    override fun onCardClick(view: View, position: Int?) = open(view, position)

    override fun onItemClicked(view: View, position: Int?) = open(view, position)

    /**
     * Same as a tap but passes the id as podcast_id, which makes the page play it and list
     * podcasts.
     */
    override fun onPodcastClicked(view: View, position: Int?, card: Card?) = open(view, position, "podcast_id")

    override fun onFollowClicked(view: View, position: Int?) {
        // Post actions pass straight through to actions, and do nothing when actions is null.
        actions?.onFollowClicked(view, position)
    }

    override fun onCommentClicked(view: View, position: Int?, card: Card?, comment: String) {
        actions?.onCommentClicked(view, position, card, comment)
    }

    override fun onShareClicked(view: View, position: Int?) {
        actions?.onShareClicked(view, position)
    }

    override fun onProfileClicked(view: View, position: Int?, card: Card?) {
        actions?.onProfileClicked(view, position, card)
    }

    override fun onActionClicked(view: View, position: Int?, card: Card?, isSecondary: Boolean) {
        actions?.onActionClicked(view, position, card, isSecondary)
    }
}
