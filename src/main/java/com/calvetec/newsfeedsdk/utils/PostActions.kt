/*
 * Finds a tapped post card's first feed item and acts on it. The item comes from the card passed
 * in or, failing that, by walking up from the tapped view to the enclosing RecyclerView's
 * CardAdapter and asking it for the card at the position. Actions open NewsFeedPageActivity, start
 * a share chooser, show a bottom sheet through the hosting FragmentActivity's fragment manager, or
 * send a follow or reaction request. Follow and like change the item's fields in place before
 * redrawing the row, so the row shows the new state without waiting for the server. Every handler
 * does nothing when the item or the id it needs is null.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.PostReactionSender
import com.calvetec.newsfeedsdk.api.PublisherFollowRepository
import com.calvetec.newsfeedsdk.dialogs.ContactPublisherSheet
import com.calvetec.newsfeedsdk.dialogs.ReportSheet
import com.calvetec.newsfeedsdk.listeners.CardHandler
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * What the feed does with the actions of a post card (CardAdapter hands them over): follows or unfollows the
 * publisher, opens the post's comments, shares its link, shows the publisher's sheet (contact, repost), likes
 * the post (the main action) and reports it (the secondary one). The card's row is drawn again after a change.
 */
class PostActions : CardHandler {
    /**
     * Climbs the view's parents to the first RecyclerView; null when there is none or its adapter
     * is not a CardAdapter.
     */
    private fun adapter(view: View) =
        generateSequence(view.parent) { it.parent }.filterIsInstance<RecyclerView>().firstOrNull()?.adapter as? CardAdapter

    /**
     * A card passed by the caller wins over the adapter lookup; a null position or an empty item
     * list yields null.
     */
    private fun item(view: View, position: Int?, card: Card? = null) =
        (card ?: adapter(view)?.getCard(position))?.items?.firstOrNull()

    /**
     * A null position skips the redraw.
     */
    private fun redraw(view: View, position: Int?) = position?.let { adapter(view)?.notifyItemChanged(it) }

    /**
     * Unwraps ContextWrapper layers until a FragmentActivity; first() throws when the chain holds
     * none, so the sheets need a view hosted in a FragmentActivity.
     */
    private fun fragments(view: View) = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
        .filterIsInstance<FragmentActivity>().first().supportFragmentManager

    private fun open(view: View, key: String, postId: String?, comments: Boolean = false) {
        // A null post id returns here, before any Intent is started.
        val page = Intent(view.context, NewsFeedPageActivity::class.java).putExtra(key, postId ?: return)
        view.context.startActivity(page.putExtra("comments", comments))
    }

    override fun onPodcastClicked(view: View, position: Int?, card: Card?) {
        open(view, "podcast_id", item(view, position, card)?.postId)
    }

    override fun onItemClicked(view: View, position: Int?) {
        open(view, "post_id", item(view, position)?.postId)
    }

    /** The server takes the same call as a follow and, for a followed publisher, as an unfollow. */
    override fun onFollowClicked(view: View, position: Int?) {
        val item = item(view, position) ?: return
        PublisherFollowRepository().followPublisher(null, item.publisherId ?: return)
        // A null flag counts as not following, so the first tap sets it to true.
        item.isFollowingPublisher = item.isFollowingPublisher != true
        redraw(view, position)
    }

    override fun onCommentClicked(view: View, position: Int?, card: Card?, comment: String) {
        open(view, "post_id", item(view, position, card)?.postId, true)
    }

    /** Shares the post's link (its feed_id, which the app opens) after the host's share text. */
    override fun onShareClicked(view: View, position: Int?) {
        val postId = item(view, position)?.postId ?: return
        // listOfNotNull drops a null share text, leaving the link alone; with text "Read this" and
        // id 42 the joined text is "Read this" then a space, the link domain and "/?feed_id=42".
        val text = listOfNotNull(NewsFeedSdk.shareText, "${NewsFeedSdk.dynamicLinkDomain}/?feed_id=$postId")
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.joinToString(" "))
        view.context.startActivity(Intent.createChooser(share, null))
    }

    override fun onProfileClicked(view: View, position: Int?, card: Card?) {
        val item = item(view, position, card) ?: return
        // A missing contact or post id becomes an empty string rather than stopping the sheet.
        ContactPublisherSheet.create(item.contactUs ?: "", item.postId ?: "").show(fragments(view), "contactPublisher")
    }

    /** The main action likes the post once; the secondary one opens its report sheet. */
    override fun onActionClicked(view: View, position: Int?, card: Card?, isSecondary: Boolean) {
        val item = item(view, position, card) ?: return
        val postId = item.postId ?: return
        // Reporting needs only the post id and does not look at whether the post was already
        // reacted to.
        if (isSecondary) return ReportSheet.newInstance(postId).show(fragments(view), "report")
        // Any non-empty stored reaction blocks another like, so each item is liked at most once
        // from here.
        if (!item.isReacted.isNullOrEmpty()) return
        PostReactionSender().reactPost(null, postId, NewsFeedSdk.ReactionType.LIKE)
        item.isReacted = NewsFeedSdk.ReactionType.LIKE.toString()
        (item.reactionsCount ?: FeedItem.ReactionsCount().also { item.reactionsCount = it }).likeCount++
        redraw(view, position)
    }
}
