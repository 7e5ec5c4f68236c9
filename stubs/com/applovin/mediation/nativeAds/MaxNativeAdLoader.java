// Stand-in for AppLovin MAX's MaxNativeAdLoader. A load never fills: loadAd reports a failure (no fill) to the
// listener, later on the main looper, as the SDK would. deliver() is for a test's own call only: it hands the
// listener an ad as the SDK does on a fill (rendered into the view given to loadAd); nothing here calls it.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public final class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxNativeAdView adView;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView adView) {
        this.adView = adView;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
        });
    }

    /** Nothing is held for a served ad here, so there is nothing to free. */
    public void destroy(MaxAd ad) {
    }

    /** Stops the loader: a pending load is no longer reported. */
    public void destroy() {
        listener = null;
    }

    /**
     * Needs loadAd first for its view, and a listener not cleared by destroy(); otherwise it
     * throws NullPointerException.
     */
    public void deliver(MaxAd ad) {
        adView.render(ad);
        listener.onNativeAdLoaded(adView, ad);
    }
}
