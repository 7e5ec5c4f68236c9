package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.api.MatchDataListener
import com.calvetec.newsfeedsdk.api.getScorecard
import com.calvetec.newsfeedsdk.customview.CommentaryView
import com.calvetec.newsfeedsdk.model.cricket.CommentaryResponse
import com.calvetec.newsfeedsdk.model.livescore.LiveScoreData

/**
 * A simple [Fragment] subclass.
 * Use the [CommentaryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CommentaryFragment : Fragment() {
    /**
     * Read in onCreate from the arguments that newInstance fills, so a recreated fragment keeps them.
     */
    private var fileName: String? = null
    private var matchType: String? = null
    private var postSource: String? = null

    private var commentaryView : CommentaryView? = null

    private var scoreData : LiveScoreData? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fileName = requireArguments().getString("fileName")
            matchType = requireArguments().getString("matchType")
            postSource = requireArguments().getString("postSource")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.`C`, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // fileName!! below throws here if newInstance was not used; the catch only prints it,
            // leaving the view unfilled.
            commentaryView = view.findViewById(R.id.`g0`)
            getScorecard(object : MatchDataListener {
                override fun onSuccess(liveScoreData: LiveScoreData?) {
                    scoreData = liveScoreData
                    // liveScoreData, matchType and fileName must be non-null or !! throws.
                    // postSource.toString() passes the text "null" when unset.
                    commentaryView?.setScorecard(liveScoreData!!,matchType!!, fileName!!, postSource.toString())
                }

                override fun onCommentarySuccess(commentaryResponse: CommentaryResponse?) {

                }
            }, fileName!!, "scorecard", postSource.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards raw live-score text; does nothing before onViewCreated has set commentaryView.
     */
    fun updateLiveScore(liveScoreData: String) {
        commentaryView?.updateLiveScore(liveScoreData)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CommentaryFragment.
         */
        @JvmStatic
        fun newInstance(fileName: String, matchType: String,post_source : String) =
            CommentaryFragment().apply {
                val bundle = Bundle()
                bundle.putString("fileName", fileName)
                bundle.putString("matchType", matchType)
                bundle.putString("postSource", post_source)
                arguments = bundle
            }
    }
}
