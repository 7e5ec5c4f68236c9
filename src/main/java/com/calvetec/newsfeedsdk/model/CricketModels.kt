/*
 * Holds the cricket screens' plain data: overs with their commentary, ranking rows, and player
 * rankings per format and role. Their fields are plain values or nullable vars.
 */
package com.calvetec.newsfeedsdk.model

import com.calvetec.newsfeedsdk.model.cricket.CommentaryResponse

/** One over (0 the first) of an innings; commentary null until it is loaded. */
data class OverItem(val over: Int, val commentary: CommentaryResponse?, val innings: Int)

/**
 * Every field is non-null here, unlike PlayerStats, whose fields may all be null.
 */
data class PlayerRankingItem(val name: String, val team: String, val points: String, val image: String)

class PlayerStats(var playerName: String? = null, var teamName: String? = null, var points: String? = null, var playerImage: String? = null)

/** Player rankings of each format. */
class RankingData(var t20: Rankings? = null, var odi: Rankings? = null, var test: Rankings? = null) {
    class Rankings(var batsmen: List<PlayerStats>? = null, var bowlers: List<PlayerStats>? = null, var allRounders: List<PlayerStats>? = null)
}
