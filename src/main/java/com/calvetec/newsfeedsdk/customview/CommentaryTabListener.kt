/*
 * Maps a tapped tab to an innings and asks the view to show it, passing that innings' overs and
 * allotted overs from the current live score.
 */
package com.calvetec.newsfeedsdk.customview

import android.view.View
import com.calvetec.newsfeedsdk.listeners.ActionHandler

class CommentaryTabListener(private val view: CommentaryView) :
    ActionHandler {

    override fun onTabClicked(v: View, position: Int) {
        try {
            // Tabs 0 to 3 become innings 1 to 4, and any other position does nothing. For example,
            // tab 2 reads innings.third and shows innings 3.
            when (position) {
                0 -> {
                    // Overs come through safe calls, so an absent innings or score passes null for
                    // them; only the live score data itself is forced non-null.
                    view.showInnings(
                        1, view.getLiveScoreData()!!, view.postSource,
                        view.getLiveScoreData()?.innings?.first?.scores?.overs,
                        view.getLiveScoreData()?.innings?.first?.scores?.allottedOvers
                    )
                }

                1 -> {
                    view.showInnings(
                        2, view.getLiveScoreData()!!, view.postSource,
                        view.getLiveScoreData()?.innings?.second?.scores?.overs,
                        view.getLiveScoreData()?.innings?.second?.scores?.allottedOvers
                    )
                }

                2 -> {
                    view.showInnings(
                        3, view.getLiveScoreData()!!, view.postSource,
                        view.getLiveScoreData()?.innings?.third?.scores?.overs,
                        view.getLiveScoreData()?.innings?.third?.scores?.allottedOvers
                    )
                }

                3 -> {
                    view.showInnings(
                        4, view.getLiveScoreData()!!, view.postSource,
                        view.getLiveScoreData()?.innings?.fourth?.scores?.overs,
                        view.getLiveScoreData()?.innings?.fourth?.scores?.allottedOvers
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception here, such as null live score data, is only printed.
            e.printStackTrace()
        }
    }
}
