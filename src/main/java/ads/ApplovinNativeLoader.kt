/*
 * Loads an AppLovin MAX native ad into a custom layout and shows it inside one FrameLayout
 * container that stays the same across loads. load waits for ApplovinInitializer on a background
 * coroutine. loadAd then creates a MaxNativeAdLoader wired to the shared listener and passes it a
 * MaxNativeAdView built from a view binder. onNativeAdLoaded swaps the new view into the
 * container, remembers the MaxAd and notifies the load listener. The ad and nativeLoader fields
 * are shared between the listener and destroy, which releases the current ad first and then the
 * loader.
 */
package ads

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.ViewAdLoader
import com.calldorado.ad.data_models.AdProfileModel
import com.calldorado.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplovinNativeLoader(ctx: Context, profile: AdProfileModel) : ViewAdLoader(ctx, profile) {
    companion object {
        const val TAG = "ApplovinNativeLoader"
    }

    /**
     * Holds the last ad delivered to onNativeAdLoaded, so it can be destroyed when a newer ad
     * replaces it or when destroy runs.
     */
    private var ad: MaxAd? = null
    /**
     * getAdView always returns this container, and isLoaded reads its child count.
     */
    private val container = FrameLayout(ctx)
    /**
     * Assigned only in loadAd, so destroy and loadAd check isInitialized before using it.
     */
    private lateinit var nativeLoader: MaxNativeAdLoader

    /**
     * Fails fast on an empty ad unit ID or when fill is not allowed. Each call builds a new
     * MaxNativeAdLoader that replaces the previous one, which is destroyed first.
     */
    private fun loadAd(ctx: Context) {
        if (adProfileModel.getAdUnitId().isEmpty()) {
            loadListener.onAdFailed("No ad unit ID for $TAG")
            return
        }
        // When isFillAllowed is false, "Force no fill" is reported and no loader is created.
        if(!adProfileModel.isFillAllowed()){loadListener.onAdFailed("Force no fill");return}

        if (::nativeLoader.isInitialized) nativeLoader.destroy()
        nativeLoader = MaxNativeAdLoader(adProfileModel.getAdUnitId(), ctx)
        nativeLoader.setNativeAdListener(listener)
        nativeLoader.loadAd(createAdView(ctx))
    }

    /**
     * Maps each native asset (title, body, advertiser, icon, media, options and call to action) to
     * a view ID in layout R.layout.m, and the SDK fills those views when an ad arrives.
     */
    private fun createAdView(ctx: Context): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.m)
                .setTitleTextViewId(R.id.j3)
                .setBodyTextViewId(R.id.A)
                .setAdvertiserTextViewId(R.id.n)
                .setIconImageViewId(R.id.s1)
                .setMediaContentViewGroupId(R.id.V1)
                .setOptionsContentViewGroupId(R.id.m)
                .setCallToActionButtonId(R.id.V0)
                .build()

        return MaxNativeAdView(binder, ctx)
    }

    override fun load(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            ApplovinInitializer.runWhenReady(context) {
                loadAd(context)
            }

        }
    }

    override fun destroy() {
        if (!::nativeLoader.isInitialized) return
        ad?.let { nativeLoader.destroy(it) }
        nativeLoader.destroy()
    }

    /**
     * True only after onNativeAdLoaded has added a view. destroy does not empty the container, so
     * this stays true after destroy.
     */
    override fun isLoaded(): Boolean = container.childCount > 0
    override fun getAdView(): ViewGroup = container
    /**
     * This property is initialized during construction, so it is set before load can call
     * setNativeAdListener with it.
     */
    private val listener = object : MaxNativeAdListener() {

        // Starts an ACTION_VIEW intent for the fixed URL, and any exception, such as no app
        // handling the intent, is ignored.
        private fun openAdvertiserSite(context: Context, view: View) {
            val url = "https://www.applovin.com"
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ignore: Exception) {
            }
        }

        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, loadedAd: MaxAd) {
            // The previous ad is released through the loader before the field is overwritten with
            // the new one.
            if (ad != null) {
                nativeLoader.destroy(ad)
            }

            // The advertiser label opens the AppLovin site when clicked
            nativeAdView?.findViewById<TextView>(R.id.Y1)?.setOnClickListener { view: View ->
                openAdvertiserSite(ctx, view)
            }
            // The placement falls back to an empty string when getAdPlacement returns null.
            trackAdEvent(ctx, profile, "ad_loaded", "applovin_open_bidding", profile.getAdUnitId(), profile.getAdPlacement() ?: "")
            AdDebugLogger.log(ctx, "onAdLoaded")
            ad = loadedAd
            // Records the network name of the new ad in the shared ad config.
            CalldoradoApplication.getInstance(ctx).getConfigs().getAdConfig().setLastLoadedNetwork(ad?.networkName)
            // Clearing first keeps at most one ad view in the container.
            container.removeAllViews()
            container.setBackgroundColor(Color.WHITE)
            container.addView(nativeAdView)

            loadListener.onAdLoaded()

        }

        override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
            super.onNativeAdLoadFailed(adUnitId, error)
            trackAdEvent(ctx, profile, "ad_failed", "applovin_open_bidding", profile.getAdUnitId() ?: "", profile.getAdPlacement())
            // A null error is reported as "Unknown".
            loadListener.onAdFailed(error?.message ?: "Unknown")
            AdDebugLogger.log(ctx, "onAdFailedToLoad#${error?.code}#${error?.message}")
        }

        override fun onNativeAdClicked(maxAd: MaxAd) {
            super.onNativeAdClicked(maxAd)
            // Each click is forwarded to the click listener, then tracked and broadcast under the
            // "applovin_open_bidding" tag.
            clickListener.onAdClicked()
            trackAdClick(ctx, profile, "applovin_open_bidding", profile.getAdUnitId() ?: "", profile.getAdPlacement())
            notifyAdClick(ctx, "applovin_open_bidding")
        }
    }
}
