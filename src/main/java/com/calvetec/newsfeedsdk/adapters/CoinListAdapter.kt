/*
 * Lists coins from FeedItem entries in a RecyclerView, using each row's layout id, chosen from the
 * item's itemType, as its view type. updateList swaps in a copy of a new list, while addItems
 * appends a page after dropping the old load_more footer; both redraw everything. Binding fills
 * the name and icon and wires a click that goes to the CoinSelectListener.
 */
package com.calvetec.newsfeedsdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.listeners.CoinSelectListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * The coin picker's rows: each coin's icon and name (item_alert_select) and the load_more footer. A tap on a
 * coin hides the keyboard and hands the coin's id to the listener. Both modes ("crypto_converter",
 * "crypto_alert_select") list coins alike; the picker's two flags and its text ("") change nothing here.
 */
class CoinListAdapter(
    private var coins: ArrayList<FeedItem>,
    option1: Boolean,
    mode: String,
    option2: Boolean,
    text: String,
    private val listener: CoinSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun updateList(list: ArrayList<FeedItem>) {
        // Copied, so later changes to the caller's list don't reach the adapter; until the first
        // call, coins is the constructor's list itself and addItems changes that list in place.
        coins = ArrayList(list)
        notifyDataSetChanged()
    }

    /** The next page, which brings its own load_more footer in place of the old one. */
    fun addItems(list: ArrayList<FeedItem>) {
        coins.removeAll { it.itemType == "load_more" }
        coins.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = coins.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int) =
        if (coins[position].itemType == "load_more") R.layout.item_load_more else R.layout.item_alert_select

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coin = coins[position]
        // A layout without a coinName view returns here with nothing bound and no click handler.
        val name = holder.itemView.findViewById<TextView>(R.id.coinName) ?: return
        name.text = coin.coinName
        FeedItem.setImage(holder.itemView.findViewById<ImageView>(R.id.coinSymbol), coin.image)
        holder.itemView.setOnClickListener {
            listener.onHideKeyboard()
            // A coin with no id only hides the keyboard.
            coin.coinId?.let { listener.onCoinSelected(it) }
        }
    }
}
