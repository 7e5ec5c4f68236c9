/*
 * Top-level commentary answer: the "Commentary" key's array parsed into CommentaryOver entries.
 */
package com.calvetec.newsfeedsdk.model.cricket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentaryResponse {
    @SerializedName("Commentary")
    @Expose
    var commentaryDatum: List<CommentaryOver>? = null

}
