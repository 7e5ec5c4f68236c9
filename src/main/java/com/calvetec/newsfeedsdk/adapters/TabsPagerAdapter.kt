/*
 * Serves a ViewPager2 from a fixed list of already-built fragments.
 */
package com.calvetec.newsfeedsdk.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages that are the given fragments, in order. */
class TabsPagerAdapter(activity: FragmentActivity, private val fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = fragments.size

    /**
     * Returns the list's own instance rather than a new one; ViewPager2 calls this when it needs a
     * page.
     */
    override fun createFragment(position: Int) = fragments[position]
}

/** The name the player rankings' pages use. */
typealias RankingPagerAdapter = TabsPagerAdapter
