/*
 * Every field has a default, so each class builds with no arguments. Lists start empty,
 * publishedOn, description and video_url start as empty strings, and the rest start as null.
 */
package com.calvetec.newsfeedsdk.model

/** A post's related posts (posts/{postId}/related). */
class PostResponse(var posts: ArrayList<Post2> = arrayListOf()) {
    class Post2(val post_id: String? = null, val isNative: Boolean = false, val publishedOn: String = "",
                val content: Content = Content())

    class Content(val title: String? = null, val caption: String? = null, val description: String = "",
                  val media_list: List<Any?> = listOf(), val url: String? = null, val video_url: String = "")
}
