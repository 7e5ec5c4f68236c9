package com.calvetec.newsfeedsdk

/** How the host app wants the feed to open. */
object FeedSettings {
    /** Set when the app was opened from the sticky bar's reels button. */
    var openReelsOnStart = false
}
