/*
 * Holds the innings state for a commentary entry: score, wickets, over and runs as strings, plus
 * the batsmen and bowler stat lists.
 */
package com.calvetec.newsfeedsdk.model.cricket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InningsSummary {
    @SerializedName("Batsmen")
    @Expose
    var batsmen: List<BatsmanStats>? = null

    /**
     * A list, though the JSON key and property name are singular.
     */
    @SerializedName("Bowler")
    @Expose
    var bowler: List<BowlerStats>? = null

    @SerializedName("Score")
    @Expose
    var score: String? = null

    @SerializedName("Wickets")
    @Expose
    var wickets: String? = null

    @SerializedName("Over")
    @Expose
    var over: String? = null

    @SerializedName("Runs")
    @Expose
    var runs: String? = null

}
