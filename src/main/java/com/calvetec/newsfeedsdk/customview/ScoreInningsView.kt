/*
 * Renders one cricket innings as a collapsible scorecard: a header with team name, flag, score and
 * overs, and a body of batting, bowling, fall-of-wickets and powerplay tables built in code.
 * Construction inflates the layout and applies fonts. setInningsData must run next: it looks up
 * the header and table views, applies expanded or collapsed styling, wires the toggle and calls
 * the four populate methods in turn. Each populate method adds a bold header row, then one data
 * row and one divider per entry. setScoreFromJson only updates score views that setInningsData has
 * already found.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.cricket.InningsData
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.NativeAdLoader
import com.calvetec.newsfeedsdk.utils.dp
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONObject

/**
 * Extends LinearLayout so the inflated layout becomes its children, and takes an AttributeSet so
 * it can be declared in XML.
 */
class ScoreInningsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Same context as the constructor's; every view built in code uses it, and color lookups
     * force-unwrap it.
     */
    private var mContext: Context? = context
    /**
     * These public header views stay null until setInningsData finds them, so setScoreFromJson's
     * safe calls do nothing before that.
     */
    var tvTeam: AppCompatTextView? = null
    var tvTeamScore: AppCompatTextView? = null
    var tvTeamOvers: AppCompatTextView? = null
    /**
     * Holds what inflate returns; because this view is passed as root, that is this view itself.
     * It stays null if inflation throws, and the later rootView!! calls then fail into
     * setInningsData's outer catch.
     */
    private var rootView: View? = null
    private var battingTable: TableLayout? = null
    private var bowlingTable: TableLayout? = null
    private var fallOfWicketsTable: TableLayout? = null
    private var powerplayTable: TableLayout? = null
    private var inningsContent: LinearLayout? = null
    private var llHeader: LinearLayout? = null
    private var tvBatsmenNames: AppCompatTextView? = null
    private var llBatsmen: LinearLayout? = null
    /**
     * Found in initViews and force-unwrapped when an ad is requested.
     */
    var llAdLayout: LinearLayout? = null
    /**
     * Comma-joined names of batsmen shown without a table row. Because it is a field, it keeps
     * names added by earlier populateBatting calls.
     */
    private var batsmen = ""


    /**
     * Runs initViews during construction, so the layout exists before any public setter is called.
     */
    init {
        initViews()
    }
    /**
     * Fills the batting table and the list of batsmen who have no runs or balls. It returns before
     * adding anything when battingDetails is null. An empty list still gets the header row, and
     * the names strip is then hidden unless batsmen already holds names.
     */
    private fun populateBatting(data: InningsData, batsmenTable: TableLayout) {
        val batsmenDetails = data.battingDetails ?: return
        val row = TableRow(mContext)
        // One params object is shared by every data row of this table and gives each row a
        // vertical margin above and below.
        val params = TableRow.LayoutParams(
            TableRow.LayoutParams.FILL_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 10.dp, 0, 10.dp)
        val name = TextView(mContext).apply {
            text = "BATSMEN"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(name)
        val runs = TextView(mContext).apply {
            text = "R"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(runs)
        val balls = TextView(mContext).apply {
            text = "B"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(balls)
        val fours = TextView(mContext).apply {
            text = "4s"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(fours)
        val sixes = TextView(mContext).apply {
            text = "6s"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(sixes)
        val strikeRate = TextView(mContext).apply {
            text = "SR"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(strikeRate)
        // Only the header row gets the header background and the taller padding; data rows get
        // horizontal padding only.
        row.setBackgroundResource(R.drawable.bg_table_header)
        row.setPadding(10.dp,15.dp,10.dp,15.dp)
        batsmenTable.addView(row)

        // Walks the entries in list order, so the table rows and the collected names keep the
        // order of battingDetails.
        for (i in batsmenDetails.indices) {
            // A full row needs both runs and balls to be non-null and non-empty. A batsman with
            // runs but an empty balls value goes to the names list instead.
            if(!batsmenDetails[i].runs.isNullOrEmpty() && !batsmenDetails[i].balls.isNullOrEmpty()){
                val row = TableRow(mContext)
                // Stacks the name above the dismissal text so both sit in the first column.
                val container = LinearLayout(mContext)
                container.orientation = VERTICAL
                val batsman = TextView(mContext).apply {
                    text = batsmenDetails[i].batsman
                    setTextColor(Color.parseColor("#0084FF"))
                }
                container.addView(batsman)
                val runHowOut = TextView(mContext).apply {
                    text = batsmenDetails[i].howout
                    textSize = 10f
                    setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
                }

                container.addView(runHowOut)
                row.addView(container)

                val runRuns = TextView(mContext).apply {
                    text = batsmenDetails[i].runs
                    setTypeface(Typeface.DEFAULT_BOLD)
                    gravity = Gravity.START
                    setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
                }
                row.addView(runRuns)

                val runBalls = TextView(mContext).apply {
                    text = batsmenDetails[i].balls
                    gravity = Gravity.START
                    setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
                }
                row.addView(runBalls)

                val runFours = TextView(mContext).apply {
                    text = batsmenDetails[i].fours
                    gravity = Gravity.START
                    setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
                }
                row.addView(runFours)

                val runSixes = TextView(mContext).apply {
                    text = batsmenDetails[i].sixes
                    gravity = Gravity.START
                    setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
                }
                row.addView(runSixes)

                val runStrikeRate = TextView(mContext).apply {
                    text = batsmenDetails[i].strikerate
                    gravity = Gravity.START
                    setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
                }
                row.addView(runStrikeRate)

                // The row is added first and its params are set afterwards, so the shared params
                // with margins replace the ones the table assigns on add.
                batsmenTable.addView(row)
                row.setLayoutParams(params)
                row.setPadding(10.dp, 0, 10.dp, 0)

                // A one-pixel line is added to the table itself after each row, so the table holds
                // two children for every batsman shown.
                val divider = View(this.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    setBackgroundColor(Color.parseColor("#E8F1FB"))
                    setPadding(10.dp, 0, 10.dp, 0)
                }
                batsmenTable.addView(divider)
            }else{
                // Batsmen without runs and balls are listed by name only
                if(batsmen.isEmpty()){
                    // The first name goes in as it is, and later ones are joined with a comma and
                    // a space: names A and then B give "A, B".
                    batsmen= batsmenDetails[i].batsman.toString()
                }else{
                    batsmen= batsmen + ", " + batsmenDetails[i].batsman
                }

            }
        }
        // Shows the names strip only when at least one name has been collected.
        if(batsmen.isNotEmpty()){
            llBatsmen?.visibility = View.VISIBLE
            tvBatsmenNames?.text = batsmen
        }else{
            llBatsmen?.visibility = View.GONE
        }
    }

    /**
     * Builds the bowling table: a header row, then one row and one divider for each bowler. It
     * returns with nothing added when bowlingDetails is null.
     */
    private fun populateBowling(data: InningsData, bowlingTable: TableLayout) {
        val bowlers = data.bowlingDetails ?: return
        val row = TableRow(mContext)
        val params = TableRow.LayoutParams(
            TableRow.LayoutParams.FILL_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 10.dp, 0, 10.dp)
        val bowler = TextView(mContext).apply {
            text = "BOWLER"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(bowler)
        val overs = TextView(mContext).apply {
            text = "O"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(overs)
        val maidens = TextView(mContext).apply {
            text = "M"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(maidens)
        val runs = TextView(mContext).apply {
            text = "R"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(runs)
        val wickets = TextView(mContext).apply {
            text = "W"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(wickets)
        val ecorate = TextView(mContext).apply {
            text = "Eco"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(ecorate)
        row.setBackgroundResource(R.drawable.bg_table_header)
        row.setPadding(10.dp,15.dp,10.dp,15.dp)
        bowlingTable.addView(row)

        // Every bowler gets a row even when fields are empty. This differs from batting, which
        // filters on runs and balls.
        for (i in bowlers.indices) {
            val row = TableRow(mContext)
            val bowlerName = TextView(mContext).apply {
                text = bowlers[i].bowler
                setTextColor(Color.parseColor("#0084FF"))
                Card.setFontFamily(this, R.font.scorecard_font)
            }
            row.addView(bowlerName)
            val runOver = TextView(mContext).apply {
                text = bowlers[i].overs
                gravity = Gravity.START
                setTypeface(Typeface.DEFAULT_BOLD)
                Card.setFontFamily(this, R.font.scorecard_font, true)
                setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
            }
            row.addView(runOver)

            val runMaiden = TextView(mContext).apply {
                text = bowlers[i].maidens
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font)
                setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
            }
            row.addView(runMaiden)

            val runRun = TextView(mContext).apply {
                text = bowlers[i].runs
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font)
                setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
            }
            row.addView(runRun)

            val runWicket = TextView(mContext).apply {
                text = bowlers[i].wickets
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font)
                setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
            }
            row.addView(runWicket)

            val runEconomy = TextView(mContext).apply {
                text = bowlers[i].economyrate
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font)
                setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
            }
            row.addView(runEconomy)

            bowlingTable.addView(row)
            // Same order as in batting: the shared params with margins are applied after the row
            // is in the table.
            row.setLayoutParams(params)
            row.setPadding(10.dp, 0, 10.dp, 0)

            val divider = View(this.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(Color.parseColor("#E8F1FB"))
                setPadding(10.dp, 0, 10.dp, 0)
            }
            // Runs after the padding call above, so bowling rows end with a plain horizontal
            // padding of 30 rather than 10.dp.
            row.setPadding(30,0,30,0)
            bowlingTable.addView(divider)
        }
    }

    /**
     * Builds the three-column fall-of-wickets table. It returns early with nothing added when
     * fallOfWickets is null; an empty list leaves only the header row.
     */
    private fun populateFallOfWickets(data: InningsData, fallOfWicketsTable: TableLayout) {
        val wickets = data.fallOfWickets ?: return
        val row = TableRow(mContext)
        val params = TableRow.LayoutParams(
            TableRow.LayoutParams.FILL_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 10.dp, 0, 10.dp)
        val fallOfWickets = TextView(mContext).apply {
            text = "FALL OF WICKETS"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(fallOfWickets)
        val score = TextView(mContext).apply {
            text = "SCORE"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(score)
        val overs = TextView(mContext).apply {
            text = "OVERS"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_label))
        }
        row.addView(overs)
        row.setBackgroundResource(R.drawable.bg_table_header)
        row.setPadding(10.dp,15.dp,10.dp,15.dp)
        fallOfWicketsTable.addView(row)

        for (i in wickets.indices) {
            val row = TableRow(mContext)
            val batsmanName = TextView(mContext).apply {
                text = wickets[i].batsman
                setTextColor(Color.parseColor("#0084FF"))
                Card.setFontFamily(this, R.font.scorecard_font)
            }
            row.addView(batsmanName)
            val wicketScore = TextView(mContext).apply {
                // Joins score and wicket number with a slash: score "98" and wicketNo "4" show as
                // "98/4".
                text = wickets[i].score + "/" + wickets[i].wicketNo
                setTypeface(Typeface.DEFAULT_BOLD)
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font, true)
                setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
            }
            row.addView(wicketScore)

            val wicketOvers = TextView(mContext).apply {
                text = wickets[i].overs
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font)
                setTextColor(ContextCompat.getColor(mContext!!,R.color.scorecard_value))
            }
            row.addView(wicketOvers)

            fallOfWicketsTable.addView(row)
            row.setLayoutParams(params)
            row.setPadding(10.dp, 0, 10.dp, 0)

            val divider = View(this.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(Color.parseColor("#E8F1FB"))
                setPadding(10.dp, 0, 10.dp, 0)
            }
            fallOfWicketsTable.addView(divider)
        }
    }

    /**
     * Inflates the layout into this view, applies fonts and finds the views used by
     * populateBatting and the ad loader. Any exception is printed and swallowed, which leaves
     * those fields null.
     */
    private fun initViews() {
        try {
            rootView = inflate(mContext!!, R.layout.layout_score_innings, this)
            // bindFonts reads through rootView, so it must come after inflation.
            bindFonts()
            tvBatsmenNames = findViewById(R.id.tvBatsmenNames)
            llBatsmen = findViewById(R.id.llBatsmen)
            llAdLayout = findViewById(R.id.llAdLayout)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the scorecard font to the header texts and the names strip. When rootView is null,
     * the safe calls pass null to Card.setFontFamily.
     */
    private fun bindFonts() {
        Card.setFontFamily(rootView?.findViewById<TextView>(R.id.tvTeam), R.font.scorecard_font, true)
        Card.setFontFamily(rootView?.findViewById<TextView>(R.id.tvTeamOvers), R.font.scorecard_font, true)
        Card.setFontFamily(rootView?.findViewById<TextView>(R.id.tvTeamScore), R.font.scorecard_font, true)
        Card.setFontFamily(rootView?.findViewById<TextView>(R.id.tvTitle), R.font.scorecard_font, true)
        Card.setFontFamily(rootView?.findViewById<TextView>(R.id.tvBatsmenNames), R.font.scorecard_font)
    }

    /**
     * Unlike the other three methods, this one returns on an empty list as well as on null, so no
     * header row appears without powerplay entries. It is also the only populate method that is
     * public.
     */
    fun populatePowerplay(inningsData: InningsData, powerplayTable: TableLayout) {
        val powerplays = inningsData.powerplayDetails
        if (powerplays.isNullOrEmpty()) return

        val row = TableRow(mContext)
        val params = TableRow.LayoutParams(
            TableRow.LayoutParams.FILL_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 10.dp, 0, 10.dp)

        val powerplay = TextView(mContext).apply {
            text = "POWERPLAY"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!, R.color.scorecard_label))
        }
        row.addView(powerplay)

        val over = TextView(mContext).apply {
            text = "OVER"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!, R.color.scorecard_label))
        }
        row.addView(over)

        val run = TextView(mContext).apply {
            text = "RUN"
            textSize = 12f
            setTypeface(Typeface.DEFAULT_BOLD)
            Card.setFontFamily(this, R.font.scorecard_font, true)
            setTextColor(ContextCompat.getColor(mContext!!, R.color.scorecard_label))
        }
        row.addView(run)

        row.setBackgroundResource(R.drawable.bg_table_header)
        row.setPadding(10.dp, 15.dp, 10.dp, 15.dp)
        powerplayTable.addView(row)

        // Inside the loop, this variable shadows the header TextView that is also named powerplay.
        for (powerplay in powerplays) {
            val powerplayRow = TableRow(mContext)

            val powerplayName = TextView(mContext).apply {
                text = powerplay.name
                setTextColor(Color.parseColor("#0084FF"))
                Card.setFontFamily(this, R.font.scorecard_font)
            }
            powerplayRow.addView(powerplayName)
            val powerplayOvers = TextView(mContext).apply {
                text = powerplay.overs
                setTypeface(Typeface.DEFAULT_BOLD)
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font, true)
                setTextColor(ContextCompat.getColor(mContext!!, R.color.scorecard_value))
            }
            powerplayRow.addView(powerplayOvers)

            val powerplayRuns = TextView(mContext).apply {
                text = powerplay.runs
                gravity = Gravity.START
                Card.setFontFamily(this, R.font.scorecard_font)
                setTextColor(ContextCompat.getColor(mContext!!, R.color.scorecard_value))
            }
            powerplayRow.addView(powerplayRuns)
            powerplayTable.addView(powerplayRow)

            // Assigned after the row joins the table so that the shared margins take effect, as in
            // the other tables.
            powerplayRow.layoutParams = params
            powerplayRow.setPadding(10.dp, 0, 10.dp, 0)

            val divider = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1
                )
                setBackgroundColor(Color.parseColor("#E8F1FB"))
                setPadding(10.dp, 0, 10.dp, 0)
            }
            powerplayTable.addView(divider)
        }
    }


    /**
     * Main binding call. It always shows the team name and flag. For non-null data it also fills
     * the score, sets the expanded or collapsed look, wires the toggle, fills the four tables and
     * may request an ad. For null data it hides the arrow and the body. An outer catch prints and
     * swallows any error.
     */
    fun setInningsData(data: InningsData?, isExpand: Boolean, teamTitle: String?, teamImage: String) {
        Log.d("TAG", "setInningsData: $data $isExpand $teamTitle")

        try {
            // Views are looked up again on every call. rootView!! throws here if inflation failed,
            // and the outer catch absorbs it.
            inningsContent = rootView!!.findViewById(R.id.llInningsContent)
            battingTable = rootView!!.findViewById(R.id.battingTable)
            bowlingTable = rootView!!.findViewById(R.id.bowlingTable)
            fallOfWicketsTable = rootView!!.findViewById(R.id.fallOfWicketsTable)
            powerplayTable = rootView!!.findViewById(R.id.powerplayTable)
            llHeader = rootView!!.findViewById(R.id.llHeader)

            val downArrow = rootView!!.findViewById<ImageView>(R.id.ivArrow)
            val teamIcon: CircleImageView = rootView!!.findViewById(R.id.ivFlag)

            tvTeam = rootView!!.findViewById(R.id.tvTeam)
            tvTeamScore = rootView!!.findViewById(R.id.tvTeamScore)
            tvTeamOvers = rootView!!.findViewById(R.id.tvTeamOvers)

            // Name and flag are set whether or not data is null. Glide shows the placeholder while
            // loading and again on failure.
            try {
                tvTeam?.text = teamTitle
                Glide.with(context)
                    .load(teamImage)
                    .placeholder(R.drawable.placeholder_flag)
                    .error(R.drawable.placeholder_flag)
                    .into(teamIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (data != null) {

                downArrow.visibility = View.VISIBLE

                try {
                    // String templates fill in the fields: runs "145", wickets "3" and overs "20"
                    // give "145/3" and "(20)".
                    tvTeamScore?.text = "${data.scores?.runs}/${data.scores?.wickets}"
                    tvTeamOvers?.text = "(${data.scores?.overs})"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // isExpand only picks the starting state and the header colors. The toggle below
                // changes body visibility and arrow rotation, not these colors.
                if (isExpand) {
                    inningsContent?.visibility = View.VISIBLE
                    llHeader?.setBackgroundColor(Color.parseColor("#233E56"))
                    tvTeam?.setTextColor(ContextCompat.getColor(context, R.color.scorecard_header_text))
                    tvTeamOvers?.setTextColor(Color.parseColor("#80FFFFFF"))
                    tvTeamScore?.setTextColor(ContextCompat.getColor(context, R.color.scorecard_header_text))
                    downArrow.setImageResource(R.drawable.ic_arrow_expanded)
                } else {
                    inningsContent?.visibility = View.GONE
                    llHeader?.setOnClickListener { downArrow.performClick() }

                    llHeader?.setBackgroundColor(Color.parseColor("#F7FBFF"))
                    tvTeam?.setTextColor(ContextCompat.getColor(context, R.color.scorecard_value))
                    tvTeamOvers?.setTextColor(ContextCompat.getColor(context, R.color.scorecard_label))
                    tvTeamScore?.setTextColor(ContextCompat.getColor(context, R.color.scorecard_value))
                    downArrow.setImageResource(R.drawable.ic_arrow_collapsed)
                }

                // Each tap adds 180 degrees to the arrow's rotation, on top of whichever arrow
                // image was set, and flips the body between VISIBLE and GONE.
                downArrow.setOnClickListener {
                    downArrow.rotation += 180f
                    if (inningsContent?.visibility == View.GONE) {
                        inningsContent?.visibility = View.VISIBLE
                    } else {
                        inningsContent?.visibility = View.GONE
                    }
                }

                // Header taps go through performClick on the arrow, so both share one toggle path.
                llHeader?.setOnClickListener { downArrow.performClick() }

                // Each table has its own try, so an error while filling one still lets the rest
                // run. The !! fails inside that try if a table id is missing.
                try {
                    populateBatting(data, battingTable!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    populateBowling(data, bowlingTable!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    populateFallOfWickets(data, fallOfWicketsTable!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    populatePowerplay(data, powerplayTable!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Requests a native ad into llAdLayout using the scorecard ad layout, only when
                // AdConfig2 reports ads as enabled.
                if (AdConfig2.isEnabled()) {
                    NativeAdLoader().loadAd(
                        llAdLayout!!,
                        R.layout.native_ad_scorecard,
                        AdConfig2.adConfig?.ad_id_scorecard.toString()
                    )
                }
            } else {
                // With no data there is nothing to expand, so the arrow and body are hidden and no
                // tables are filled.
                downArrow.visibility = View.GONE
                inningsContent?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates only the header score and overs from a JSONObject with Runs, Wickets and Overs keys:
     * Runs "145", Wickets "3" and Overs "18.2" give "145/3" and "(18.2 ov)". getString throws on a
     * missing key, and the catch prints it.
     */
    fun setScoreFromJson(inningsData: JSONObject) {
        try {
            // Both values are read before the text is assigned, so a missing Runs or Wickets
            // leaves the score text as it was.
            tvTeamScore?.text = inningsData.getString("Runs") + "/" + inningsData.getString("Wickets")
            // Set after the score, so a missing Overs key leaves the new score shown next to the
            // old overs text.
            tvTeamOvers?.text = "(${inningsData.getString("Overs")} ov)"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
