/*
 * Success-only callback for IssueReporter; failures produce no notification.
 */
package com.calvetec.newsfeedsdk.api

interface ReportIssueListener {
    fun onSuccess()
}
