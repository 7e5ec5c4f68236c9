/*
 * Models one innings of a cricket scorecard as nested holders. Every value arrives as text, so
 * runs, overs and rates are shown as given rather than computed.
 */
package com.calvetec.newsfeedsdk.model.cricket

/** One innings of a scorecard: batting, bowling, fall of wickets, powerplays and the score. */
class InningsData(
    var battingDetails: List<Batting>? = null,
    var bowlingDetails: List<Bowling>? = null,
    var fallOfWickets: List<Wicket>? = null,
    var powerplayDetails: List<Powerplay>? = null,
    var scores: Scores? = null
) {
    /**
     * One batsman's line: how out, runs, balls faced, fours, sixes and strike rate, all as
     * strings.
     */
    class Batting(
        var batsman: String? = null, var howout: String? = null, var runs: String? = null, var balls: String? = null,
        var fours: String? = null, var sixes: String? = null, var strikerate: String? = null
    )

    /**
     * One bowler's figures: overs, maidens, runs conceded, wickets and economy rate, as strings.
     */
    class Bowling(
        var bowler: String? = null, var overs: String? = null, var maidens: String? = null, var runs: String? = null,
        var wickets: String? = null, var economyrate: String? = null
    )

    /**
     * One fall of a wicket: the batsman out, the wicket's number, and the score and overs at that
     * moment.
     */
    class Wicket(var batsman: String? = null, var score: String? = null, var wicketNo: String? = null, var overs: String? = null)

    class Powerplay(var name: String? = null, var overs: String? = null, var runs: String? = null)

    /** overs as "18.2" (18 overs and 2 balls); allottedOvers the innings' limit, null for none. */
    class Scores(var runs: String? = null, var wickets: String? = null, var overs: String? = null, var allottedOvers: String? = null)
}
