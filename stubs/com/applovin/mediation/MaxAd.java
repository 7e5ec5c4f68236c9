// Stand-in for AppLovin MAX's MaxAd: a served ad, with the network that served it and, for a native ad, its
// assets (texts and images), which MaxNativeAdView renders. No ad ever fills here; only a test's own call
// (MaxNativeAdLoader.deliver) hands one over.
package com.applovin.mediation;

import android.graphics.drawable.Drawable;

/**
 * A class built from its assets here; AppLovin's MaxAd is an interface the SDK supplies.
 */
public final class MaxAd {
    private final String networkName;
    private final String title, body, advertiser, callToAction;
    private final Drawable icon, media;

    public MaxAd(String networkName, String title, String body, String advertiser, String callToAction,
                 Drawable icon, Drawable media) {
        this.networkName = networkName;
        this.title = title;
        this.body = body;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
        this.icon = icon;
        this.media = media;
    }

    public String getNetworkName() { return networkName; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getAdvertiser() { return advertiser; }
    public String getCallToAction() { return callToAction; }
    public Drawable getIcon() { return icon; }
    public Drawable getMedia() { return media; }
}
