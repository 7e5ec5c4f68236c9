package com.calvetec.newsfeedsdk

import com.calvetec.newsfeedsdk.model.SdkConfig
import com.calvetec.newsfeedsdk.model.feeds.Card

/** State the SDK's screens share while the app runs. */
object Constants {
    /** Card types; a card's cardType is the lower-case name. */
    enum class CardType { TABS, CRICKET_MATCHES, CRICKET_MATCHES_LIVE, MEDIA_VIDEO_BIG }

    /** Cards already loaded, by cache key ("live_matches", "crypto", an interest ...). */
    val cardsMap = HashMap<String, List<Card>>()

    /** Whether the live-matches strip shows its View All button (more than one match). */
    var showViewAll = false

    /** The cricket notification switch. */
    var isNotificationEnabled = false

    /** The server's interests by key ("cricket" ...), set when the SDK starts. */
    var interestMap = HashMap<String, SdkConfig.Interest>()

    /** A post's interests as one comma-separated value, as impressions carry them. */
    fun formatInterests(interests: List<String>?): String = interests?.joinToString(",") ?: ""
}
