/*
 * Receives the selected issue title, or null once it is deselected.
 */
package com.calvetec.newsfeedsdk.adapters

interface ReportIssueListener {
    fun onIssueSelected(issue: String?)
}
