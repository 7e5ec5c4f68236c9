/*
 * Shows player rankings as batting, bowling and all-rounder tabs for the format chosen in a
 * spinner. setData stores the ranking data, fills the spinner and builds the tabs. Each spinner
 * selection stores its index and rebuilds them. Every build creates new fragments from the stored
 * data, a new pager adapter and a new tab mediator, then requests a native ad if ads are enabled.
 * setData must run before any build, because the build forces the stored data non-null.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.RankingPagerAdapter
import com.calvetec.newsfeedsdk.dialogs.PlayerRankingFragment
import com.calvetec.newsfeedsdk.model.RankingData
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.NativeAdLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PlayerRankingView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    AdapterView.OnItemSelectedListener {

    private lateinit var rootView: View
    private var adLayout: LinearLayout? = null
    /**
     * Spinner position: 0 is T20s, 1 is ODI and 2 is Test, following the spinner's item order. It
     * is passed into every ranking fragment.
     */
    private var selectedIndex = 0
    private var playerRankingData: RankingData?  = null
    private var mediator: TabLayoutMediator? = null
    init {
        initView()
    }

    private fun initView() {
        rootView = inflate(context, R.layout.u1, this)
        Card.setFontFamily(rootView.findViewById<TextView>(R.id.S3), R.font.b, true)
    }

    private fun updateTabs() {
        val tlRankings = rootView.findViewById<TabLayout>(R.id.h6)!!
        val vpRankings = rootView.findViewById<ViewPager2>(R.id.a9)!!
        val tabTitles = arrayListOf("Batting", "Bowling", "All-Rounders")
        val fragments = ArrayList<Fragment>()
        // The second argument is the tab index that matches tabTitles (0 batting, 1 bowling, 2
        // all-rounders), and all three pages share the selected format.
        fragments.add(PlayerRankingFragment.newInstance(playerRankingData!!, 0, selectedIndex))
        fragments.add(PlayerRankingFragment.newInstance(playerRankingData!!, 1, selectedIndex))
        fragments.add(PlayerRankingFragment.newInstance(playerRankingData!!, 2, selectedIndex))

        // The context is cast to ContextWrapper, and either its base context or the context itself
        // must be a FragmentActivity, otherwise the cast throws.
        vpRankings.adapter = RankingPagerAdapter(
            if((context as ContextWrapper).baseContext is FragmentActivity)
                (context as ContextWrapper).baseContext as FragmentActivity
            else context as FragmentActivity
            , fragments)
        vpRankings.isUserInputEnabled = true
        // The previous build's mediator is detached, so only this build's one links tabs and pager.
        mediator?.detach()
        // The block runs for each tab on attach. It gives the tab a centred TextView with its
        // title and the configured font, falling back to a bundled font.
        mediator = TabLayoutMediator(tlRankings, vpRankings) { tab, position ->
            val tabTv = TextView((context as ContextWrapper).baseContext)
            tabTv.text = tabTitles[position]
            tabTv.typeface = AdConfig2.ScoreFormatter.customFont ?: ResourcesCompat.getFont((context as ContextWrapper).baseContext, R.font.a)
            tabTv.gravity = Gravity.CENTER
            tab.customView = tabTv
            vpRankings.setCurrentItem(tab.position, true)
        }
        mediator?.attach()
        // Ad loading has its own try, so a failure here is printed and the tabs stay attached.
        try {
            adLayout = rootView.findViewById(R.id.z2)
            val layoutMain: LinearLayout = rootView.findViewById(R.id.L8)
            if (AdConfig2.ScoreFormatter.isEnabled()) {
                // CricHouse shows the ad in the upper slot
                if (AdConfig2.ScoreFormatter.getAdProvider() == "CricHouse") {
                    NativeAdLoader().loadAd(
                        layoutMain,
                        R.layout.E1,
                        AdConfig2.ScoreFormatter.adConfig?.ad_id_player_ranking.toString()
                    )
                } else {
                    // Other providers fill the dedicated ad container, using the same ad layout
                    // and player-ranking ad id.
                    NativeAdLoader().loadAd(
                        adLayout!!,
                        R.layout.E1,
                        AdConfig2.ScoreFormatter.adConfig?.ad_id_player_ranking.toString()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each selection rebuilds all three pages for the newly chosen format.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedIndex = position
        updateTabs()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * The spinner listener is set after the first build, so the initial tabs use the current
     * selectedIndex.
     */
    fun setData(playerRankingData: RankingData) {
        this.playerRankingData = playerRankingData
        val spnFormat = rootView.findViewById<Spinner>(R.id.J8)
        spnFormat.adapter = FontArrayAdapter(context, R.layout.C1, arrayListOf("T20s", "ODI", "Test"))
        updateTabs()
        spnFormat.onItemSelectedListener = this
    }

    /**
     * Applies the configured custom font, or the bundled fallback, to both the closed spinner and
     * its drop-down rows. It casts each row to TextView, so the row layout's root must be one.
     */
    class FontArrayAdapter(context: Context, textViewResourceId: Int, objects: ArrayList<String>) :
        ArrayAdapter<String>(context, textViewResourceId, objects) {
        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val v = super.getDropDownView(position, convertView, parent)
            (v as TextView).typeface = AdConfig2.ScoreFormatter.customFont
                ?: ResourcesCompat.getFont(parent.context, R.font.a)
            return v
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = super.getView(position, convertView, parent)
            (v as TextView).typeface = AdConfig2.ScoreFormatter.customFont
                ?: ResourcesCompat.getFont(parent.context, R.font.a)
            return v
        }
    }
}
