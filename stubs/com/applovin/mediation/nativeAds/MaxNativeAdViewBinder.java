// Stand-in for AppLovin MAX's MaxNativeAdViewBinder and its Builder: the app's native ad layout and the ids of
// the views in it that take each asset.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    final int layoutId, titleId, bodyId, advertiserId, iconId, mediaId, optionsId, callToActionId;

    private MaxNativeAdViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleId = b.titleId;
        bodyId = b.bodyId;
        advertiserId = b.advertiserId;
        iconId = b.iconId;
        mediaId = b.mediaId;
        optionsId = b.optionsId;
        callToActionId = b.callToActionId;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleId, bodyId, advertiserId, iconId, mediaId, optionsId, callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleTextViewId(int id) { titleId = id; return this; }
        public Builder setBodyTextViewId(int id) { bodyId = id; return this; }
        public Builder setAdvertiserTextViewId(int id) { advertiserId = id; return this; }
        public Builder setIconImageViewId(int id) { iconId = id; return this; }
        public Builder setMediaContentViewGroupId(int id) { mediaId = id; return this; }
        public Builder setOptionsContentViewGroupId(int id) { optionsId = id; return this; }
        public Builder setCallToActionButtonId(int id) { callToActionId = id; return this; }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
