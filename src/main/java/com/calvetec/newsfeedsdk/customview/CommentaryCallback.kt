package com.calvetec.newsfeedsdk.customview

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvetec.newsfeedsdk.adapters.CommentaryAdapter
import com.calvetec.newsfeedsdk.api.MatchDataListener
import com.calvetec.newsfeedsdk.model.OverItem
import com.calvetec.newsfeedsdk.model.livescore.LiveScoreData
import com.calvetec.newsfeedsdk.model.cricket.CommentaryResponse

/**
 * Fills the view's over list for one innings when commentary arrives; latestOver is the index of
 * the latest over.
 */
class CommentaryCallback(
    private val latestOver: Int,
    private val view: CommentaryView,
    private val inningsId: Int,
    private val title: String
) : MatchDataListener {
    override fun onCommentarySuccess(commentaryResponse: CommentaryResponse?) {
        // Only the latest over carries the loaded commentary; older overs are added empty
        for (loopIndex in latestOver downTo 0) {
            if(loopIndex == latestOver) {
                view.oversList.add(
                    OverItem(
                        loopIndex,
                        commentaryResponse,
                        inningsId
                    )
                )
            } else {
                view.oversList.add(
                    OverItem(
                        loopIndex,
                        null,
                        inningsId
                    )
                )
            }
        }
        view.commentaryLoading?.visibility = View.GONE
        // The list stays empty only when latestOver is negative and nothing was added earlier.
        if(view.oversList.isEmpty()) {
            view.notStartedInnings?.visibility = View.VISIBLE
        } else {
            view.recyclerView?.visibility = View.VISIBLE
            // The layout manager and adapter are created once; later responses reuse the adapter
            // through updateList.
            if (view.commentaryAdapter == null) {
                view.recyclerView?.layoutManager = LinearLayoutManager(view.context)
                view.commentaryAdapter = CommentaryAdapter(view.oversList, view.matchType, title)
                view.recyclerView?.adapter = view.commentaryAdapter
            } else {
                view.commentaryAdapter?.updateList(view.oversList)
            }
        }
    }

    /**
     * Live score data is not used by this listener.
     */
    override fun onSuccess(liveScoreData: LiveScoreData?) {
    }
}
