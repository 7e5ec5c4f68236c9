/*
 * position is nullable, so implementations must handle a missing position.
 */
package com.calvetec.newsfeedsdk.listeners

import android.view.View

/** A tap on a news card, with the card's position in its list. */
interface ItemClickListener {
    fun onItemClick(view: View, position: Int?)
}
