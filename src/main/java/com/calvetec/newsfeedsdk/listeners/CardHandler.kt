/*
 * Every action passes the tapped view and a nullable position. Those that need the card's data
 * also get the Card, which may be null; the comment action also carries a comment string and the
 * action callback an isSecondary flag.
 */
package com.calvetec.newsfeedsdk.listeners

import android.view.View
import com.calvetec.newsfeedsdk.model.feeds.Card

/** The actions of the feed's post cards (podcast and video), each with the card's position in its list. */
interface CardHandler {
    fun onPodcastClicked(view: View, position: Int?, card: Card?)
    fun onItemClicked(view: View, position: Int?)
    fun onFollowClicked(view: View, position: Int?)
    fun onCommentClicked(view: View, position: Int?, card: Card?, comment: String)
    fun onShareClicked(view: View, position: Int?)
    fun onProfileClicked(view: View, position: Int?, card: Card?)
    fun onActionClicked(view: View, position: Int?, card: Card?, isSecondary: Boolean)
}
