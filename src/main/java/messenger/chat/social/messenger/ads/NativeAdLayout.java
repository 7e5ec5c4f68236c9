/*
 * Each loadAd call loads one native ad, and when it arrives NativeAdRenderer.render replaces this
 * view's children with it; only a failure goes to listener.
 */
package messenger.chat.social.messenger.ads;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import allinone.social.smart.lite.app.R;

/**
 * An icon-sized native ad tile for the Home grid (a views.NativeAdLayout, which the grid shows in
 * its ad tile). When no ad fills, the listener hears it, so that the caller can drop the tile.
 */
public class NativeAdLayout extends messenger.chat.social.messenger.views.NativeAdLayout {
    private final int layout;
    private Runnable listener;

    public NativeAdLayout(Context context) {
        this(context, R.layout.native_icon_ad);
    }

    /**
     * Package-private so that subclasses in this package, such as PlusNativeAdLayout, can pass
     * their own layout.
     */
    NativeAdLayout(Context context, @LayoutRes int layout) {
        super(context);
        this.layout = layout;
    }

    /**
     * Each call builds a new AdLoader; if called twice, the later ad to arrive replaces the
     * earlier one, because render clears the children first.
     */
    public void loadAd(String adUnitId) {
        new AdLoader.Builder(getContext(), adUnitId)
                .forNativeAd(ad -> NativeAdRenderer.render(this, layout, ad))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // listener has to be set before the failure arrives; if it is still null
                        // then, nobody hears the failure and the tile stays as it is.
                        if (listener != null) listener.run();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void destroy() {
        // Clears the rendered ad view from this layout; a later loadAd fills it again.
        removeAllViews();
    }
}
