/*
 * Shows OverItem rows in a RecyclerView, each a title plus a column of text views built for its
 * balls at bind time. The owning view sets requestListener and postSource, and swaps lists either
 * with a full redraw (updateList) or silently (updateOvers). When an over has no commentary, its
 * title becomes a button that reports the row's position, over and innings so the owner can fetch
 * them and then refill that row.
 */
package com.calvetec.newsfeedsdk.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.OverItem

/**
 * An innings' overs, latest first: each over's balls once its commentary is in. A tap on an over without
 * commentary asks the request listener for it.
 */
class CommentaryAdapter(private var overs: MutableList<OverItem>, matchType: String, private val title: String) :
    RecyclerView.Adapter<CommentaryAdapter.OverHolder>() {

    interface ScorecardRequestListener {
        fun onScorecardRequested(index: Int, over: Int, innings: Int, postSource: String)
    }

    /**
     * Null until the owner sets it; taps before then do nothing.
     */
    var requestListener: ScorecardRequestListener? = null
    var postSource = ""

    class OverHolder(view: View) : RecyclerView.ViewHolder(view) {
        val overTitle: TextView = view.findViewById(R.id.overTitle)
        val balls: LinearLayout = view.findViewById(R.id.balls)
    }

    /** A new list, shown at once. */
    fun updateList(list: MutableList<OverItem>) {
        overs = list
        notifyDataSetChanged()
    }

    /** A new list whose changed rows the caller notifies. */
    fun updateOvers(list: MutableList<OverItem>) {
        overs = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OverHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_commentary_over, parent, false))

    override fun onBindViewHolder(holder: OverHolder, position: Int) {
        val item = overs[position]
        // over is counted from 0, so over 18 is titled "Over 19".
        holder.overTitle.text = "$title  Over ${item.over + 1}"
        // Holders are reused, so the previous over's balls must go first.
        holder.balls.removeAllViews()
        val balls = item.commentary?.commentaryDatum
        if (balls == null) {
            holder.overTitle.setOnClickListener {
                // bindingAdapterPosition is read at tap time, so the index is the row's current
                // place even if the list has shifted.
                requestListener?.onScorecardRequested(holder.bindingAdapterPosition, item.over, item.innings, postSource)
            }
        } else {
            // Clears the request handler that a reused holder may still carry from an over without
            // commentary.
            holder.overTitle.setOnClickListener(null)
            for (ball in balls) {
                // Null parts are skipped, so a ball with no runs shows its over and text with a
                // single gap between them.
                val text = listOfNotNull(ball.over, ball.commentary?.runs, ball.commentary?.commentary).joinToString("  ")
                holder.balls.addView(TextView(holder.itemView.context).apply { this.text = text })
            }
        }
    }

    override fun getItemCount() = overs.size
}
