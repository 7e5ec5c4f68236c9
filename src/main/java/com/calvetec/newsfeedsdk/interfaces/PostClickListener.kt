/*
 * Passes related-post taps to the host; the media call carries both the media URL and the URL to
 * open.
 */
package com.calvetec.newsfeedsdk.interfaces

/** Taps on a related post: the post itself, or its link or video button (with the URL they open). */
interface PostClickListener {
    fun onRelatedPostClick(postId: String?, isNative: Boolean)
    fun onRelatedPostMediaClick(postId: String?, caption: String?, mediaUrl: String, isVideo: Boolean, url: String)
}
