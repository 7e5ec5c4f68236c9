/*
 * Each binding class takes a layout's inflated root and resolves its views by id once. Its
 * companion, a BindingInflater, supplies inflate, so callers write
 * CricketHomeBinding.inflate(inflater). Inflation always returns the layout's own root, whether or
 * not it is attached.
 */
package com.calvetec.newsfeedsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.newsfeedsdk.R

// View bindings of the cricket screens' layouts, as the view-binding compiler would write them: inflate,
// add to the parent when asked, and the views that the screens use.

/** The bindings' companion: inflates [layout] and binds its root. */
open class BindingInflater<T>(private val layout: Int, private val bind: (ViewGroup) -> T) {
    /**
     * Inflates without attaching, so the parent only lends layout params, then adds the view
     * itself when attach is true; attach true with a null parent throws at parent!!. The layout's
     * root must be a ViewGroup, or the cast fails.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): T =
        bind((inflater.inflate(layout, parent, false) as ViewGroup).also { if (attach) parent!!.addView(it) })
}

class CricketHomeBinding(val root: ViewGroup) {
    val progressBar: View = root.findViewById(R.id.progressBar)
    val tabsRecycler: RecyclerView = root.findViewById(R.id.tabsRecycler)
    /**
     * A missing id makes findViewById return null, which throws here because these properties are
     * declared non-null.
     */
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)

    companion object : BindingInflater<CricketHomeBinding>(R.layout.cricket_home, { CricketHomeBinding(it) })
}

class CommentaryBinding(val root: LinearLayout) {
    val container: LinearLayout = root.findViewById(R.id.container)

    /**
     * The commentary layout's root must be a LinearLayout, since it is cast before binding.
     */
    companion object : BindingInflater<CommentaryBinding>(R.layout.commentary, { CommentaryBinding(it as LinearLayout) })
}

class LiveMatchesBinding(val root: ViewGroup) {
    val container: View = root.findViewById(R.id.container)
    val title: TextView = root.findViewById(R.id.title)
    val viewAll: TextView = root.findViewById(R.id.viewAll)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    /**
     * Wraps the switch found in the live_matches root, so callers reach it as
     * switchLayout.switchCompat.
     */
    val switchLayout = SwitchLayout(root.findViewById(R.id.switchCompat))

    /** The notification switch's part of the layout. */
    class SwitchLayout(val switchCompat: SwitchCompat)

    companion object : BindingInflater<LiveMatchesBinding>(R.layout.live_matches, { LiveMatchesBinding(it) })
}

class PwaCricketBinding(val root: ViewGroup) {
    val backBtn: View = root.findViewById(R.id.backBtn)
    val titleText: TextView = root.findViewById(R.id.titleText)

    companion object : BindingInflater<PwaCricketBinding>(R.layout.pwa_cricket, { PwaCricketBinding(it) })
}

class PwaCricketTabsBinding(val root: ViewGroup) {
    val backBtn: View = root.findViewById(R.id.backBtn)
    val loader: View = root.findViewById(R.id.loader)
    val tabsRecycler: RecyclerView = root.findViewById(R.id.tabsRecycler)
    val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)

    companion object : BindingInflater<PwaCricketTabsBinding>(R.layout.pwa_cricket_tabs, { PwaCricketTabsBinding(it) })
}
