/*
 * Both positions are nullable, so a listener must handle either one being absent.
 */
package com.calvetec.newsfeedsdk.listeners

import com.calvetec.newsfeedsdk.model.feeds.Card

/** A card that came on screen, with its position in the list and in its row. */
interface PostImpressionListener {
    fun onImpression(card: Card, position: Int?, subPosition: Int?)
}
