/*
 * Fetches one over's scorecard when the commentary adapter requests it and writes the reply back
 * into the view's over list, at the adapter position that asked.
 */
package com.calvetec.newsfeedsdk.customview

import com.calvetec.newsfeedsdk.adapters.CommentaryAdapter
import com.calvetec.newsfeedsdk.api.CricketRepository2
import com.calvetec.newsfeedsdk.api.MatchDataListener
import com.calvetec.newsfeedsdk.model.OverItem
import com.calvetec.newsfeedsdk.model.livescore.LiveScoreData
import com.calvetec.newsfeedsdk.model.cricket.CommentaryResponse

class CommentaryScorecardListener(private val view: CommentaryView) :
    CommentaryAdapter.ScorecardRequestListener {
    override fun onScorecardRequested(index: Int, over: Int, innings: Int, postSource: String) {
        CricketRepository2.getScorecard(
            ScorecardCallback(view, index, over, innings),
            view.getMatchId(),
            "commentary",
            postSource,
            innings,
            over
        )
    }

    class ScorecardCallback(
        private val view: CommentaryView,
        private val position: Int,
        private val over: Int,
        private val innings: Int
    ) : MatchDataListener {
        override fun onCommentarySuccess(commentaryResponse: CommentaryResponse?) {
            // Overwrites the existing slot, so position must still be a valid index of the list
            // when the reply arrives; a null response is stored as is. The adapter then receives
            // the list and a change notice for that one row.
            view.getOversList()[position] = OverItem(
                over = over,
                commentary = commentaryResponse,
                innings
            )
            view.getAdapter()?.updateOvers(view.getOversList())
            view.getAdapter()?.notifyItemChanged(position)
        }

        override fun onSuccess(liveScoreData: LiveScoreData?) {

        }

    }
}
