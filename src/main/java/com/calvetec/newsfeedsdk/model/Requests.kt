/*
 * Request bodies the SDK sends as JSON to react to a post, report a post or follow a publisher.
 */
package com.calvetec.newsfeedsdk.model

import com.calvetec.newsfeedsdk.NewsFeedSdk

/** Bodies of the post and publisher actions the SDK sends (network.ApiService). */
data class ReactionRequest(val postId: String, val reactionType: NewsFeedSdk.ReactionType)

data class ReportPostRequest(val postId: String, val report: String)

data class FollowPublisherRequest(val publisherId: String)
