/*
 * Keeps global ad settings in a companion object and in a nested object, both process-wide, and
 * starts the Google Mobile Ads SDK. Any code can read the values, but only setup and configure can
 * change them.
 */
package messenger.chat.social.messenger.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * The app's ad set-up: what the splash gives at start-up (app name, default ad unit, switches and
 * version code), the news-feed SDK's ad settings, and the start of the ad SDK.
 */
class AdManager(private val context: Context) {

    /** Starts the ad SDK; the callback runs once it is ready. */
    fun initialize(onInitialized: Runnable) {
        // The SDK's completion callback runs the Runnable once initialisation finishes, not during
        // this call.
        MobileAds.initialize(context) { onInitialized.run() }
    }

    /**
     * Until setup runs, appName and defaultAdUnitId are null, adsEnabled is true, testMode is
     * false and versionCode is 0; each setup call overwrites all five.
     */
    companion object {
        var appName: String? = null
            private set
        var defaultAdUnitId: String? = null
            private set
        var adsEnabled = true
            private set
        var testMode = false
            private set
        var versionCode = 0
            private set

        fun setup(appName: String, defaultAdUnitId: String, adsEnabled: Boolean, testMode: Boolean, versionCode: Int) {
            this.appName = appName
            this.defaultAdUnitId = defaultAdUnitId
            this.adsEnabled = adsEnabled
            this.testMode = testMode
            this.versionCode = versionCode
        }
    }

    /** The ad settings of the news-feed SDK's feed and videos, as the SDK gives them. */
    object ConfigValues {
        /**
         * Typed Any? so the SDK's settings objects can be held without this class knowing their
         * types; both start null.
         */
        var feedAdSettings: Any? = null
            private set
        var videoAdSettings: Any? = null
            private set

        /**
         * JvmStatic lets Java call AdManager.ConfigValues.configure(...) directly instead of going
         * through INSTANCE.
         */
        @JvmStatic
        fun configure(feedAdSettings: Any?, videoAdSettings: Any?) {
            this.feedAdSettings = feedAdSettings
            this.videoAdSettings = videoAdSettings
        }
    }
}
