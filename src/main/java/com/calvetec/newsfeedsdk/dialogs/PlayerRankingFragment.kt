/*
 * Shows one ranking list of cricket players, chosen by category and format from a RankingData
 * object. newInstance serializes the data to JSON in the arguments, onCreate parses it back, and
 * onViewCreated picks one list and binds it to PlayerRankingAdapter. Each PlayerStats becomes a
 * PlayerRankingItem made of four strings. Any exception during view setup is caught and printed.
 * If it is thrown before the adapter is set, the recycler shows nothing.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.PlayerRankingAdapter
import com.calvetec.newsfeedsdk.model.PlayerRankingItem
import com.calvetec.newsfeedsdk.model.PlayerStats
import com.calvetec.newsfeedsdk.model.RankingData
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.gson.Gson

class PlayerRankingFragment : Fragment() {
    /**
     * Stays null if the fragment has no arguments. The !! in onViewCreated then throws into its
     * catch.
     */
    private  var rankingData: RankingData?=null
    /**
     * Defaults to 0, which is the batsmen category, when no arguments are given.
     */
    private var category:Int=0
    /**
     * Defaults to 0, which is the T20 format, when no arguments are given.
     */
    private var format:Int=0
    private val players=ArrayList<PlayerRankingItem>()
    companion object{
        @JvmStatic
        fun newInstance( playerRankingData: RankingData,category:Int,format:Int):PlayerRankingFragment{
            // rankingData (as JSON), category and format go into the arguments, which onCreate reads
            // back, so a fragment that the system recreates keeps them.
            var fragment=PlayerRankingFragment()
            val args=Bundle()
            // Round-tripping through JSON means onCreate works on a newly parsed object, not on
            // the caller's instance.
            args.putString("rankingData", Gson().toJson(playerRankingData))
            args.putInt("category", category)
            args.putInt("format", format)
            fragment.arguments=args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            rankingData = Gson().fromJson(it.getString("rankingData"), RankingData::class.java)
            category = it.getInt("category")
            format = it.getInt("format")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_player_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This covers font setup, view lookup and the null data cases. An exception before the
        // adapter is set leaves the recycler without one.
        try {
            Card.setFontFamily(view.findViewById<TextView>(R.id.tvPlayerHeader), R.font.app_font)
            Card.setFontFamily(view.findViewById<TextView>(R.id.tvPointsHeader), R.font.app_font)
            val recycler=view.findViewById<RecyclerView>(R.id.rvPlayersRanking)
            // category: 0 batsmen, 1 bowlers, 2 all-rounders; format: 0 T20, 1 ODI, 2 Test
            val rankData=when(category){
                0 -> when(format){
                    0 -> rankingData!!.t20?.batsmen
                    1 -> rankingData!!.odi?.batsmen
                    2 -> rankingData!!.test?.batsmen
                    else->ArrayList<PlayerStats>()
                }
                1 -> when(format){
                    0 -> rankingData!!.t20?.bowlers
                    1 -> rankingData!!.odi?.bowlers
                    2 -> rankingData!!.test?.bowlers
                    else->ArrayList<PlayerStats>()
                }
                2 -> when(format){
                    0 -> rankingData!!.t20?.allRounders
                    1 -> rankingData!!.odi?.allRounders
                    2 -> rankingData!!.test?.allRounders
                    else->ArrayList<PlayerStats>()
                }
                else->ArrayList<PlayerStats>()
            }

            // rankData is null when the chosen format or its list is absent. The !! then throws
            // into the catch below. A view made again for this fragment lists the players afresh.
            players.clear()
            rankData!!.forEach {
                // Kotlin's toString on a null field yields the text "null". For example, a missing
                // playerImage reaches the adapter as "null".
                players.add(PlayerRankingItem(it.playerName.toString(),it.teamName.toString(),it.points.toString(),it.playerImage.toString()))
            }
            // The adapter receives the fragment's own `players` list, which was refilled above.
            val adapter=PlayerRankingAdapter(players)
            recycler.layoutManager = LinearLayoutManager(requireActivity())
            recycler.adapter=adapter

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

}
