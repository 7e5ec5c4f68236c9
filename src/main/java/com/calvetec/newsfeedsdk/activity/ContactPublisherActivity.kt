/*
 * Shows a publisher contact page in a full-screen WebView built in code.
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** The publisher's contact page (the "url" extra). */
class ContactPublisherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(web)
        // With a WebViewClient set, links tapped in the page load inside this WebView instead of
        // being handed to another app.
        web.webViewClient = WebViewClient()
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
