package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.dialogs.MatchesFragment

/** All matches of the "matchesMode" extra ("live_matches" from the live strip's View All). */
class MatchesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, MatchesFragment.newInstance(intent.getStringExtra("matchesMode") ?: "live_matches")).commit()
    }
}
