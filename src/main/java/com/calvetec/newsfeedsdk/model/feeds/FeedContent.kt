package com.calvetec.newsfeedsdk.model.feeds

/** What a post shows: its texts, its media URLs (first one shown), a podcast's duration and its image groups. */
class FeedContent(
    var title: String? = null,
    var description: String? = null,
    var caption: String? = null,
    var duration: String? = null,
    var mediaList: List<String>? = null,
    var images: List<List<FeedMedia>>? = null
)
