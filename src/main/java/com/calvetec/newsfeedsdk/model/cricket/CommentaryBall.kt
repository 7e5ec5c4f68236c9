/*
 * Holds one ball of live commentary: its over label, runs as a string, the text, and three flags
 * marking a ball, a wicket or a boundary.
 */
package com.calvetec.newsfeedsdk.model.cricket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentaryBall {
    @SerializedName("Over")
    @Expose
    var over: String? = null

    @SerializedName("Runs")
    @Expose
    var runs: String? = null

    @SerializedName("Commentary")
    @Expose
    var commentary: String? = null

    /**
     * The flags are nullable Booleans, so a key missing from the JSON gives null, not false.
     */
    @SerializedName("Isball")
    @Expose
    var isball: Boolean? = null

    @SerializedName("Iswicket")
    @Expose
    var iswicket: Boolean? = null

    @SerializedName("Isboundary")
    @Expose
    var isboundary: Boolean? = null

}
