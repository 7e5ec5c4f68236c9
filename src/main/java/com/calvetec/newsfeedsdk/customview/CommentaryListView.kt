/*
 * On construction, asks for the first page of live matches, then for each match adds a
 * CommentaryView and requests its scorecard, which fills that view when it arrives.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.calvetec.newsfeedsdk.api.CricketRepository
import com.calvetec.newsfeedsdk.api.MatchDataListener
import com.calvetec.newsfeedsdk.api.getScorecard
import com.calvetec.newsfeedsdk.model.CricketScheduleResponse
import com.calvetec.newsfeedsdk.model.cricket.CommentaryResponse
import com.calvetec.newsfeedsdk.model.livescore.LiveScoreData

/** The scorecard and commentary of each live match, one after another. */
class CommentaryListView(context: Context) : NestedScrollView(context) {
    /**
     * A NestedScrollView holds a single child, so the match views go into this vertical list.
     */
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(list)
        CricketRepository().getCricketSchedule("live_matches", object : CricketRepository.ScheduleCallback {
            override fun onSuccess(cricketScheduleResponse: CricketScheduleResponse) {
                for (card in cricketScheduleResponse.cards) {
                    // A card's match id is its first item's matchfile; cards without one are
                    // skipped.
                    val match = card.items.firstOrNull()?.matchfile ?: continue
                    val commentaryView = CommentaryView(context)
                    // Added before its scorecard arrives, so the views follow the schedule's
                    // order, not the order the answers come in.
                    list.addView(commentaryView)
                    getScorecard(object : MatchDataListener {
                        override fun onSuccess(liveScoreData: LiveScoreData?) {
                            // The match id becomes the view's matchId; the match type and post
                            // source stay empty.
                            liveScoreData?.let { commentaryView.setScorecard(it, "", match, "") }
                        }

                        override fun onCommentarySuccess(commentaryResponse: CommentaryResponse?) {
                        }
                    }, match, "scorecard", "")
                }
            }

            override fun onFailure(error: Throwable) {
            }
        }, 0)
    }
}
