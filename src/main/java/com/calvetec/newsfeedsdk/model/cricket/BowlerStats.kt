/*
 * Holds one bowler's figures from the feed JSON. Every count, overs included, is kept as the raw
 * string the JSON gives.
 */
package com.calvetec.newsfeedsdk.model.cricket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Properties default to null, so any missing key simply leaves its field unset.
 */
class BowlerStats {
    @SerializedName("Bowler")
    @Expose
    var bowler: String? = null

    @SerializedName("Overs")
    @Expose
    var overs: String? = null

    @SerializedName("Maidens")
    @Expose
    var maidens: String? = null

    @SerializedName("Wickets")
    @Expose
    var wickets: String? = null

    @SerializedName("Runs")
    @Expose
    var runs: String? = null

}
