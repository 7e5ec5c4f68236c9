/*
 * position is nullable, so the handler must cope with no position.
 */
package com.calvetec.newsfeedsdk.listeners

import android.view.View

/** A tap on a card (a live match), with the card's position in its list. */
interface CardClickHandler {
    fun onCardClick(view: View, position: Int?)
}
