/*
 * Builds a scorecard block per innings with ScoreInningsView, a tab strip from CricketCardAdapter,
 * and a RecyclerView of overs driven by a CommentaryAdapter. setScorecard must come first: it
 * stores the match id, post source and score data that showInnings and the adapter's over requests
 * use, and it opens the last innings. showInnings resets the overs and asks for one over's
 * commentary through CommentaryCallback; the tab listener, that callback and the request listener
 * all act on this view. updateLiveScore patches the innings blocks from a JSON message.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.CommentaryAdapter
import com.calvetec.newsfeedsdk.adapters.CricketCardAdapter
import com.calvetec.newsfeedsdk.api.CricketRepository
import com.calvetec.newsfeedsdk.model.OverItem
import com.calvetec.newsfeedsdk.model.feeds.FeedContent
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.model.livescore.LiveScoreData
import org.json.JSONObject

/**
 * A match's scorecard, one block per innings played (the latest expanded), then a tab per innings and the
 * chosen innings' commentary, over by over.
 */
class CommentaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The same list object is passed to the adapter when the innings changes, so clearing it
     * empties what the old adapter shows.
     */
    @JvmField
    val oversList = ArrayList<OverItem>()
    var commentaryLoading: View? = null
    var notStartedInnings: View? = null
    var recyclerView: RecyclerView? = null
    var matchType = ""
    var postSource = ""
    /**
     * The match's file name from setScorecard; it is sent with every commentary request and
     * matched against live-score messages.
     */
    private var matchId = ""
    private var liveScoreData: LiveScoreData? = null
    private val scorecard: LinearLayout
    private val inningsTabs: RecyclerView

    /** Its overs ask this view for the commentary of an over they don't have. */
    var commentaryAdapter: CommentaryAdapter? = null
        set(value) {
            field = value
            // postSource is copied at this moment, so a later setScorecard call doesn't reach an
            // adapter that is already assigned.
            value?.requestListener = CommentaryScorecardListener(this)
            value?.postSource = postSource
        }

    init {
        orientation = VERTICAL
        // Inflates commentary_view into this view; the lookups below depend on it.
        inflate(context, R.layout.commentary_view, this)
        scorecard = findViewById(R.id.scorecard)
        inningsTabs = findViewById(R.id.inningsTabs)
        commentaryLoading = findViewById(R.id.commentaryLoading)
        notStartedInnings = findViewById(R.id.notStartedInnings)
        recyclerView = findViewById(R.id.oversRecycler)
    }

    fun getMatchId() = matchId

    fun getOversList() = oversList

    fun getAdapter() = commentaryAdapter

    fun getLiveScoreData() = liveScoreData

    /**
     * Odd innings (1, 3) belong to teama and even ones to teamb, so team(2) is teamb; empty when
     * there is no data.
     */
    private fun team(innings: Int) = (if (innings % 2 == 1) liveScoreData?.teama else liveScoreData?.teamb) ?: ""

    fun setScorecard(liveScoreData: LiveScoreData, matchType: String, fileName: String, postSource: String) {
        this.liveScoreData = liveScoreData
        this.matchType = matchType
        this.postSource = postSource
        matchId = fileName
        // Missing innings are dropped, so with only First and Second there are two blocks and two
        // tabs.
        val innings = liveScoreData.innings.let { listOfNotNull(it?.first, it?.second, it?.third, it?.fourth) }
        scorecard.removeAllViews()
        innings.forEachIndexed { i, data ->
            val image = (if (i % 2 == 0) liveScoreData.teama_image else liveScoreData.teamb_image) ?: ""
            scorecard.addView(ScoreInningsView(context, null).apply {
                setInningsData(data, i == innings.lastIndex, team(i + 1), image)
            })
        }
        val tabListener = CommentaryTabListener(this)
        inningsTabs.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        inningsTabs.adapter = CricketCardAdapter(innings.indices.map { FeedItem(content = FeedContent(title = team(it + 1))) },
            tabListener, "innings", innings.lastIndex)
        // Opens the last innings as if its tab were tapped; with no innings, lastIndex is -1 and
        // index 0 is passed.
        tabListener.onTabClicked(inningsTabs, maxOf(innings.lastIndex, 0))
    }

    /**
     * Shows the commentary of [innings] (1-4): its latest over (from [overs], "18.2": the 19th over, index 18;
     * "18": index 17; never past the allotted overs) with its balls, the earlier overs to be loaded when tapped.
     */
    fun showInnings(innings: Int, liveScoreData: LiveScoreData, postSource: String, overs: String?, allottedOvers: String?) {
        (inningsTabs.adapter as? CricketCardAdapter)?.setSelectedPosition(innings - 1)
        oversList.clear()
        // updateList gets the cleared list itself, so the old adapter redraws empty.
        commentaryAdapter?.updateList(oversList)
        commentaryAdapter = null // the innings' callback gives it its own adapter, with its team as the title
        // The loading view stays up until CommentaryCallback answers.
        commentaryLoading?.visibility = VISIBLE
        notStartedInnings?.visibility = GONE
        recyclerView?.visibility = GONE
        val parts = overs?.split(".")
        // More cases: "18.0" and "18" give 17, "0.3" gives 0, "0" gives -1, and a null or
        // non-numeric count gives -1.
        var latest = parts?.get(0)?.toIntOrNull()?.let { if ((parts.getOrNull(1)?.toIntOrNull() ?: 0) > 0) it else it - 1 } ?: -1
        // With 20 overs allotted, latest is at most 19.
        allottedOvers?.toIntOrNull()?.let { latest = minOf(latest, it - 1) }
        val callback = CommentaryCallback(latest, this, innings, team(innings))
        // Below 0 no request is made, and the callback is called directly with null.
        if (latest < 0) callback.onCommentarySuccess(null)
        else CricketRepository.getScorecard(callback, matchId, "commentary", postSource, innings, latest)
    }

    /** A live-score message ({"data": {"filename", "Innings": {"First": {"Runs", ...}}}}) of this match updates its scores. */
    fun updateLiveScore(liveScoreData: String) {
        try {
            val data = JSONObject(liveScoreData).getJSONObject("data")
            // Messages for other matches are ignored; a missing key throws and ends in the catch.
            if (data.getString("filename") != matchId) return
            val innings = data.getJSONObject("Innings")
            listOf("First", "Second", "Third", "Fourth").forEachIndexed { i, key ->
                if (innings.has(key)) (scorecard.getChildAt(i) as? ScoreInningsView)?.setScoreFromJson(innings.getJSONObject(key))
            }
        } catch (e: Exception) {
            // Blocks updated before a parse failure keep their new scores.
            e.printStackTrace()
        }
    }
}
