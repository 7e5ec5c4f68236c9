/*
 * Shows the "link" argument's web page in a WebView and lets the host step back through its
 * history.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** A cricket web page (PWA) of the "link" argument, with its in-page navigation. */
class PwaFragment : Fragment() {
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // JavaScript is on so that the web app's scripts run.
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webViewClient = WebViewClient()
            loadUrl(requireArguments().getString("link")!!)
            webView = this
        }

    /** Back in the page's history; at its first page, the screen closes. */
    fun goBack() {
        val page = webView
        // For example, on a second page the WebView goes back; on the first page, or before the
        // view exists, the hosting activity finishes.
        if (page != null && page.canGoBack()) page.goBack() else activity?.finish()
    }

    companion object {
        fun newInstance(link: String, interest: String) =
            PwaFragment().apply { arguments = bundleOf("link" to link, "interest" to interest) }
    }
}
