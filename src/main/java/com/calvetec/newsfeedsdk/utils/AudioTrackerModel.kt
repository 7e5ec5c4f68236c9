/*
 * Holds one keyed caller's focus type, post id and result listener.
 */
package com.calvetec.newsfeedsdk.utils

data class AudioTrackerModel(val type: Int, val postId: String?, val listener: AudioTrackerListener)
