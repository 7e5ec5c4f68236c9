// Stand-in for AppLovin MAX's MaxNativeAdView: inflates the binder's layout and, when an ad is served,
// renders its title, body, advertiser, call to action, icon and media into the bound views.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public final class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    /**
     * Leaves the binder's options view empty; AppLovin's places the network's ad-options icon
     * there.
     */
    void render(MaxAd ad) {
        ((TextView) findViewById(binder.titleId)).setText(ad.getTitle());
        ((TextView) findViewById(binder.bodyId)).setText(ad.getBody());
        ((TextView) findViewById(binder.advertiserId)).setText(ad.getAdvertiser());
        ((TextView) findViewById(binder.callToActionId)).setText(ad.getCallToAction());
        ((ImageView) findViewById(binder.iconId)).setImageDrawable(ad.getIcon());
        ViewGroup media = findViewById(binder.mediaId);
        media.removeAllViews();
        ImageView mediaImage = new ImageView(getContext());
        mediaImage.setImageDrawable(ad.getMedia());
        media.addView(mediaImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
