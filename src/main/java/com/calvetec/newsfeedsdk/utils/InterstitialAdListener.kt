/*
 * Callback contract for a Google Mobile Ads interstitial: load success or failure, then shown,
 * dismissed or show-failed events.
 */
package com.calvetec.newsfeedsdk.utils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

interface InterstitialAdListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdLoadFailed(error: LoadAdError, ad: InterstitialAd)
    fun onAdShown()
    fun onAdDismissed()
    fun onAdShowFailed(error: AdError)
}
