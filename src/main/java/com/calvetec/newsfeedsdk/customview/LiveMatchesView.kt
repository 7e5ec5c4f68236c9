/*
 * Shows a horizontal strip of live cricket match cards and keeps their scores current.
 * Construction inflates the layout, registers the view with AnalyticsManager and requests the
 * "live_matches" schedule from CricketRepository. On success the cards are relabelled, stored in
 * the shared cardsMap under "live_matches" and handed to a CardAdapter, and fetchLiveScores
 * subscribes a listener to LiveScoreFetcher. Each score message rewrites innings strings on the
 * matching cards in cardsMap, then pushes that list to the adapter. refresh() works only from what
 * cardsMap already holds, so it does nothing until the schedule callback has stored a list.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.newsfeedsdk.Constants.CardType
import com.calvetec.newsfeedsdk.Constants.cardsMap
import com.calvetec.newsfeedsdk.Constants.isNotificationEnabled
import com.calvetec.newsfeedsdk.Constants.showViewAll
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.MatchesActivity
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.CricketRepository
import com.calvetec.newsfeedsdk.api.NotificationHelper
import com.calvetec.newsfeedsdk.callbacks.Refreshable
import com.calvetec.newsfeedsdk.databinding.LiveMatchesBinding
import com.calvetec.newsfeedsdk.model.CricketScheduleResponse
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import com.calvetec.newsfeedsdk.utils.LiveScoreFetcher
import org.json.JSONObject
import java.util.Locale

/**
 * The constructor takes a non-null AttributeSet, so the view is built with layout attributes and
 * has no code-only constructor.
 */
class LiveMatchesView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), Refreshable {
    /**
     * Set during init, so it is non-null for the whole life of the view; the nullable type only
     * forces the ?. calls below.
     */
    var binding: LiveMatchesBinding? = null
    /**
     * Stays null until the schedule request succeeds, so any adapter update made before then is
     * skipped by the ?. call.
     */
    var liveMatchesAdapter: CardAdapter? = null
    /**
     * Created on the first fetchLiveScores call and reused on every later call.
     */
    private var liveScoreListener: LiveScoreFetcher.LiveScoreListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Passing this as parent with attachToRoot true adds the inflated layout as a child of
        // this LinearLayout.
        binding = LiveMatchesBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        setFonts(binding?.root)
        // Register for refresh events
        AnalyticsManager.register(this)

        // First fetch the schedule data
        CricketRepository().getCricketSchedule("live_matches", object : CricketRepository.ScheduleCallback{
            override fun onSuccess(cricketScheduleResponse: CricketScheduleResponse) {
                if(cricketScheduleResponse.cards.isNotEmpty()) {
                    cricketScheduleResponse.cards.forEach {
                        // Compares lowercased string forms of the CardType values, so the card's
                        // type must already be lowercase to match; matching cards take the live
                        // variant.
                        if(it.cardType == CardType.CRICKET_MATCHES.toString().lowercase(Locale.getDefault())) {
                            it.cardType = CardType.CRICKET_MATCHES_LIVE.toString().lowercase(Locale.getDefault())
                        }
                    }
                    // The same list object is passed to CardAdapter below, and the score listener
                    // edits the cards in place through cardsMap.
                    cardsMap["live_matches"] = cricketScheduleResponse.cards as ArrayList<Card>
                    
                    // Runs before the adapter is created; a score update that arrives first finds
                    // liveMatchesAdapter null and does not refresh the list.
                    fetchLiveScores()
                    
                    // With exactly one card the "view all" link is hidden. showViewAll is a shared
                    // flag, so other code reading it sees whichever value this view or refresh()
                    // wrote last.
                    if(cricketScheduleResponse.cards.size == 1) {
                        showViewAll = false
                        binding?.viewAll?.visibility = View.GONE
                    } else {
                        showViewAll = true
                        binding?.viewAll?.visibility = View.VISIBLE
                    }
                    
                    // Now set up recycler view with the data we have
                    binding?.recyclerView?.let {
                        it.layoutManager =
                            LinearLayoutManager(
                                it.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        liveMatchesAdapter = CardAdapter(
                            cricketScheduleResponse.cards as ArrayList<Card>,
                            null,
                            "live_matches"
                        )
                        it.adapter = liveMatchesAdapter
                    }
                    
                    // Show container once the list is set up
                    binding?.container?.visibility = View.VISIBLE

                    // Opens MatchesActivity with matchesMode set to "live_matches".
                    binding?.viewAll?.setOnClickListener{
                        val intent = Intent(context, MatchesActivity::class.java)
                        intent.putExtra("matchesMode", "live_matches")
                        context.startActivity(intent)
                    }
                } else {
                    // No cards available, keep container hidden
                    binding?.container?.visibility = View.GONE
                }
            }

            // Any schedule failure leaves the container hidden, and no score subscription is made.
            override fun onFailure(error: Throwable) {
                // On failure, keep container hidden
                binding?.container?.visibility = View.GONE
            }
        }, 0)
        // The switch is seeded from the shared flag before the listener is attached, so setting
        // the initial state does not call NotificationHelper.
        binding?.switchLayout?.switchCompat?.isChecked = isNotificationEnabled
        // A toggle writes the new state to the shared isNotificationEnabled flag, then forwards it
        // to NotificationHelper.
        binding?.switchLayout?.switchCompat?.setOnCheckedChangeListener { button, isChecked ->
            isNotificationEnabled = isChecked
            fun onNotificationToggled(isChecked: Boolean) {
                NotificationHelper().updateCricketNotification(isChecked)
            }
            onNotificationToggled(isChecked)
        }

    }

    /**
     * title and viewAll come from the binding, while timeTv and locationTv are looked up by id
     * under the inflated root. findViewById yields null when no such id exists there.
     */
    private fun setFonts(view: View?) {
        Card.setFontFamily(binding?.title, R.font.feed_font, true)
        Card.setFontFamily(binding?.viewAll, R.font.feed_font, true)
        Card.setFontFamily(view?.findViewById<TextView>(R.id.timeTv), R.font.feed_font)
        Card.setFontFamily(view?.findViewById<TextView>(R.id.locationTv), R.font.feed_font)
    }

    /**
     * Subscribes this view's one listener with LiveScoreFetcher; a later call, as from refresh(),
     * fetches the scores again without adding another listener.
     */
    fun fetchLiveScores() {
        // Any exception raised while subscribing is printed and swallowed, so the caller carries
        // on.
        try {
            LiveScoreFetcher.subscribe(liveScoreListener ?: object : LiveScoreFetcher.LiveScoreListener {
                // Error messages are ignored, and scores keep their last values.
                override fun onScoreError(liveScoreObject: JSONObject) {
                }

                override fun onScoreUpdate(liveScoreData: String) {
                    try {
                        // The message is expected to hold a "data" object with "filename" and
                        // "Innings". A missing key throws inside the outer try, which ends this
                        // message before the adapter update is posted.
                        val score = JSONObject(liveScoreData)
                        for (i in 0 until (cardsMap["live_matches"] as ArrayList<Card>).size) {
                            val json = JSONObject(score.get("data").toString())
                            // A card is updated only when its first item's matchfile equals the
                            // message's filename. A card with null items yields null here and is
                            // skipped.
                            if ((cardsMap["live_matches"] as ArrayList<Card>)[i].items?.get(0)?.matchfile == json.getString(
                                    "filename"
                                )
                            ) {
                                val innings = JSONObject(json.get("Innings").toString())
                                if (innings.has("First")) {
                                    val first = JSONObject(innings.get("First").toString())
                                    // Scores are built as Runs/Wickets (Overs ov); for example
                                    // Runs 145, Wickets 3, Overs 18.2 gives "145/3 (18.2 ov)". The
                                    // first innings goes to inn_score_1 when team A bats and to
                                    // inn_score_2 otherwise.
                                    if (first.getString("BattingteamId") == (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].teama_Id) {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_1 = first.getString("Runs") + "/" + first.getString("Wickets") + " (" + first.getString("Overs") + " ov)"
                                    } else {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_2 = first.getString("Runs") + "/" + first.getString("Wickets") + " (" + first.getString("Overs") + " ov)"
                                    }
                                }
                                if (innings.has("Second")) {
                                    val second = JSONObject(innings.get("Second").toString())
                                    // The second innings goes to inn_score_2 when team B bats and
                                    // to inn_score_1 otherwise, so either batting order fills both
                                    // slots.
                                    if (second.getString("BattingteamId") == (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].teamb_Id) {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_2 = second.getString("Runs") + "/" + second.getString("Wickets") + " (" + second.getString("Overs") + " ov)"
                                    } else {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_1 = second.getString("Runs") + "/" + second.getString("Wickets") + " (" + second.getString("Overs") + " ov)"
                                    }
                                }
                                if (innings.has("Third")) {
                                    val third = JSONObject(innings.get("Third").toString())
                                    // Team A's innings take scores 1 and 3, team B's 2 and 4. Third goes to
                                    // score 3 when team A bats, otherwise to score 4. Fourth goes
                                    // to score 4 when team B bats, otherwise to score 3.
                                    if (third.getString("BattingteamId") == (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].teama_Id) {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_3 = third.getString("Runs") + "/" + third.getString("Wickets") + " (" + third.getString("Overs") + " ov)"
                                    } else {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_4 = third.getString("Runs") + "/" + third.getString("Wickets") + " (" + third.getString("Overs") + " ov)"
                                    }
                                }
                                if (innings.has("Fourth")) {
                                    val fourth = JSONObject(innings.get("Fourth").toString())
                                    if (fourth.getString("BattingteamId") == (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].teamb_Id) {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_4 = fourth.getString("Runs") + "/" + fourth.getString("Wickets") + " (" + fourth.getString("Overs") + " ov)"
                                    } else {
                                        (cardsMap["live_matches"] as ArrayList<Card>)[i].items!![0].inn_score_3 = fourth.getString("Runs") + "/" + fourth.getString("Wickets") + " (" + fourth.getString("Overs") + " ov)"
                                    }
                                }

                            }
                        }
                        // The adapter update is posted on the main looper 100 ms later and passes
                        // the whole "live_matches" list, not just the changed card.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ liveMatchesAdapter?.updateCards((cardsMap["live_matches"] as ArrayList<Card>?)!!) }, 100)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.also { liveScoreListener = it })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * An empty list hides the container and skips the score fetch. A missing entry means the
     * schedule has not loaded, and then nothing happens.
     */
    override fun refresh() {
        cardsMap["live_matches"]?.let {
            // Don't proceed if cards are empty
            if (it.isEmpty()) {
                binding?.container?.visibility = View.GONE
                return
            }
            
            // Update LiveScores data (matchfile, teama_Id, etc.)
            fetchLiveScores()
            
            // Update ViewAll visibility based on current cards count
            if ((cardsMap["live_matches"] as ArrayList<Card>).size == 1) {
                showViewAll = false
                binding?.viewAll?.visibility = View.GONE
            } else {
                showViewAll = true
                binding?.viewAll?.visibility = View.VISIBLE
            }
            
            // Update adapter with latest cards data
            liveMatchesAdapter?.updateCards((cardsMap["live_matches"] as ArrayList<Card>?)!!)
        }
    }

}
