/*
 * Plays reels through one shared ExoPlayer that moves between rows. The RecyclerView pages one
 * card at a time, current tracks the card it settled on, and the adapter calls onPlayerBound as
 * rows bind. Only the row at current gets the player, and playback waits for the audio focus,
 * which reports back through onSuccess and onFailure.
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.listeners.PlayerListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.AudioFocusManager
import com.calvetec.newsfeedsdk.utils.AudioTrackerListener
import com.calvetec.newsfeedsdk.utils.PostActions
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The reels (NewsFeedSdk.getReelCards(), which this screen uses up), one a screen, opened at the "position"
 * extra. The reel on screen plays while the screen has the audio focus.
 */
class ReelsActivity : AppCompatActivity(), PlayerListener, AudioTrackerListener {
    lateinit var list: RecyclerView
        private set
    private var player: SimpleExoPlayer? = null
    private var shown: PlayerView? = null
    private var current = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this)
        setContentView(list)
        current = intent.getIntExtra("position", 0)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter gets a copy, so clearing the shared reel list in onDestroy does not empty
        // it.
        list.adapter = CardAdapter(ArrayList(NewsFeedSdk.getReelCards()), PostActions(), "reels", this)
        PagerSnapHelper().attachToRecyclerView(list)
        list.scrollToPosition(current)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val at = (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // Acts only once scrolling has settled on a new, fully visible card; -1 means no
                // card is fully visible. For example, opened at 3 and swiped to 4: current becomes
                // 4 and row 4 rebinds, which moves the player there.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || at < 0 || at == current) return
                current = at
                list.adapter?.notifyItemChanged(at)
            }
        })
    }

    override fun onPlayerBound(playerView: PlayerView, position: Int) {
        if (position != current) return
        // Rows whose PlayerView has no Card.VideoSource tag are skipped.
        val source = playerView.tag as? Card.VideoSource ?: return
        val player = player ?: SimpleExoPlayer.Builder(this).build().also { player = it }
        // Moves the player's output from the previous row's view to this one; with no previous
        // view it just attaches to this one.
        PlayerView.switchTargetView(player, shown, playerView)
        shown = playerView
        player.setMediaItem(MediaItem.fromUri(source.url ?: ""))
        player.prepare()
        AudioFocusManager.requestAudioFocus(this, "reels", 2, source.postId, this)
    }

    override fun onSuccess() {
        player?.playWhenReady = true
    }

    override fun onFailure() {
        player?.playWhenReady = false
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        // Cleared only when the screen is leaving for good, so a re-created screen still finds its
        // reels.
        if (isFinishing) NewsFeedSdk.getReelCards().clear()
    }
}
