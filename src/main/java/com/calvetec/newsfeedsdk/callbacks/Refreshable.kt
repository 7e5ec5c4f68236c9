/*
 * One method a view implements so it can be told to reload.
 */
package com.calvetec.newsfeedsdk.callbacks

/** A view that shows cards and reloads them when asked (registered with AnalyticsManager.register). */
interface Refreshable {
    fun refresh()
}
