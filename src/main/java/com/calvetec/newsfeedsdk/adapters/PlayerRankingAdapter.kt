/*
 * Fills a data-bound row for each PlayerRankingItem, the text fields straight from the item and
 * the picture through FeedItem.setImage. The list is fixed at construction, so the rows keep
 * whatever order the caller passed.
 */
package com.calvetec.newsfeedsdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.databinding.RowPlayerRankingViewBinding
import com.calvetec.newsfeedsdk.model.PlayerRankingItem
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/** A ranking list: each player's picture, name, team and points, in rank order. */
class PlayerRankingAdapter(private val players: ArrayList<PlayerRankingItem>) :
    RecyclerView.Adapter<PlayerRankingAdapter.PlayerHolder>() {

    class PlayerHolder(val binding: RowPlayerRankingViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * DataBindingUtil.inflate returns the generated binding for row_player_ranking_view, giving
     * typed access to its views without findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlayerHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_player_ranking_view, parent, false)
    )

    override fun onBindViewHolder(holder: PlayerHolder, position: Int) {
        val player = players[position]
        holder.binding.playerName.text = player.name
        holder.binding.teamName.text = player.team
        holder.binding.points.text = player.points
        /**
         * Uses the same image loading as the feed cards.
         */
        FeedItem.setImage(holder.binding.playerImage, player.image)
    }

    override fun getItemCount() = players.size
}
