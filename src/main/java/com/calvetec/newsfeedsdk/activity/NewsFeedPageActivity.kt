/*
 * Builds a post page from independent server calls: the post itself, its related posts (or, for a
 * podcast, the podcast home feed) and, on demand, its comments. Each call runs on an IO thread and
 * is answered on the main thread. While the comments sheet is open it is held in comments, so that
 * a comment the server confirms can be added to it. For podcasts, one ExoPlayer is built once the
 * post loads and is released with the page.
 */
package com.calvetec.newsfeedsdk.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.CardAdapter
import com.calvetec.newsfeedsdk.adapters.RelatedPostsAdapter
import com.calvetec.newsfeedsdk.api.ApiErrorLogger
import com.calvetec.newsfeedsdk.api.FeedLoadListener
import com.calvetec.newsfeedsdk.api.FeedResponse
import com.calvetec.newsfeedsdk.api.PodcastRepository
import com.calvetec.newsfeedsdk.dialogs.CommentsDialog
import com.calvetec.newsfeedsdk.interfaces.PostClickListener
import com.calvetec.newsfeedsdk.model.Comment
import com.calvetec.newsfeedsdk.model.CommentsResponse
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.model.utils.ImageBindingAdapter
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import com.calvetec.newsfeedsdk.utils.AudioFocusManager
import com.calvetec.newsfeedsdk.utils.AudioTrackerListener
import com.calvetec.newsfeedsdk.utils.PostActions
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A post's page: loads the post that the "post_id" (or "podcast_id") extra names and shows its publisher, title,
 * first image and text, or an error when it can't be loaded. Under a post are its related posts; a podcast
 * plays (while the page has the audio focus) over the podcast feed. Its comments open in a sheet (at once with
 * the "comments" extra), where a comment written is sent and, once the server has it, shown.
 */
class NewsFeedPageActivity : AppCompatActivity(), PostClickListener {
    private var postId = ""
    /**
     * Non-null only while a sheet opened by showComments is up; onDismissed clears it.
     */
    private var comments: CommentsDialog? = null
    var player: SimpleExoPlayer? = null
        private set

    /** Told of a comment written in the comments sheet (CommentsDialog), and when the sheet closes. */
    interface CommentListener {
        fun onCommentAdded(text: String)
        fun onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_feed_page)
        // post_id wins when both extras are present, but the podcast behaviour still follows
        // podcast_id alone.
        postId = intent.getStringExtra("post_id") ?: intent.getStringExtra("podcast_id") ?: ""
        // Set before the API check below, so the button is wired even when the page returns early.
        findViewById<View>(R.id.page_comments).setOnClickListener { showComments() }
        // Without an API service the page shows its error and stops, so the related list and the
        // comments extra are skipped.
        val api = ApiClient().getApiService() ?: return show(null)
        // Any failure of this request, not only a missing post, ends in show(null) and the error
        // view.
        api.getPost(jwt(), postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { show(null) })
        // Runs alongside the post request, so the sheet may open before the post is shown.
        if (intent.getBooleanExtra("comments", false)) showComments()
        val list = findViewById<RecyclerView>(R.id.page_list)
        list.layoutManager = LinearLayoutManager(this)
        val podcasts = object : FeedLoadListener {
            override fun onSuccess(receivedCardsResponse: FeedResponse, pageNumber: String, timeStamp: Long) {
                list.adapter = CardAdapter(ArrayList(receivedCardsResponse.cards), PostActions(), "podcasts")
            }
        }
        // A podcast page lists page 0 of the podcast home for the configured country. Any other
        // page lists the post's related posts, and errors there are only logged.
        if (intent.hasExtra("podcast_id")) PodcastRepository().getPodcastHome(AdConfig2.config.countryCode, 0, podcasts) else api.getRelatedPosts(jwt(), postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list.adapter = RelatedPostsAdapter(it.posts, this) }, { ApiErrorLogger.handleApiError(it) })
    }

    /**
     * Empty when AnalyticsManager has no instance or no token yet; the calls still go out with
     * that value.
     */
    private fun jwt() = AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: ""

    private fun showComments() {
        // A failed fetch becomes an empty CommentsResponse, so the sheet still opens, just without
        // comments. Each call opens a new sheet and replaces comments.
        ApiClient().getApiService()?.getComments(jwt(), postId)?.onErrorReturnItem(CommentsResponse())
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { answer ->
                comments = CommentsDialog(answer.comments, commentListener).also { it.show(supportFragmentManager, "comments") }
            }
    }

    private val commentListener = object : CommentListener {
        override fun onCommentAdded(text: String) {
            // The open sheet adds the server's reply, not text, so a comment appears only once the
            // server has it. If the sheet has closed by then, the reply is dropped.
            ApiClient().getApiService()?.addComment(jwt(), postId, Comment(text))
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ comments?.addComment(it) }, { ApiErrorLogger.handleApiError(it) })
        }

        override fun onDismissed() {
            // Cleared so that later replies are not added to a sheet that is gone.
            comments = null
        }
    }

    override fun onRelatedPostClick(postId: String?, isNative: Boolean) {
        startActivity(Intent(this, NewsFeedPageActivity::class.java).putExtra("post_id", postId).putExtra("is_native", isNative))
    }

    override fun onRelatedPostMediaClick(postId: String?, caption: String?, mediaUrl: String, isVideo: Boolean, url: String) {
        // Opens url in whatever app handles it; only url is read here.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Plays the podcast's audio while the page has the audio focus. */
    private fun play(post: FeedItem) {
        // Nothing plays when the post has no media; the first media entry is taken as the audio.
        val url = post.content?.mediaList?.firstOrNull() ?: return
        val player = SimpleExoPlayer.Builder(this).build().also { player = it }
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        // The player is prepared before focus is requested, so playback can start as soon as
        // onSuccess arrives; onFailure pauses it.
        AudioFocusManager.requestAudioFocus(this, "podcast", 1, post.postId, object : AudioTrackerListener {
            override fun onSuccess() {
                player.playWhenReady = true
            }

            override fun onFailure() {
                player.playWhenReady = false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    private fun show(post: FeedItem?) {
        findViewById<View>(R.id.page_loader).visibility = View.GONE
        findViewById<View>(R.id.page_error).visibility = if (post == null) View.VISIBLE else View.GONE
        val content = post?.content ?: return
        // Playback starts before the views are filled, and only on podcast pages.
        if (intent.hasExtra("podcast_id")) play(post)
        findViewById<TextView>(R.id.page_publisher).text = post.publisherName
        Card.setTitle(findViewById(R.id.page_title), content.title, content.caption)
        findViewById<TextView>(R.id.page_text).text =
            HtmlCompat.fromHtml(content.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        ImageBindingAdapter.loadImage(findViewById(R.id.page_image), content.mediaList?.firstOrNull())
    }
}
