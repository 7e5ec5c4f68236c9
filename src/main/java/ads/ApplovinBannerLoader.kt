/*
 * Loads a single medium-rectangle banner through the AppLovin MAX SDK and reports the outcome to
 * the inherited load and click listeners. load starts a coroutine on the default dispatcher that
 * waits for ApplovinInitializer, and then loadAd builds a fresh MaxAdView sized 300 by 250 dp and
 * requests an ad. The class is the view's own listener, so SDK results come back through
 * onAdLoaded, onAdLoadFailed and onAdClicked. The adView field is shared by loadAd, getAdView,
 * isLoaded and destroy.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.calldorado.ad.ViewAdLoader
import com.calldorado.ad.data_models.AdProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplovinBannerLoader(ctx: Context, calldoradoAdProfileModel: AdProfileModel) : ViewAdLoader(ctx,calldoradoAdProfileModel), MaxAdViewAdListener {
    companion object {
        const val TAG = "ApplovinBannerLoader"
    }
    private fun loadAd(ctx: Context) {
        // An empty ad unit ID fails the load at once, and no view is created.
        if (adProfileModel.getAdUnitId().isEmpty()) {
            loadListener.onAdFailed("No ad unit ID for $TAG")
            return
        }
        // Each load creates a new MaxAdView, which replaces any earlier one once that is destroyed.
        adView?.destroy()
        // From here isLoaded reports true, because it only checks that this field is set, before
        // any ad has arrived.
        adView = MaxAdView(adProfileModel.getAdUnitId(), MaxAdFormat.MREC, ctx)
        adView!!.setListener(this)

        // MREC width and height are 300 and 250 dp
        val width = AppLovinSdkUtils.dpToPx(ctx, 300)
        // At a screen density of 2.0, this gives 600 by 500 px.
        val height = AppLovinSdkUtils.dpToPx(ctx, 250)

        // Gives the view a fixed pixel size inside whatever FrameLayout the host adds it to.
        adView?.layoutParams = FrameLayout.LayoutParams(width, height)

        // Load the ad
        if (adView == null) {
            loadListener.onAdFailed("Error occurred.")
            return
        }
        adView!!.loadAd()
    }

    private var adView: MaxAdView? = null

    /**
     * loadAd runs only inside the runWhenReady callback, so no request is made before the
     * initializer reports ready.
     */
    override fun load(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            ApplovinInitializer.runWhenReady(context) {
                loadAd(context)
            }
        }
    }

    /**
     * The reference is kept after destroy, so getAdView still returns the view and isLoaded stays
     * true.
     */
    override fun destroy() {
        adView?.destroy()
    }

    override fun getAdView(): ViewGroup? = adView
    override fun isLoaded(): Boolean = adView != null

    /**
     * The safe call with an Unit fallback makes the expression body return Unit whether or not
     * loadListener is set.
     */
    override fun onAdLoaded(ad: MaxAd) = loadListener?.onAdLoaded() ?: Unit

    /**
     * The SDK error may be null, in which case a null message is passed on.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        loadListener.onAdFailed(error?.message)
    }

    /**
     * Display, hide, expand and collapse events are ignored; only load results and clicks are
     * forwarded.
     */
    override fun onAdDisplayed(ad: MaxAd) { }
    override fun onAdHidden(ad: MaxAd) { }
    override fun onAdExpanded(ad: MaxAd) { }
    override fun onAdCollapsed(ad: MaxAd) { }

    override fun onAdClicked(ad: MaxAd) {
        clickListener.onAdClicked()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {}
}
