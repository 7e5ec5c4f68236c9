/*
 * FeedItem is one flat holder for every kind of feed entry, grouped by comment into post, cricket
 * and crypto fields. A single class therefore parses every card's items, and each binding picks
 * the fields its layout needs. ReactionsCount keeps the per-reaction totals, which default to
 * zero. The companion adds two static binding helpers that the item layouts share.
 */
package com.calvetec.newsfeedsdk.model.feeds

import android.view.View
import android.widget.ImageView
import com.calvetec.newsfeedsdk.model.utils.ImageBindingAdapter

/**
 * One item of a card: a post (news, video, podcast, reel), a cricket match or tab, or a crypto coin. The server
 * sends only the fields of its kind; the rest stay null.
 */
class FeedItem(
    // post
    var postId: String? = null,
    var publisherId: String? = null,
    var publisherName: String? = null,
    var publisherProfilePic: String? = null,
    /** the publisher's contact page */
    var contactUs: String? = null,
    var isFollowingPublisher: Boolean? = null,
    var platform: String? = null,
    var content: FeedContent? = null,
    var publishedOn: String? = null,
    var updated_at: String? = null,
    var reactionsCount: ReactionsCount? = null,
    /** the reader's reaction ("LIKE", "LOVE", ...), empty or null when none */
    var isReacted: String? = null,
    var appComments: Int? = null,
    var shortVideo: Boolean = false,
    var isVideo: Boolean? = null,
    var languageString: String? = null,
    var interests: List<String>? = null,
    var postSource: String? = null,
    var source: String? = null,
    var itemType: String? = null,
    // cricket
    var key_id: String? = null,
    var pwaLink: String = "",
    var matchfile: String? = null,
    var seriesname: String? = null,
    var match_status: String? = null,
    var teama: String? = null,
    var teamb: String? = null,
    var teama_Id: String? = null,
    var teamb_Id: String? = null,
    var teama_image: String? = null,
    var teamb_image: String? = null,
    var inn_score_1: String? = null,
    var inn_score_2: String? = null,
    var inn_score_3: String? = null,
    var inn_score_4: String? = null,
    // crypto
    var coinId: String? = null,
    var coinName: String? = null,
    var coinSymbol: String? = null,
    var image: String? = null,
    var current_price: Double? = null
) {
    /** How many readers gave each reaction. */
    class ReactionsCount(
        var likeCount: Int = 0,
        var loveCount: Int = 0,
        var laughCount: Int = 0,
        var wowCount: Int = 0,
        var sadCount: Int = 0,
        var angryCount: Int = 0
    )

    companion object {
        @JvmStatic
        fun setImage(imageView: ImageView, url: String?) {
            // Goes through ImageBindingAdapter, so a null or empty URL clears the view instead of
            // leaving an older image in it.
            ImageBindingAdapter.loadImage(imageView, url)
        }

        @JvmStatic
        fun setVisibility(view: View, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view takes no space and the layout closes
            // the gap.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
