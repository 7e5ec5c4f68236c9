/*
 * Loads a Google Mobile Ads native ad into a caller's container, inflating the given layout for
 * each ad that arrives.
 */
package com.calvetec.newsfeedsdk.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

/** Native ads in the SDK's screens. */
class NativeAdLoader {
    /** Shows an ad of [adUnitId] in [container], drawn with [layoutRes] (a NativeAdView); hides it when none fills. */
    fun loadAd(container: LinearLayout, layoutRes: Int, adUnitId: String) {
        AdLoader.Builder(container.context, adUnitId).forNativeAd { ad ->
            val adView = LayoutInflater.from(container.context).inflate(layoutRes, container, false) as NativeAdView
            adView.setNativeAd(ad)
            // Existing children are removed first, so a reload replaces the previous ad rather
            // than stacking a second one.
            container.removeAllViews()
            container.addView(adView)
            container.visibility = View.VISIBLE
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load hides the container, whether or not it showed an ad before.
                container.visibility = View.GONE
            }
        }).build().loadAd(AdRequest.Builder().build())
    }
}
