/*
 * Card pairs a card type string with its feed items, plus the price bounds a crypto alert card
 * uses. Its companion is a set of static binding helpers that take raw, often null, item values
 * and write text, images, listeners or tags into views. The text helpers share plain and firstText
 * to strip HTML from server strings, and they turn null or unparseable values into an empty text,
 * a placeholder or the raw string. The video helpers start no playback: setVideoUrl only stores a
 * VideoSource on the PlayerView's tag, and setListener wires clicks and hands the view to a
 * PlayerListener.
 */
package com.calvetec.newsfeedsdk.model.feeds

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.listeners.CardHandler
import com.calvetec.newsfeedsdk.listeners.PlayerListener
import com.calvetec.newsfeedsdk.listeners.VideoListener
import com.calvetec.newsfeedsdk.model.utils.ImageBindingAdapter
import com.calvetec.newsfeedsdk.utils.ReactionIcons
import com.google.android.exoplayer2.ui.PlayerView
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One card of a feed: its type (lower-case CardType name) and its items. The companion holds what the card
 * bindings call to put an item's values into their views.
 */
class Card(var items: List<FeedItem> = arrayListOf()) {
    var cardType: String? = null

    /** A crypto_alert card's bound: the price the coin is to rise above, or to fall below. */
    var above: Double? = null
    var below: Double? = null

    /** The video a player bound to a card's PlayerView should play, and the ids of the card's player views. */
    class VideoSource(val url: String?, val postId: String?, val isShortVideo: Boolean, val viewIds: IntArray)

    companion object {
        /**
         * Renders the HTML in legacy mode and keeps only its text, so tags and entities such as
         * &amp; become plain characters, then trims the surrounding whitespace.
         */
        private fun plain(html: String) =
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

        /**
         * Picks the first argument that is not null or blank and strips its HTML, or gives "" when
         * all are missing. Example: (null, "  ", "<b>Hi</b>") gives "Hi". Blankness is checked
         * before stripping, so "<p></p>" is chosen and yields an empty text.
         */
        private fun firstText(vararg texts: String?) = texts.firstOrNull { !it.isNullOrBlank() }?.let { plain(it) } ?: ""

        @JvmStatic
        @JvmOverloads
        fun setFontFamily(textView: TextView?, fontRes: Int, bold: Boolean = false) {
            if (textView == null) return
            val typeface = ResourcesCompat.getFont(textView.context, fontRes)
            textView.setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }

        /** Width in dp; null, blank or not a number keeps the layout's width. */
        @JvmStatic
        fun setWidth(cardView: CardView, width: String?) {
            val dp = width?.toFloatOrNull() ?: return
            // Converts dp to pixels with the display's density: "120" on a density-2 screen gives
            // 240 px.
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, cardView.resources.displayMetrics)
            // A view that has no layout params yet gets new ones with wrap-content height; their 0
            // width is replaced at once.
            val params = cardView.layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            // toInt truncates, so 120.5 dp at density 1.5 (180.75 px) becomes 180 px.
            params.width = px.toInt()
            cardView.layoutParams = params
        }

        @JvmStatic
        fun setLiveMatchValue(textView: AppCompatTextView, item: FeedItem?) {
            // Shows match_status as given; a null item or status clears the text.
            textView.text = item?.match_status ?: ""
        }

        /** A team's two innings, "250/10 & 120/3"; an innings not played is left out. */
        @JvmStatic
        fun setMatchScore(textView: AppCompatTextView, first: String?, second: String?) {
            // Null and empty parts are dropped before joining, so (null, "120/3") gives "120/3"
            // with no separator and (null, null) gives an empty text.
            textView.text = listOf(first, second).filterNot { it.isNullOrEmpty() }.joinToString(" & ")
        }

        /** A coin card: the coin's name, symbol and price. */
        @JvmStatic
        fun setCoin(root: View, item: FeedItem?) {
            // The lookups have no null check, so the layout passed in must contain coinName,
            // coinSymbol and coinPrice.
            root.findViewById<TextView>(R.id.coinName).text = item?.coinName ?: ""
            root.findViewById<TextView>(R.id.coinSymbol).text = item?.coinSymbol ?: ""
            // The price is shown through Double.toString, so 150 appears as "150.0", with no
            // currency symbol or rounding.
            root.findViewById<TextView>(R.id.coinPrice).text = item?.current_price?.toString() ?: ""
        }

        /** An alert card: its coin (the name, else the id) and its bound, "above 150.0" or "below 120.5". */
        @JvmStatic
        fun setAlert(root: View, card: Card?) {
            // Only the card's first item names the coin, and a card with no items shows empty
            // texts.
            val item = card?.items?.firstOrNull()
            root.findViewById<TextView>(R.id.coinName).text = item?.coinName ?: item?.coinId ?: ""
            // above is tested first, so a card carrying both bounds shows only the "above" text,
            // and a card with neither shows nothing.
            root.findViewById<TextView>(R.id.alertBound).text =
                card?.above?.let { "above $it" } ?: card?.below?.let { "below $it" } ?: ""
        }

        /** A match card: the teams, their scores where the layout has them (team A's the 1st and 3rd innings), the status. */
        @JvmStatic
        fun setMatch(root: View, item: FeedItem?) {
            // The layout must contain teamA, teamB and matchStatus; the two score views are
            // optional and are skipped when absent.
            root.findViewById<TextView>(R.id.teamA).text = item?.teama ?: ""
            root.findViewById<TextView>(R.id.teamB).text = item?.teamb ?: ""
            root.findViewById<AppCompatTextView>(R.id.teamAScore)?.let { setMatchScore(it, item?.inn_score_1, item?.inn_score_3) }
            root.findViewById<AppCompatTextView>(R.id.teamBScore)?.let { setMatchScore(it, item?.inn_score_2, item?.inn_score_4) }
            // The lookup is typed by setLiveMatchValue's parameter, so matchStatus must be an
            // AppCompatTextView.
            setLiveMatchValue(root.findViewById(R.id.matchStatus), item)
        }

        /** The title, or the description when there is none, as plain text. */
        @JvmStatic
        fun setTitle(textView: TextView, title: String?, description: String?) {
            // A title of only spaces counts as missing and falls through to the description.
            textView.text = firstText(title, description)
        }

        /** A duration in seconds as m:ss or h:mm:ss; any other text is shown as it is. */
        @JvmStatic
        fun setPodcastDuration(textView: TextView, duration: String?) {
            // toLongOrNull accepts only an integer string: "3725" becomes 1:02:05 and "125"
            // becomes 2:05, while "3725.0" or "62 min" is shown unchanged.
            val seconds = duration?.toLongOrNull()
            textView.text = if (seconds == null) duration ?: "" else DateUtils.formatElapsedTime(seconds)
        }

        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, url: String?, circleCrop: Boolean, placeholder: Drawable?) {
            // A null or empty URL sets the placeholder directly, without making a Glide request.
            if (url.isNullOrEmpty()) {
                imageView.setImageDrawable(placeholder)
                return
            }
            // The placeholder shows while the image loads, and circleCrop clips the result to a
            // circle when asked.
            val request = Glide.with(imageView).load(url).placeholder(placeholder)
            (if (circleCrop) request.circleCrop() else request).into(imageView)
        }

        /** A publisher's picture; the publisher's name is kept on the view under nameKey. */
        @JvmStatic
        fun loadImage(imageView: CircleImageView, url: String?, nameKey: Int, name: String?) {
            // The name is stored as a view tag under the caller's key, where other code can read
            // it back from the view, and it also serves as the accessibility description.
            imageView.setTag(nameKey, name)
            imageView.contentDescription = name
            // Loading goes through ImageBindingAdapter, so a missing URL clears the picture
            // instead of showing a placeholder.
            ImageBindingAdapter.loadImage(imageView, url)
        }

        /** The reader's reaction icon: active when the reader reacted. */
        @JvmStatic
        fun setLiked(imageView: AppCompatImageView, reaction: String?) {
            // The drawable comes from ReactionIcons. An empty string stands for no reaction, and
            // the active flag is true only for a non-empty reaction.
            imageView.setImageDrawable(
                ReactionIcons().getReactionDrawable(reaction ?: "", imageView.context, !reaction.isNullOrEmpty())
            )
        }

        @JvmStatic
        fun setPlatform(imageView: AppCompatImageView, platform: String?) {
            // A null platform is passed on as an empty string.
            imageView.setImageDrawable(ReactionIcons().getPlatformDrawable(platform ?: "", imageView.context))
        }

        /** "yyyy-MM-dd HH:mm:ss" as a time span from now ("5 minutes ago"); other text is shown as it is. */
        @JvmStatic
        fun setFormattedTime(textView: AppCompatTextView, publishedOn: String?) {
            // A parse failure is caught and becomes null, so any text that does not match the
            // pattern is shown raw.
            val time = try {
                // No time zone is set, so the text is read in the device's default zone;
                // Locale.ENGLISH fixes the parsing locale whatever the device's own locale is.
                publishedOn?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it)?.time }
            } catch (e: Exception) {
                null
            }
            // The span is measured with minute resolution from the current clock, so a post from
            // 90 seconds ago shows as 1 minute ago.
            textView.text = if (time == null) publishedOn ?: "" else
                DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        }

        /**
         * The first of title, caption and description that has text: native posts carry a title, posts from
         * other platforms only a caption.
         */
        @JvmStatic
        fun setVideoTitle(textView: AppCompatTextView, title: String?, description: String?, caption: String?, platform: String?) {
            // The description is used only when both the title and the caption are blank.
            textView.text = firstText(title, caption, description)
        }

        @JvmStatic
        fun setVideoUrl(
            playerView: PlayerView, url: String?, controlsId: Int, muteId: Int, thumbnailId: Int, loaderId: Int,
            postId: String?, isShortVideo: Boolean
        ) {
            // The source is stored on the view's tag together with the ids of the controls, mute,
            // thumbnail and loader views, in that order. Binding again replaces the tag.
            playerView.tag = VideoSource(url, postId, isShortVideo, intArrayOf(controlsId, muteId, thumbnailId, loaderId))
        }

        @JvmStatic
        fun setListener(playerView: PlayerView, playerListener: PlayerListener?, videoListener: VideoListener?, position: Int) {
            // Each bind replaces the click listener, so a recycled view reports the position it
            // was last bound at.
            playerView.setOnClickListener { videoListener?.onVideoClicked(it, position) }
            // The player listener is told of the view and its position; with no listener, only the
            // click is wired.
            playerListener?.onPlayerBound(playerView, position)
        }

        @JvmStatic
        fun setFollowing(textView: AppCompatTextView, following: Boolean) {
            // Shows the card_following or card_follow string resource.
            textView.setText(if (following) R.string.card_following else R.string.card_follow)
        }

        /** The number of all reactions; none shows no number. */
        @JvmStatic
        fun setPostLikes(textView: AppCompatTextView, like: Int, angry: Int, laugh: Int, love: Int, sad: Int, wow: Int) {
            // Every reaction count is added: 3 likes and 2 loves give "5", and all zeros leave the
            // text empty.
            val total = like + angry + laugh + love + sad + wow
            textView.text = if (total > 0) total.toString() else ""
        }

        /** A tap on the publisher opens the publisher's profile, as the profile button does. */
        @JvmStatic
        fun setPublisherListener(layout: LinearLayout, item: FeedItem?, position: Int, handler: CardHandler?) {
            // The click wraps the item in a new one-item Card, so the handler receives a card
            // rather than the bare item; a null item gives a null card. The position is the one
            // captured when the view was bound.
            layout.setOnClickListener { view: View ->
                handler?.onProfileClicked(view, position, item?.let { Card(arrayListOf(it)) })
            }
        }
    }
}
