/*
 * Lists the report reasons from a string array; picking one stores it and enables send. Send
 * disables itself and calls IssueReporter when no post id was given, PostReporter otherwise. One
 * pair of onSuccess and onFailure serves both reporters: success shows a toast and closes the
 * sheet, and failure shows a toast and re-enables send.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.adapters.FeedReportIssueModel
import com.calvetec.newsfeedsdk.adapters.ReportIssueAdapter
import com.calvetec.newsfeedsdk.adapters.ReportIssueListener
import com.calvetec.newsfeedsdk.api.IssueReportModel
import com.calvetec.newsfeedsdk.api.IssueReporter
import com.calvetec.newsfeedsdk.api.PostReporter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvetec.newsfeedsdk.api.ReportIssueListener as ReportSentListener

/**
 * Reports a post ("post_id"), or without one an issue with the SDK, for one reason picked from a list: the
 * send button works only while a reason is picked. The sheet closes once the server has the report.
 */
class ReportSheet : BottomSheetDialogFragment(), ReportIssueListener, ReportSentListener, PostReporter.PostReportListener {
    /**
     * The picked reason; null means none, and send stays disabled.
     */
    private var reason: String? = null
    /**
     * Assigned in onCreateView; onIssueSelected and onFailure touch it, so they must come after
     * that.
     */
    private lateinit var send: Button

    companion object {
        fun newInstance(postId: String?) = ReportSheet().apply { arguments = bundleOf("post_id" to postId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_report, container, false)
        val reasons = resources.getStringArray(R.array.report_reasons).map { FeedReportIssueModel(it) }
        view.findViewById<RecyclerView>(R.id.report_reasons).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ReportIssueAdapter(ArrayList(reasons), this@ReportSheet)
        }
        send = view.findViewById(R.id.report_send)
        send.isEnabled = false
        // A tap with no reason does nothing.
        send.setOnClickListener { send(reason ?: return@setOnClickListener) }
        return view
    }

    private fun send(reason: String) {
        // Disabled while the request runs, so a second tap cannot send the report twice.
        send.isEnabled = false
        val postId = arguments?.getString("post_id")
        if (postId == null) IssueReporter().reportIssues(IssueReportModel(reason), this)
        else PostReporter().reportPost(null, postId, reason, this)
    }

    override fun onIssueSelected(issue: String?) {
        reason = issue
        send.isEnabled = issue != null
    }

    /**
     * context can be null once the sheet has been detached, so the toast is skipped then.
     * dismissAllowingStateLoss does not throw if the state is already saved.
     */
    override fun onSuccess() {
        context?.let { NewsFeedSdk.ToastUtils.showToast(it, getString(R.string.report_sent)) }
        dismissAllowingStateLoss()
    }

    override fun onFailure() {
        context?.let { NewsFeedSdk.ToastUtils.showToast(it, getString(R.string.report_failed)) }
        // Re-enabled only while a reason is still picked, so the reader can retry.
        send.isEnabled = reason != null
    }
}
