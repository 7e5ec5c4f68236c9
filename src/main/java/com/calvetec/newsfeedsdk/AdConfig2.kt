package com.calvetec.newsfeedsdk

/**
 * The SDK's configuration. The companion is named ScoreFormatter, as its callers name it. Only the card width is
 * here so far.
 */
class AdConfig2 {
    companion object ScoreFormatter {
        /** Width of the cricket cards in dp, as the server sends it; null or blank keeps the layout's width. */
        var cardWidth: String? = null
    }
}
