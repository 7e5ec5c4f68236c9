package com.calvetec.newsfeedsdk.model

/** One post seen in a feed, as the impressions endpoint takes it. */
data class PostImpression(
    val country: String,
    val category: String,
    val isVideo: Boolean?,
    val languageString: String?,
    val interests: String,
    val postId: String?,
    val postSource: String?,
    val publisherId: String?,
    val shortVideo: Boolean,
    val source: String?,
    val position: Int?,
    val subPosition: Int?
)

/** The impressions of one feed page: the page's URL, its impressions and when the page was asked for. */
data class ImpressionBatch(val url: String, val impressions: List<PostImpression?>, val timestamp: Long)
