package com.calvetec.newsfeedsdk

class NewsFeedSdk {

    /** Reactions a post can get; toString() is the upper-case name that the server and icons use. */
    enum class ReactionType { LIKE, LOVE, LAUGH, WOW, SAD, ANGRY }
}
