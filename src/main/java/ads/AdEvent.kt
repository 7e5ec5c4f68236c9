/*
 * Records ad events: each one sent goes to the debug log and into an in-memory list that lasts for
 * the rest of the process.
 */
package ads

import android.util.Log

/**
 * One ad event of a network ("ad_requested", "ad_loaded", "ad_failed", "ad_clicked") for an ad unit,
 * with its placement and an error detail where there are any, and the hash of the ad profile it
 * belongs to.
 */
data class AdEvent(
    val network: String,
    val event: String,
    val placement: String?,
    val detail: String?,
    val adUnitId: String,
    val profileHash: Int,
) {
    companion object {
        /** Events sent in this run, oldest first. */
        val sent: MutableList<AdEvent> = java.util.Collections.synchronizedList(mutableListOf())
    }
}

/**
 * Each add goes through the Collections.synchronizedList wrapper, which holds its lock, so events
 * stay in the order they were added.
 */
fun sendAdEvent(event: AdEvent) {
    Log.d("AdEvent", event.toString())
    AdEvent.sent.add(event)
}
