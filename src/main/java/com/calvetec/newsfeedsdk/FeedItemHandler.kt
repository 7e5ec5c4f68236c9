package com.calvetec.newsfeedsdk

/** The item handler that the podcast and video cards accept as a variable; both bindings keep nothing of it. */
interface FeedItemHandler
