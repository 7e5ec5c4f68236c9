// Stand-in for Google Mobile Ads' AdListener (AdView and AdLoader): the app overrides what it needs.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded() {}

    public void onAdClicked() {}
}
