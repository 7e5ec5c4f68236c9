/*
 * Shows reel feed items in a RecyclerView and opens the reels screen when one is tapped. Each row
 * is data-bound to its FeedItem, to this adapter as click listener, and to its index. A click
 * first reports analytics. It then wraps every reel, in list order, into a big-video Card, appends
 * those cards to the SDK-wide list from NewsFeedSdk.getReelCards(), and starts ReelsActivity with
 * the tapped index as an extra.
 */
package com.calvetec.newsfeedsdk.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.databinding.ReelItemBinding
import com.calvetec.newsfeedsdk.interfaces.ReelClickListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import java.util.Locale

class ReelsAdapter(private val feedReels: List<FeedItem>) :
    RecyclerView.Adapter<ReelsAdapter.ReelsViewHolder>(), ReelClickListener {

    /**
     * Inner holder that only keeps the generated binding, so onBindViewHolder can set its
     * variables.
     */
    inner class ReelsViewHolder(val binding: ReelItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReelsViewHolder {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches the row view itself.
         */
        val itemBinding: ReelItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.reel_item,
                parent, false
            )
        return ReelsViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ReelsViewHolder, position: Int) {
        holder.binding.setReel(feedReels[position])
        holder.binding.setListener(this)
        // The bound position is the index that onReelClick receives.
        holder.binding.setPosition(position)
    }

    override fun getItemCount(): Int {
        return feedReels.size
    }

    override fun onReelClick(v: View, position: Int) {
        val intent = Intent(v.context, ReelsActivity::class.java)
        // The intent carries only the index, and the card list holds every reel in feedReels
        // order.
        intent.putExtra("position", position)
        val cards = arrayListOf<Card>()
        try {
            // A null publisherName or postId fails the !! check. That exception is caught here
            // with any tracker failure, so the screen still opens.
            AnalyticsManager.getAnalyticsTracker()?.trackClick(
                "Reels",
                feedReels[position].publisherName!!, feedReels[position].postId!!
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Wrap every reel in its own big-video card for the reels screen
        feedReels.forEach {
            val list = arrayListOf<FeedItem>()
            list.add(it)
            val card = Card(list)
            // The card type is the lowercased string form of MEDIA_VIDEO_BIG, using the default
            // locale.
            card.cardType = Constants.CardType.MEDIA_VIDEO_BIG.toString().lowercase(Locale.getDefault())
            cards.add(card)
        }
        // The cards are added to the shared list before startActivity, so they are already there
        // when the activity is launched.
        NewsFeedSdk.getReelCards().addAll(cards)
        v.context.startActivity(intent)
    }
}
