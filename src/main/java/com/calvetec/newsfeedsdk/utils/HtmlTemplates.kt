/*
 * Builds small HTML pages as strings for the SDK's web views.
 */
package com.calvetec.newsfeedsdk.utils

import android.text.TextUtils

/** Pages the SDK's web views show. */
object HtmlTemplates {
    /** The page of one coin, named by its symbol. */
    fun buildHtml(id: String): String {
        // The id is HTML-escaped, so characters such as < and & show as text rather than markup.
        val symbol = TextUtils.htmlEncode(id)
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<title>$symbol</title></head><body><h2 id=\"symbol\">$symbol</h2></body></html>"
    }
}
