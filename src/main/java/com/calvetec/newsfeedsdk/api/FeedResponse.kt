/*
 * Gson-mapped feed page holding a cards list and an integer ad_placement list. Both fields are
 * mutable and default to an empty list and to a one-element list of 6.
 */
package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedResponse(
    @SerializedName("cards")
    @Expose
    var cards: @JvmSuppressWildcards List<Card> = arrayListOf(),
    @SerializedName("ad_placement")
    @Expose
    var adPlacement: @JvmSuppressWildcards List<Int> = arrayListOf(6)
) {

    override fun toString(): String {
        return "PodcastResponse(cards=$cards, adPlacement=$adPlacement)"
    }
}
