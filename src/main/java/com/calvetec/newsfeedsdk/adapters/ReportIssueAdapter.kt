/*
 * Lists report-issue options and keeps at most one of them selected. Each option's isSelected
 * field is the selection state. selectedPosition caches the index of the selected row so a new
 * selection can clear the old one. Binding refreshes the icons and records the selected index, and
 * a tap flips the state. Every change is reported to ReportIssueListener as the chosen title, or
 * null when nothing is chosen.
 */
package com.calvetec.newsfeedsdk.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.databinding.ReportIssueItemBinding

class ReportIssueAdapter(
    val reportIssueList: ArrayList<FeedReportIssueModel>,
    val listener: ReportIssueListener
) : RecyclerView.Adapter<ReportIssueAdapter.ReportIssueViewHolder>() {

    /**
     * Starts at 0 before any selected item has been bound. Clearing index 0 when nothing was
     * selected only sets false to false.
     */
    var selectedPosition = 0

    inner class ReportIssueViewHolder(val binding: ReportIssueItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportIssueViewHolder {
        val itemBinding: ReportIssueItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.report_issue_item,
                parent, false
            )
        return ReportIssueViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ReportIssueViewHolder, position: Int) {
        val reportIssue = reportIssueList[position]
        holder.binding.issueTitle.text = reportIssue.title
        if (reportIssue.isSelected) {
            // A preselected item in the list sets selectedPosition once its row is bound.
            selectedPosition = position
            holder.binding.selectionIcon.setImageResource(R.drawable.ic_issue_selected)
        } else {
            holder.binding.selectionIcon.setImageResource(R.drawable.ic_issue_unselected)
        }
        holder.itemView.setOnClickListener {
            // The position captured here is the bind-time index, which is right while the list is
            // not reordered.
            onReportIssueClick(reportIssue, position, holder, it)
        }
    }

    // Single selection: selecting an issue clears the previous one, tapping the selected one clears it
    private fun onReportIssueClick(
        reportIssue: FeedReportIssueModel,
        position: Int,
        holder: ReportIssueViewHolder,
        view: View
    ) {
        if (!reportIssue.isSelected) {
            // The previous row is cleared through the model and redrawn with notifyItemChanged.
            // The tapped row is updated directly through its holder.
            reportIssueList[selectedPosition].isSelected = false
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            reportIssue.isSelected = true
            holder.binding.selectionIcon.setImageResource(R.drawable.ic_issue_selected)
            listener.onIssueSelected(reportIssue.title)
        } else {
            // selectedPosition still points at this row after deselecting it. Clearing it again on
            // the next selection changes nothing.
            reportIssue.isSelected = false
            holder.binding.selectionIcon.setImageResource(R.drawable.ic_issue_unselected)
            listener.onIssueSelected(null)
        }
    }

    override fun getItemCount(): Int {
        return reportIssueList.size
    }
}
