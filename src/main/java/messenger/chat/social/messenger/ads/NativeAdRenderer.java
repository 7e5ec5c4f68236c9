/*
 * A one-slot static cache: preload fills preloadedAd, and showNativeAd either takes it and empties
 * the slot or loads an ad on demand. render builds the ad view for both paths.
 */
package messenger.chat.social.messenger.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import allinone.social.smart.lite.app.R;

/**
 * Native ads shown in a container with a given layout (a NativeAdView with ad_icon, ad_headline
 * and ad_call_to_action). preload keeps one ad ready, which the next showNativeAd uses; without one
 * showNativeAd loads its own. When no ad fills, the container stays as it is.
 */
public class NativeAdRenderer {
    /**
     * Static and single: it is shared by every container, and a second preload replaces an unused
     * first ad.
     */
    private static NativeAd preloadedAd;

    /**
     * container serves only for its context, and layout goes unused here; the ad goes to whichever
     * container shows an ad next.
     */
    public static void preload(LinearLayout container, @LayoutRes int layout, String adUnitId) {
        load(container.getContext(), adUnitId, ad -> preloadedAd = ad);
    }

    public static void showNativeAd(LinearLayout container, @LayoutRes int layout, String adUnitId) {
        if (preloadedAd != null) {
            render(container, layout, preloadedAd);
            // Cleared once shown, so each preloaded ad appears in one container only; the next
            // call loads a new one.
            preloadedAd = null;
        } else {
            // Only a fill calls the listener; on no fill nothing happens and the container keeps
            // its views.
            load(container.getContext(), adUnitId, ad -> render(container, layout, ad));
        }
    }

    private static void load(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener listener) {
        new AdLoader.Builder(context, adUnitId).forNativeAd(listener).build().loadAd(new AdRequest.Builder().build());
    }

    /** Puts the ad, in the given layout, into the container in place of what it held. */
    static void render(ViewGroup container, @LayoutRes int layout, NativeAd ad) {
        // attachToRoot is false so the view is added only after removeAllViews below; the layout's
        // root has to be a NativeAdView, or the cast throws.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(container.getContext()).inflate(layout, container, false);
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        ImageView icon = adView.findViewById(R.id.ad_icon);
        // The icon asset may be missing; then the ImageView keeps whatever the layout gave it.
        if (ad.getIcon() != null) icon.setImageDrawable(ad.getIcon().getDrawable());
        adView.setIconView(icon);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(ad.getCallToAction());
        adView.setCallToActionView(callToAction);
        // setNativeAd comes after the headline, icon and call-to-action views are set, so it
        // registers them with the ad.
        adView.setNativeAd(ad);
        // Clearing first keeps one ad per container; a second render replaces the first instead of
        // stacking on it.
        container.removeAllViews();
        container.addView(adView);
    }
}
