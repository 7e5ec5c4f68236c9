/*
 * Draws FeedItems as TextView tabs and keeps one selected index; changing it redraws only the two
 * affected rows. The adapter remembers the RecyclerView it is attached to, so callers can ask
 * which tab is first on screen. Taps report the tapped position to the ActionHandler and don't
 * change the selection here.
 */
package com.calvetec.newsfeedsdk.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.listeners.ActionHandler
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * A strip of cricket tabs: each item's title (its content's title, else its key), the selected one in bold. A tap
 * goes to the listener, which moves the pages; the pages' owner then sets the selection.
 */
class CricketCardAdapter(
    private val items: List<FeedItem>,
    private val listener: ActionHandler,
    @Suppress("UNUSED_PARAMETER") type: String = "",
    selectedPosition: Int = 0
) : RecyclerView.Adapter<CricketCardAdapter.TabHolder>() {
    /**
     * Set in onAttachedToRecyclerView; used only by firstVisiblePosition.
     */
    private var recyclerView: RecyclerView? = null

    /** The selected tab; setting it redraws the old and the new one. */
    @set:JvmName("moveSelection")
    var selectedPosition = selectedPosition
        set(position) {
            // The setter's JVM name is moveSelection so it doesn't clash with setSelectedPosition
            // below. Moving from 0 to 2 redraws rows 0 and 2; setting the same value redraws that
            // row twice.
            val old = field
            field = position
            notifyItemChanged(old)
            notifyItemChanged(position)
        }

    /** The first tab the strip shows, 0 before it is laid out. */
    val firstVisiblePosition: Int
        get() = recyclerView?.let {
            // findFirstVisibleItemPosition gives -1 (NO_POSITION) when nothing is laid out, hence
            // maxOf; the cast needs a LinearLayoutManager.
            maxOf(0, (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        } ?: 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cricket_tab, parent, false))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val item = items[position]
        // The tab layout's root must be a TextView.
        val title = holder.itemView as TextView
        title.text = item.content?.title ?: item.key_id
        // isSelected lets state-list colors or drawables in the layout follow the selection.
        title.isSelected = position == selectedPosition
        title.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        // The position is read at tap time, not at bind time.
        title.setOnClickListener { v -> listener.onTabClicked(v, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size

    fun currentPosition() = selectedPosition

    fun setSelectedPosition(position: Int) {
        // Goes through the property setter, so both the old and the new row redraw.
        selectedPosition = position
    }

    class TabHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
