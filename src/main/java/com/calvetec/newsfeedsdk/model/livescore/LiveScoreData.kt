/*
 * Holds a match's scorecard as the two teams and up to four innings slots.
 */
package com.calvetec.newsfeedsdk.model.livescore

import com.calvetec.newsfeedsdk.model.cricket.InningsData

/** A match's scorecard: its teams (team A bats in innings 1 and 3, team B in 2 and 4) and each innings played. */
class LiveScoreData(
    var teama: String? = null,
    var teamb: String? = null,
    var teama_image: String? = null,
    var teamb_image: String? = null,
    var innings: Innings? = null
) {
    /**
     * Slots are named by batting order, and an innings not yet played stays null.
     */
    class Innings(
        var first: InningsData? = null,
        var second: InningsData? = null,
        var third: InningsData? = null,
        var fourth: InningsData? = null
    )
}
