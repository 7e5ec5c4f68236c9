// Stand-in for MoPub's banner MoPubView (with its BannerAdListener and MoPubAdSize): a view of the set
// height that never shows an ad. Each loadAd reports a failure (NO_FILL) to its listener, later on the main
// looper, as the SDK would; after destroy() nothing more is reported.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private BannerAdListener bannerAdListener;
    private boolean autorefreshEnabled = true;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdSize(MoPubAdSize adSize) {
        setMinimumHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        // Only stored; nothing in this stub ever refreshes.
        autorefreshEnabled = enabled;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Every load fails with NO_FILL in this stub, whatever the ad unit, so onBannerLoaded
            // is never called.
            if (bannerAdListener != null) bannerAdListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        });
    }

    public void destroy() {
        bannerAdListener = null;
        removeAllViews();
    }

    public enum MoPubAdSize {
        HEIGHT_250(250);

        final int heightDp;

        MoPubAdSize(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
