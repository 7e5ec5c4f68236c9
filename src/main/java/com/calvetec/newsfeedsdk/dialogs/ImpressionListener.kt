package com.calvetec.newsfeedsdk.dialogs

import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.listeners.PostImpressionListener
import com.calvetec.newsfeedsdk.model.PostImpression
import com.calvetec.newsfeedsdk.model.feeds.Card

/**
 * Records one impression per card, built from the card's first item, into the fragment's map keyed
 * by post id.
 */
class ImpressionListener(private val fragment: CryptoFeedFragment) :
    PostImpressionListener {

    override fun onImpression(card: Card, position: Int?, subPosition: Int?) {
        try {
            // Country falls back to "in" when AdConfig2.config.countryCode is null. An empty items list,
            // a first item that is not a FeedItem, or a null postId throws, and the catch skips
            // that card.
            val impression = PostImpression(
                AdConfig2.config.countryCode ?: "in",
                "category",
                card.items[0].isVideo,
                card.items[0].languageString,
                Constants.formatInterests(
                    card.items[0].interests
                ),
                card.items[0].postId,
                card.items[0].postSource,
                card.items[0].publisherId,
                card.items[0].shortVideo,
                card.items[0].source,
                position,
                subPosition
            )
            // A later impression of the same post replaces the earlier one.
            fragment.postImpressions[card.items[0].postId!!] = impression
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
