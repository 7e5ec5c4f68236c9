/*
 * Bottom sheet offering two actions for a post: repost, shown only when a post id was given, and
 * contact the publisher, shown only when the contact URL passes isValidUrl. The factory writes
 * both values into fields that onCreateView reads. onCreateDialog sets the peek height to the full
 * screen height. Repost opens a RepostBottomSheet whose OnRepostDismissListener then closes this
 * sheet, and contact closes this sheet and starts ContactPublisherActivity with the URL attached.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.ContactPublisherActivity
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.net.URL

class ContactPublisherSheet : BottomSheetDialogFragment() {
    private var contactUrl = ""
    private var postId = ""

    companion object Factory{
        fun create(contactUs:String,postId:String):ContactPublisherSheet{
            val bottomSheet = ContactPublisherSheet()
            bottomSheet.contactUrl = contactUs
            bottomSheet.postId = postId
            return bottomSheet
        }
    }
    /**
     * The implementation built in onCreateView is handed to RepostBottomSheet and dismisses this
     * sheet when onDismiss is called.
     */
    interface OnRepostDismissListener {
        fun onDismiss()
    }

    /**
     * Null or empty gives false. A string matching Patterns.WEB_URL passes at once, so
     * "example.com" is accepted without a scheme. Anything else must pass URLUtil.isNetworkUrl
     * (http or https) and also be parseable by java.net.URL.
     */
    private fun isValidUrl(url: CharSequence?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        return if (Patterns.WEB_URL.matcher(url.toString()).matches()) {
            true
        } else {
            val urlString = url.toString() + ""
            if (URLUtil.isNetworkUrl(urlString)) {
                try {
                    // The URL is built only to see whether its constructor throws, and the object
                    // is then discarded.
                    URL(urlString)
                    true
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Returns the display height in pixels, read from the default display's metrics.
     */
    private fun getScreenHeight(activity: Activity): Int {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        // A peek height equal to the screen height lets the sheet open showing its full content
        // instead of a partly collapsed state.
        bottomSheetBehavior.peekHeight = getScreenHeight(requireActivity())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.contact_publisher_sheet, container, false)
        // Both action labels get the label font.
        Card.setFontFamily(view?.findViewById<TextView>(R.id.contact_us_text),R.font.label_font)
        Card.setFontFamily(view?.findViewById<TextView>(R.id.repost_text),R.font.label_font)
        val contactUsLayout = view.findViewById<LinearLayout>(R.id.contact_us_layout)
        val repostLayout = view.findViewById<LinearLayout>(R.id.repost_layout)

        // An empty postId leaves nothing to repost, so the repost row is hidden.
        if (postId == "") {
            repostLayout.visibility = View.GONE
        } else {
            repostLayout.visibility = View.VISIBLE
        }
        repostLayout.setOnClickListener {
            // The listener closes this sheet once the repost sheet calls onDismiss.
            val bottomSheet = RepostBottomSheet.newInstance(postId,object :OnRepostDismissListener{
                override fun onDismiss() {
                    dismiss()
                }

            })
            // The repost sheet is shown on the activity's fragment manager rather than this
            // fragment's child manager.
            bottomSheet.show(requireActivity().supportFragmentManager,"repostBotttomsheet")
        }
        // Visibility follows isValidUrl, while the click handler below only checks that the URL is
        // not empty.
        if (isValidUrl(contactUrl)) {
            contactUsLayout.visibility = View.VISIBLE
        } else {
            contactUsLayout.visibility = View.GONE
        }
        contactUsLayout.setOnClickListener {
            dismiss()
            if (contactUrl.isNotEmpty()) {
                val intent = Intent(requireActivity(), ContactPublisherActivity::class.java).apply {
                    // The address is passed under the extra key "url".
                    putExtra("url", contactUrl)
                }
                startActivity(intent)
            }
        }
        return view
    }
}
