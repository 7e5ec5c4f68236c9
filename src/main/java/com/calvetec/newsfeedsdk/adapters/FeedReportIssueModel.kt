/*
 * Holds one report-issue option's title and whether it is currently selected.
 */
package com.calvetec.newsfeedsdk.adapters

data class FeedReportIssueModel(
    var title: String = "",
    var isSelected: Boolean = false
)
