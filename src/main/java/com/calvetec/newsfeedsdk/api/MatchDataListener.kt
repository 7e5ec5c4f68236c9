/*
 * Receives match data: live score through onSuccess and commentary through onCommentarySuccess,
 * and either value may be null.
 */
package com.calvetec.newsfeedsdk.api

import com.calvetec.newsfeedsdk.model.livescore.LiveScoreData
import com.calvetec.newsfeedsdk.model.cricket.CommentaryResponse

interface MatchDataListener {
    fun onSuccess(liveScoreData: LiveScoreData?)
    fun onCommentarySuccess(commentaryResponse: CommentaryResponse?)
}
