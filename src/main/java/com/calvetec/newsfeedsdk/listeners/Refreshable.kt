/*
 * Lets the alert list be reloaded from outside through a single call.
 */
package com.calvetec.newsfeedsdk.listeners

/** The crypto alert list, reloaded when asked (registered with AnalyticsManager.registerRefreshable). */
interface Refreshable {
    fun refreshCryptoAlert()
}
