/*
 * Loads a MoPub banner of height 250 and reports the results to the inherited load and click
 * listeners. load checks that fill is allowed and the Android version, picks the ad unit ID, then
 * waits for MopubInitializer and moves to the main dispatcher to run requestAd. requestAd replaces
 * any earlier MoPubView with a new one that has auto-refresh turned off. The class is the banner
 * listener. The destroyed flag stops new requests and makes isLoaded false, and the clicked flag
 * limits click tracking to once per loader.
 */
package ads

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import com.calldorado.CalldoradoApplication
import com.calldorado.ad.AdLoader
import com.calldorado.ad.ViewAdLoader
import com.calldorado.ad.data_models.AdProfileModel
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MopubBannerLoader(ctx: Context, calldoradoAdProfileModel: AdProfileModel?) : ViewAdLoader(ctx,calldoradoAdProfileModel), MoPubView.BannerAdListener {

    /**
     * Set by destroy and never reset, so an initializer callback that arrives after destroy makes
     * no request.
     */
    private var destroyed = false
    private var bannerView: MoPubView? = null
    /**
     * Set in load and read by requestAd when the initializer calls back.
     */
    private var adUnitId = ""

    private fun requestAd() {
        if (destroyed) return
        DebugLog.d(AdLoader.TAG, "requestAd: ")

        bannerView?.destroy()
        val view = MoPubView(context)
        view.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250)
        view.setAdUnitId(adUnitId)
        view.bannerAdListener = this
        // With auto-refresh off, each ad comes only from an explicit load call.
        view.setAutorefreshEnabled(false)
        view.loadAd()

        // The request event is sent only when ad event logging is enabled in the config.
        if(CalldoradoApplication.getInstance(view.context).getConfigs().getAdConfig().isAdEventLoggingEnabled()){
        sendAdEvent(AdEvent("mopub_open_bidding","ad_requested",null,null, adProfileModel.getAdUnitId(),adProfileModel.hashCode()))
        }
        // The new view is stored after loadAd is called, and getAdView returns it from then on.
        bannerView = view
    }

    /**
     * Once true it stays true, so later clicks and expands on this loader are not tracked again.
     */
    private var clicked = false
    override fun load(context: Context) {
        // A null profile and a profile that disallows fill both fail with "Force no fill".
        if(adProfileModel?.isFillAllowed() != true){loadListener.onAdFailed("Force no fill");return}
        // KITKAT is API level 19, and devices below it fail at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            loadListener.onAdFailed("Unsupported Android version.")
            return
        }
        // When useTestAdUnit returns true, the fixed ID replaces the profile's ad unit ID.
        adUnitId = if (adProfileModel.useTestAdUnit(context)) "252412d5e9364a05ab77d9396346d73d" else adProfileModel.getAdUnitId()

        MopubInitializer.runWhenReady(context, adUnitId) {
            // Moves to the main dispatcher so the MoPubView is created and loaded on the UI
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                requestAd()
            }
        }
    }

    override fun destroy() {
        bannerView?.destroy()
        destroyed = true
    }

    override fun getAdView(): ViewGroup? = bannerView

    /**
     * False after destroy even though bannerView still holds the destroyed view.
     */
    override fun isLoaded(): Boolean = bannerView != null && !destroyed

    override fun onBannerLoaded(banner: MoPubView)
    {
        DebugLog.d(AdLoader.TAG, "onBannerLoaded: ")

        trackAdEvent(context,adProfileModel ,"ad_loaded","mopub_open_bidding",adProfileModel?.getAdUnitId() ?: "",adProfileModel?.getAdPlacement() ?:"")


        AdDebugLogger.log(context, "onAdLoaded")
        loadListener.onAdLoaded()
    }

    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode?)
    {
        DebugLog.d(AdLoader.TAG, "onBannerFailed: ${errorCode?.name}")

        trackAdEvent(context,adProfileModel ,"ad_failed","mopub_open_bidding",adProfileModel?.getAdUnitId() ?: "",adProfileModel.getAdPlacement())


        AdDebugLogger.log(
                context,
                "onAdFailedToLoad#${errorCode?.ordinal}#${errorCode?.name}"
        )

        // A null error code is reported as a null message.
        loadListener.onAdFailed(errorCode?.name)
    }

    override fun onBannerClicked(banner: MoPubView)
    {
        if(clicked) return
        clicked = true
        DebugLog.d(AdLoader.TAG, "onBannerClicked: ")


        trackAdClick(context,adProfileModel,"mopub_open_bidding",adProfileModel?.getAdUnitId() ?: "",adProfileModel?.getAdPlacement())
        notifyAdClick(context,"mopub_open_bidding")
        AdDebugLogger.log(context, "onAdClicked")
    }

    override fun onBannerExpanded(banner: MoPubView)
    {
        // An expand is treated as a click. Because of the clicked flag, an expand after a click is
        // not counted twice.
        onBannerClicked(banner)
        DebugLog.d(AdLoader.TAG, "onBannerExpanded: ")
    }

    override fun onBannerCollapsed(banner: MoPubView)
    {
        DebugLog.d(AdLoader.TAG, "onBannerCollapsed: ")
    }

}
