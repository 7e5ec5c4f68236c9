/*
 * Binds related posts to rows that show a title, an optional first image and a relative publish
 * time, and forwards clicks to a PostClickListener. onBindViewHolder picks the title text from
 * title, then caption, then a twice-decoded description. It loads the image through
 * NewsFeedSdk.loadImage and falls back to Picasso if that fails. The buttons and the row report
 * clicks through the listener. The whole bind is wrapped in one try, so a bad post leaves its row
 * partly bound instead of crashing.
 */
package com.calvetec.newsfeedsdk.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.databinding.RelatedPostItemBinding
import com.calvetec.newsfeedsdk.interfaces.DrawableLoadCallback
import com.calvetec.newsfeedsdk.interfaces.PostClickListener
import com.calvetec.newsfeedsdk.model.PostResponse.Post2
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date

class RelatedPostsAdapter(
    private val posts: ArrayList<Post2>,
    private val onRelatedPostClickListener: PostClickListener
) : RecyclerView.Adapter<RelatedPostsAdapter.RelatedPostViewHolder>() {

    class RelatedPostViewHolder(val binding: RelatedPostItemBinding) : RecyclerView.ViewHolder(binding.root)

    // Formats the time elapsed since the given timestamp as "<n> days/hours/minutes/seconds ago"
    private fun getDate(time: String): String {
        /**
         * The timestamp is parsed with the default time zone and locale. A string that does not
         * match throws ParseException, which the caller's catch handles.
         */
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val convTime = sdf.parse(time)
        val currentDate = Date()
        var diff = currentDate.time - convTime.time

        val second = 1000L
        val minute = 60 * second
        val hour = 60 * minute
        val day = 24 * hour

        /**
         * Each unit is taken off before the next is computed. For example, a diff of 90,061,000 ms
         * gives 1 day, 1 hour, 1 minute and 1 second.
         */
        val days = diff / day
        diff %= day
        val hours = diff / hour
        diff %= hour
        val minutes = diff / minute
        diff %= minute
        val seconds = diff / second

        /**
         * Only the largest non-zero unit is shown, so the 90,061,000 ms example becomes "1 days
         * ago". When every larger unit is zero, the result is in seconds.
         */
        return when {
            days != 0L -> {
                "$days days ago"
            }
            hours != 0L -> {
                "$hours hours ago"
            }
            minutes != 0L -> {
                "$minutes minutes ago"
            }
            else -> {
                "$seconds seconds ago"
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelatedPostViewHolder {
        val itemBinding: RelatedPostItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.related_post_item,
                parent, false
            )
        return RelatedPostViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RelatedPostViewHolder, position: Int) {
        try {
            val post = posts[position]
            // isNullOrEmpty checks decide the fallback: an empty title moves on to caption, and an
            // empty caption moves on to description.
            if (!post.content.title.isNullOrEmpty()) {
                holder.binding.titleText.text = HtmlCompat.fromHtml(post.content.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            } else {
                if (!post.content.caption.isNullOrEmpty()) {
                    holder.binding.titleText.text = HtmlCompat.fromHtml(post.content.caption, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                } else {
                    // The description is decoded twice, so entity-escaped markup such as
                    // "&lt;p&gt;" is also turned into plain text.
                    val description = HtmlCompat.fromHtml(
                        HtmlCompat.fromHtml(post.content.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).toString()
                    // Paragraph breaks leave doubled newlines, which are collapsed to one. The
                    // object-replacement characters that HtmlCompat puts in place of images become
                    // spaces.
                    holder.binding.titleText.text = description.replace("\n\n", "\n").replace('\uFFFC', ' ')
                }
            }

            // The first media_list entry must be a String; a non-String entry throws into the outer
            // catch. A post without media shows no image, and its buttons pass an empty media URL.
            val image = post.content.media_list.firstOrNull() as String?
            holder.binding.postImage.visibility = if (image == null) View.GONE else View.VISIBLE
            // The callback can run after this holder has been rebound to another post, because the
            // holder is captured rather than the position.
            if (image != null) NewsFeedSdk.loadImage(holder.itemView.context, image, holder.binding.postImage, object :
                DrawableLoadCallback {
                override fun onSuccess(drawable: Drawable) {
                    try {
                        holder.binding.postImage.setImageDrawable(drawable)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Fall back to loading the image directly with Picasso; hide it if that fails too
                override fun onFailure() {
                    // fit() waits for the ImageView to be laid out and then scales the image to
                    // its bounds.
                    val request = Picasso.get().load(image)
                    request.fit()
                    request.into(
                        holder.binding.postImage,
                        object : Callback {
                            override fun onSuccess() {}

                            override fun onError(e: Exception) {
                                holder.binding.postImage.visibility = View.GONE
                            }
                        })
                }
            })

            // The page URL is preferred, and video_url is used when url is null or empty. Both
            // buttons receive this same URL.
            val url = if(post.content.url.isNullOrEmpty()) post.content.video_url else post.content.url

            holder.binding.linkButton.setOnClickListener {
                onPostLinkClick(post, url, it)
            }
            holder.binding.videoButton.setOnClickListener {
                onPostVideoClick(post, url, it)
            }
            holder.itemView.setOnClickListener {
                onPostItemClick(post, it)
            }
            // An unparseable publishedOn throws only after the click listeners are set, so clicks
            // still work for that row.
            holder.binding.publishedOnText.text = getDate(post.publishedOn)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPostItemClick(post: Post2, view: View) {
        // A row tap passes only the post id and the native flag, not the URL.
        onRelatedPostClickListener.onRelatedPostClick(post.post_id,post.isNative)
    }

    private fun onPostVideoClick(post: Post2, url: String, view: View) {
        // The media click differs from onPostLinkClick only by passing true as the video flag.
        onRelatedPostClickListener.onRelatedPostMediaClick(post.post_id,post.content.caption, post.content.media_list.firstOrNull() as String? ?: "",true,url)
    }

    private fun onPostLinkClick(post: Post2, url: String, view: View) {
        // The link button sends the same arguments with the flag set to false.
        onRelatedPostClickListener.onRelatedPostMediaClick(post.post_id,post.content.caption, post.content.media_list.firstOrNull() as String? ?: "",false,url)
    }

    override fun getItemCount(): Int {
        return posts.size
    }
}
