package com.calvetec.newsfeedsdk.api

/** An issue the user reports about the feed (IssueReporter). */
data class IssueReportModel(val issue: String?)
