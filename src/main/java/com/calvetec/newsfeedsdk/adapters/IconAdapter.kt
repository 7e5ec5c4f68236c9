/*
 * Binds IconItem rows, using the layout id as the view type and picking the header layout by item
 * type "HEADER"; header rows get only a title. Icon rows show their chosen state through
 * isSelected and alpha. Taps go to pick, which reads and writes the shared icon settings and
 * either redraws one row itself or only tells the icon listener.
 */
package com.calvetec.newsfeedsdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.IconItem
import com.calvetec.newsfeedsdk.utils.AnalyticsManager

/**
 * The icon picker's grid: section headers and the sticky bar's icons, the chosen ones marked. A tap picks or
 * drops an icon of the bar's style ([type]); an icon of the other style makes the bar that style with only
 * that icon. The choice is the SDK's icon settings (NewsFeedSdk.getIconSettings()).
 */
class IconAdapter(
    private val items: ArrayList<IconItem>,
    allItems: ArrayList<IconItem>,
    private val type: String,
    mode: String,
    colorIcons: HashMap<String, Int>
) : RecyclerView.Adapter<IconAdapter.Holder>() {

    class Holder(val root: android.view.View) : RecyclerView.ViewHolder(root) {
        val title: TextView = root.findViewById(R.id.icon_title)
        /**
         * Nullable, so a layout without icon_image still binds; header rows return before it is
         * used.
         */
        val icon: ImageView? = root.findViewById(R.id.icon_image)
    }

    override fun getItemViewType(position: Int) =
        if (items[position].type == "HEADER") R.layout.item_search_sticky_header else R.layout.item_search_sticky_icon

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.iconName
        // Headers take no image, selection look or clicks.
        if (item.type == "HEADER") return
        holder.icon?.setImageResource(item.drawable)
        holder.root.isSelected = item.isSelected
        // Unchosen icons are dimmed to 40% opacity.
        holder.root.alpha = if (item.isSelected) 1f else 0.4f
        holder.root.setOnClickListener { pick(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size

    private fun pick(item: IconItem, position: Int) {
        val settings = NewsFeedSdk.getIconSettings()
        // A copy, so the settings' list changes only by being replaced below; with no list in the
        // settings it starts empty.
        val icons = ArrayList(settings.icons ?: emptyList())
        // Example: with the bar in one style, tapping an icon of the other style replaces the
        // whole choice with that single icon; this branch notifies no row itself.
        if (item.type != type) {
            settings.type = item.type
            settings.icons = arrayListOf(item.iconName)
            AnalyticsManager.getIconListener()?.onRefresh()
        } else if (item.isSelected) {
            icons.remove(item.iconName)
            settings.icons = icons
            // The item's isSelected and its row are left as they are; only the icon listener is
            // told.
            AnalyticsManager.getIconListener()?.deselectIcon(item.iconName, item.type)
        } else {
            icons.add(item.iconName)
            settings.icons = icons
            // Marked and redrawn at once, at the position read when the row was tapped.
            item.isSelected = true
            notifyItemChanged(position)
        }
    }
}
