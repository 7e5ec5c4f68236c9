/*
 * Hosts either the match list or one match's commentary, chosen by the launch intent's extras, in
 * a container built in code.
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.dialogs.CommentaryFragment
import com.calvetec.newsfeedsdk.dialogs.MatchesFragment

/**
 * All matches of the "matchesMode" extra ("live_matches" from the live strip's View All), or, for a match link
 * ("filename" with "matchType"), that match's scorecard and commentary.
 */
class MatchesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id lets the fragment transaction below target this layout.
        setContentView(FrameLayout(this).apply { id = R.id.container })
        val match = intent.getStringExtra("filename")
        // This runs only on a fresh start, because after re-creation the FragmentManager restores
        // the fragment itself. A match card from CardAdapter sets only filename, so matchType is
        // empty then.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.container,
            if (match != null) CommentaryFragment.newInstance(match, intent.getStringExtra("matchType") ?: "", "deeplink")
            else MatchesFragment.newInstance(intent.getStringExtra("matchesMode") ?: "live_matches")).commit()
    }
}
