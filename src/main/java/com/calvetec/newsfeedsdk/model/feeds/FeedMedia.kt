package com.calvetec.newsfeedsdk.model.feeds

/** One image of a post (a podcast's cover, for one). */
class FeedMedia(var url: String? = null)
