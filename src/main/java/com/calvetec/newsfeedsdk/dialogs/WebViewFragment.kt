/*
 * Shows one WebView with JavaScript and DOM storage enabled, rendering HTML built from a symbol
 * passed through newInstance. The fragment is retained, so the same WebView is returned from each
 * view creation. onDetach unhooks the WebView from its old parent so a later view creation can
 * attach it again. onDestroy releases it.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.calvetec.newsfeedsdk.utils.HtmlTemplates

class WebViewFragment : Fragment() {
    private lateinit var webView: WebView

    companion object {
        @JvmStatic
        fun newInstance(coinSymbol: String): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            // Read back under the same key in onCreate.
            bundle.putString("id", coinSymbol)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // Built here, not in onCreateView, so every view creation returns the same WebView. It
        // outlives the activity, so it is built on the application's context.
        webView = WebView(requireActivity().applicationContext)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled= true

        // Throws unless the fragment was made through newInstance, or was otherwise given an "id"
        // argument.
        val id = requireArguments().getString("id")!!
        val outerHTML = HtmlTemplates.buildHtml(id)
        webView.loadDataWithBaseURL(null, outerHTML, "text/html", "utf-8", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return webView
    }

    override fun onDetach() {
        super.onDetach()
        if (retainInstance) {
            // A view that still has a parent cannot be added to another, so the WebView is removed
            // before it is reused.
            if (webView.parent is ViewGroup) {
                val parent = webView.parent as ViewGroup
                parent.removeView(webView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The retained fragment is destroyed only once, so the WebView is released here and not on
        // each detach.
        webView.destroy()
    }

}
