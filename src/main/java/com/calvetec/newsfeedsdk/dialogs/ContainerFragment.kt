/*
 * Shows one of two views inside the layout's container, chosen by the "viewType" argument. An
 * argument of 0, or no argument at all, gives a TeamRankingView, and any other value gives a
 * CommentaryListView. newInstance stores the argument. onCreateView inflates the binding, then
 * onViewCreated builds the chosen view in code, makes it fill the container and adds it.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.calvetec.newsfeedsdk.customview.CommentaryListView
import com.calvetec.newsfeedsdk.customview.TeamRankingView
import com.calvetec.newsfeedsdk.databinding.CommentaryBinding

class ContainerFragment : Fragment() {

    /*
    0 -> Team Points
    1 -> Commentary
     */
    private val viewType get() = arguments?.getInt("viewType") ?: 0

    /**
     * Set in onCreateView, so onViewCreated can reach the container; reading it earlier throws.
     */
    lateinit var binding: CommentaryBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = CommentaryBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only 0 picks rankings: for example 1, 2 or -1 all fall to the commentary branch.
        if (viewType == 0) {
            val teamRankingView = TeamRankingView(requireContext())
            // Both views use MATCH_PARENT in both directions so the single child takes the whole
            // container.
            teamRankingView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            binding.container.addView(teamRankingView)
        } else {
            val commentaryListView = CommentaryListView(requireContext())
            commentaryListView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            binding.container.addView(commentaryListView)
        }
    }

    companion object {
        /**
         * viewType is kept in the arguments, so a recreated fragment keeps it; unset means 0.
         */
        fun newInstance(viewType:Int):ContainerFragment{
            val containerFragment = ContainerFragment()
            containerFragment.arguments = Bundle().apply { putInt("viewType", viewType) }
            return containerFragment
        }
    }


}
