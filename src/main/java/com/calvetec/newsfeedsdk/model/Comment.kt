package com.calvetec.newsfeedsdk.model

/** One comment on a post, as the server keeps it (posts/{postId}/comments). */
class Comment(var comment: String? = null)

/** A post's comments. */
class CommentsResponse(var comments: ArrayList<Comment> = arrayListOf())
