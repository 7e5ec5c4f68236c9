/*
 * Shows one mode's match cards in a list behind a loader. Cards cached in Constants.cardsMap under
 * the mode show at once. Otherwise CricketRepository is asked, and the loader stays up until it
 * answers.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.Constants
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.api.CricketRepository
import com.calvetec.newsfeedsdk.model.CricketScheduleResponse
import com.calvetec.newsfeedsdk.model.feeds.Card

/**
 * The match cards of one mode ("live_matches", "results", "upcoming_matches"), from the cards already loaded
 * under that key, else from the server with a loader until they come.
 */
class MatchesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.w1, container, false)
        val loader = view.findViewById<View>(R.id.L3)
        val list = view.findViewById<RecyclerView>(R.id.I4)
        // The mode argument is required: newInstance always sets it, and a fragment built without
        // it throws here.
        val mode = requireArguments().getString("matchesMode")!!
        // Shared by the cache path and the server path. The cast needs an ArrayList at run time.
        val show = { cards: List<Card> ->
            loader.visibility = View.GONE
            list.visibility = View.VISIBLE
            list.adapter = CardAdapter(cards as ArrayList<Card>, null, mode)
        }
        // Matches already loaded (the live strip's, with their live scores) are shown as they are.
        Constants.cardsMap[mode]?.let(show) ?: CricketRepository().getCricketSchedule(mode, object : CricketRepository.ScheduleCallback {
            override fun onSuccess(cricketScheduleResponse: CricketScheduleResponse) {
                show(cricketScheduleResponse.cards)
            }

            // On failure only the loader is hidden; the list stays hidden, so the screen is left
            // empty.
            override fun onFailure(error: Throwable) {
                loader.visibility = View.GONE
            }
        }, 0)
        return view
    }

    companion object {
        fun newInstance(matchesMode: String) = MatchesFragment().apply { arguments = bundleOf("matchesMode" to matchesMode) }
    }
}

/**
 * Fixes the mode for callers that need a no-argument factory; the next factory does the same for
 * upcoming matches.
 */
object ResultsFragmentFactory {
    fun newInstance(): Fragment = MatchesFragment.newInstance("results")
}

object UpcomingMatchesFragmentFactory {
    fun newInstance(): Fragment = MatchesFragment.newInstance("upcoming_matches")
}
