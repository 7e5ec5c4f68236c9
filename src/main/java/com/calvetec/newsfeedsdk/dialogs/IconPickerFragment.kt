/*
 * Builds a four-column grid of icons in two sections, solid then colour, each led by a full-width
 * header row, and lets icons be deselected afterwards. loadIcons reads the SDK's icon settings,
 * marks as selected the listed names only in the section matching the settings' type, and rebuilds
 * the shared items list and a new adapter each time. The fragment registers itself with
 * AnalyticsManager as the icon listener, and onRefresh repeats the load. deselectIcon edits items
 * in place, so it depends on the fixed positions loadIcons produces.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.adapters.IconAdapter
import com.calvetec.newsfeedsdk.databinding.IconsBinding
import com.calvetec.newsfeedsdk.interfaces.IconSelectionListener
import com.calvetec.newsfeedsdk.model.IconItem
import com.calvetec.newsfeedsdk.utils.AnalyticsManager

class IconPickerFragment() : Fragment(), IconSelectionListener {
    lateinit var binding: IconsBinding
    /**
     * Replaced with a fresh list on every load, so any reference kept from an earlier load goes
     * stale after onRefresh.
     */
    var items = ArrayList<IconItem>()
        private set

    private var itemsCopy = ArrayList<IconItem>()
    private var adapter: IconAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IconsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onRefresh() {
        loadIcons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the first load, so the listener callbacks reach this fragment.
        AnalyticsManager.setIconListener(this)
        loadIcons()
    }

    private fun loadIcons() {
        // Used as a set; the value 1 is never read, and a name listed twice gives one key.
        val selectedIcons = HashMap<String, Int>()
        // Handed to the adapter empty; nothing here fills it.
        val colorIcons = HashMap<String, Int>()
        // Throws if the settings have no icon list.
        for (icon in NewsFeedSdk.getIconSettings().icons!!) {
            selectedIcons[icon] = 1
        }
        val allIcons = arrayListOf<String>(
            "Camera",
            "News",
            "Whatsapp",
            "Video",
            "Weather",
            "Messages",
            "Flashlight",
            "Alarm",
            "Call",
            "Email",
            "Calendar"
        )
        // Any type other than "color", including "solid", selects from the solid section.
        val isColor = NewsFeedSdk.getIconSettings().type!! == "color"
        items = ArrayList<IconItem>()
        items.add(IconItem("Solid", 0, true, "HEADER"))
        for (iconName in allIcons) {
            // Example: type "solid" with icons ["News"] selects the solid News at position 2 and
            // leaves the colour News at 14 unselected.
            if (!isColor && selectedIcons.containsKey(iconName)) {
                items.add(
                    IconItem(
                        iconName,
                        NewsFeedSdk.getIconDrawable(false, iconName),
                        true,
                        "solid"
                    )
                )
            } else {
                items.add(
                    IconItem(
                        iconName,
                        NewsFeedSdk.getIconDrawable(false, iconName),
                        false,
                        "solid"
                    )
                )
            }
        }
        items.add(IconItem("Colour", 0, true, "HEADER"))
        for (iconName in allIcons) {
            if (isColor && selectedIcons.containsKey(iconName)) {
                items.add(
                    IconItem(
                        iconName,
                        NewsFeedSdk.getIconDrawable(true, iconName),
                        true,
                        "color"
                    )
                )
            } else {
                items.add(
                    IconItem(
                        iconName,
                        NewsFeedSdk.getIconDrawable(true, iconName),
                        false,
                        "color"
                    )
                )
            }
        }
        // The copy is shallow: both lists share the same IconItem objects, so a change to
        // isSelected shows through either one.
        itemsCopy = ArrayList(items)
        adapter =
            IconAdapter(itemsCopy, items, if (isColor) "color" else "solid", "ICON", colorIcons)
        binding.iconsRecyclerView.adapter = adapter
        // 24 items: the header at 0, solid icons at 1..11, the header at 12 and colour icons at
        // 13..23.
        binding.iconsRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        (binding.iconsRecyclerView.layoutManager as GridLayoutManager).setSpanSizeLookup(object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A header spans all 4 columns, so it sits on its own row; the 11 icons of a
                // section fill three rows, the last one holding 3.
                return if (items[position].type == "HEADER") 4 else 1
            }
        })
    }

    // Solid icons sit at positions 1..11 and colour icons at 13..23, each after its header.
    override fun deselectIcon(iconName: String, type: String) {
        if (type == "color") {
            for (i in 13..23) {
                if (items[i].iconName == iconName) {
                    items[i].isSelected = false
                    adapter?.notifyItemChanged(i)
                    // Each name occurs once per section, so the first match is the only one.
                    break
                }
            }
        } else {
            for (i in 1..11) {
                if (items[i].iconName == iconName) {
                    items[i].isSelected = false
                    adapter?.notifyItemChanged(i)
                    break
                }
            }
        }
    }
}
