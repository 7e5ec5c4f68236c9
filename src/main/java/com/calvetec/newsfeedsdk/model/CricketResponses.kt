/*
 * Aliases only: each name is FeedResponse itself, so values pass between them without conversion.
 */
package com.calvetec.newsfeedsdk.model

import com.calvetec.newsfeedsdk.api.FeedResponse

/** The cricket endpoints answer with a page of cards, as the feed does. */
typealias CricketResponse = FeedResponse
typealias CricketHomeResponse = FeedResponse
typealias CricketScheduleResponse = FeedResponse
