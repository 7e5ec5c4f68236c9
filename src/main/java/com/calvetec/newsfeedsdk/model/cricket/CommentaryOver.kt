/*
 * Describes one commentary entry: its over, the batting and bowling teams, an InningsSummary of
 * the score and players, and one CommentaryBall.
 */
package com.calvetec.newsfeedsdk.model.cricket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentaryOver {
    @SerializedName("Over")
    @Expose
    var over: String? = null

    @SerializedName("BattingTeam")
    @Expose
    var battingTeam: String? = null

    @SerializedName("BowlingTeam")
    @Expose
    var bowlingTeam: String? = null

    @SerializedName("Summary")
    @Expose
    var summary: InningsSummary? = null


    /**
     * One ball object, not a list, per entry under the "Commentary" key.
     */
    @SerializedName("Commentary")@Expose
    var commentary: CommentaryBall? = null




}
