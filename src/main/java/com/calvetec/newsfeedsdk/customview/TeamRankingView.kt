/*
 * Builds a ranking screen that shows a loader and asks the cricket data fetcher for ranking cards.
 * When the cards arrive, the loader is hidden and the cards are shown in a list. If ads are
 * enabled, a native ad is requested for the ad container at the same time.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.CricketDataFetcher
import com.calvetec.newsfeedsdk.api.CricketResponseListener
import com.calvetec.newsfeedsdk.model.CricketResponse
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.NativeAdLoader

class TeamRankingView(private val context: Context) : LinearLayout(context) {
    private var adLayout: LinearLayout? = null
    init {
        initView()
    }

    private fun initView() {
        try {
            val rootView = inflate(context, R.layout.w1, this)
            val rvPointsTableCards = rootView.findViewById<RecyclerView>(R.id.I4)
            val pbLoader = rootView.findViewById<ProgressBar>(R.id.L3)
            // The callback holds the loader and list directly, so the reply can update them
            // without going back through this view.
            CricketDataFetcher.getPlayerRanking(PointsTableCallback(pbLoader, rvPointsTableCards))
            adLayout = rootView.findViewById(R.id.z2)
            if (AdConfig2.ScoreFormatter.isEnabled()) {
                NativeAdLoader().loadAd(
                    adLayout!!,
                    R.layout.E1,
                    AdConfig2.ScoreFormatter.adConfig?.ad_id_team_ranking.toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class PointsTableCallback(
        private val pbLoader: ProgressBar,
        private val rvPointsTableCards: RecyclerView
    ) : CricketResponseListener {
        override fun onSuccess(response: CricketResponse?) {
            pbLoader.visibility = GONE
            rvPointsTableCards.visibility = VISIBLE
            // Cards go to a CardAdapter under the "CricketPointsTable" type, with its other
            // arguments left null.
            rvPointsTableCards.adapter = CardAdapter(response?.cards as ArrayList<Card>, null, "CricketPointsTable", null, null)
        }
    }
}
