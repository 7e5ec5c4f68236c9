/*
 * Posts the reader's text as a repost of the "post_id" argument, and closes on success. The
 * listener is told on every dismissal, whether the sheet closed after sending or the reader closed
 * it.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.api.ApiErrorLogger
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/** Reposts a post with the reader's words; closes once the server has it, and then tells [listener]. */
class RepostBottomSheet : BottomSheetDialogFragment() {
    /**
     * Held only in a field, so a sheet the system recreates has no listener.
     */
    private var listener: ContactPublisherSheet.OnRepostDismissListener? = null

    companion object {
        fun newInstance(postId: String, listener: ContactPublisherSheet.OnRepostDismissListener) =
            RepostBottomSheet().apply {
                arguments = bundleOf("post_id" to postId)
                this.listener = listener
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_repost, container, false)
        view.findViewById<View>(R.id.repost_send).setOnClickListener {
            val postId = requireArguments().getString("post_id")!!
            val text = view.findViewById<EditText>(R.id.repost_text_input).text.toString()
            // An absent token is sent as an empty string, and a null API service sends nothing.
            // The post id goes both as its own argument and in the body.
            ApiClient().getApiService()?.repost(AnalyticsManager.getInstance()?.getString("JWT_TOKEN") ?: "", postId,
                mapOf("postId" to postId, "text" to text))
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ dismissAllowingStateLoss() }, { ApiErrorLogger.handleApiError(it) })
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
