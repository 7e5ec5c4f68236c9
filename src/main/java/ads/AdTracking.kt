/*
 * Turns ad callbacks into AdEvent records: trackAdEvent checks the ad config's logging flag on
 * every call and sends an event only when it is on. trackAdClick is that same path with
 * "ad_clicked", while notifyAdClick only writes a debug line.
 */
package ads

import android.content.Context
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.data_models.AdProfileModel

/** Sends an ad event when the Calldorado ad config has ad-event logging on. */
fun trackAdEvent(context: Context, profile: AdProfileModel?, event: String, network: String, adUnitId: String, placement: String?) {
    if (CalldoradoApplication.getInstance(context).getConfigs().getAdConfig().isAdEventLoggingEnabled()) {
        // A null profile is recorded with hash 0, and detail is always null on this path.
        sendAdEvent(AdEvent(network, event, placement, null, adUnitId, profile?.hashCode() ?: 0))
    }
}

fun trackAdClick(context: Context, profile: AdProfileModel?, network: String, adUnitId: String, placement: String?) {
    trackAdEvent(context, profile, "ad_clicked", network, adUnitId, placement)
}

/** Notes in the ad debug log which network's ad was clicked. */
fun notifyAdClick(context: Context, network: String) {
    AdDebugLogger.log(context, "onAdClicked#$network")
}
