/*
 * Holds one batsman's line from the feed JSON, with each property mapped to its JSON key; runs,
 * balls and boundary counts arrive as strings.
 */
package com.calvetec.newsfeedsdk.model.cricket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BatsmanStats {
    @SerializedName("Batsman")
    @Expose
    var batsman: String? = null

    @SerializedName("Runs")
    @Expose
    var runs: String? = null

    @SerializedName("Balls")
    @Expose
    var balls: String? = null

    @SerializedName("Fours")
    @Expose
    var fours: String? = null

    @SerializedName("Sixes")
    @Expose
    var sixes: String? = null

    /**
     * Stays null when the key is absent, so null and false mean different things.
     */
    @SerializedName("Isonstrike")
    @Expose
    var isonstrike: Boolean? = null

}
