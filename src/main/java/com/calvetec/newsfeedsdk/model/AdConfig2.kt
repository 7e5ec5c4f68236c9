package com.calvetec.newsfeedsdk.model

/**
 * The ad-unit ids the host app gives the SDK (NewsFeedSdk.setAdConfig), in the order the app passes them.
 * The app leaves the three unnamed slots empty.
 */
class AdConfig2(
    val ad_id_feed: String,
    val ad_id_video: String,
    val ad_id_team_ranking: String,
    val ad_id_player_ranking: String,
    val ad_id_live_score: String,
    val ad_id_scorecard: String,
    val ad_id_commentary: String,
    val ad_id_finished_match: String,
    val ad_id_slot_9: String,
    val ad_id_between_article: String,
    val ad_id_slot_11: String,
    val ad_id_article_end: String,
    val ad_id_slot_13: String,
    val ad_id_post_interstitial: String,
    val ad_id_search_footer: String
)
