package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.model.utils.ImageBindingAdapter
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A post's page: loads the post that the "post_id" (or "podcast_id") extra names and shows its publisher, title,
 * first image and text, or an error when it can't be loaded.
 */
class NewsFeedPageActivity : AppCompatActivity() {

    /** Told of a comment written in the comments sheet (CommentsDialog), and when the sheet closes. */
    interface CommentListener {
        fun onCommentAdded(text: String)
        fun onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_feed_page)
        val postId = intent.getStringExtra("post_id") ?: intent.getStringExtra("podcast_id") ?: ""
        val api = ApiClient().getApiService() ?: return show(null)
        api.getPost(AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: "", postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { show(null) })
    }

    private fun show(post: FeedItem?) {
        findViewById<View>(R.id.page_loader).visibility = View.GONE
        findViewById<View>(R.id.page_error).visibility = if (post == null) View.VISIBLE else View.GONE
        val content = post?.content ?: return
        findViewById<TextView>(R.id.page_publisher).text = post.publisherName
        Card.setTitle(findViewById(R.id.page_title), content.title, content.caption)
        findViewById<TextView>(R.id.page_text).text =
            HtmlCompat.fromHtml(content.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        ImageBindingAdapter.loadImage(findViewById(R.id.page_image), content.mediaList?.firstOrNull())
    }
}
