/*
 * Holds the SDK's process-wide settings in one companion. NewsFeedSdk.init stores the app context
 * and replaces config with the server's answer, setAdConfig stores the host's ad-unit ids, and
 * screens read both through the getters. Until init's request succeeds, config is a default
 * SdkConfig, so getAdProvider and NewsFeedSdk.settings reflect that default.
 */
package com.calvetec.newsfeedsdk

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import com.calvetec.newsfeedsdk.model.SdkConfig

/**
 * The SDK's configuration. The companion is named ScoreFormatter, as its callers name it; instance calls from
 * Java reach the same state.
 */
class AdConfig2 {
    companion object ScoreFormatter {
        /** Width of the cricket cards in dp, as the server sends it; null or blank keeps the layout's width. */
        var cardWidth: String? = null

        /** What the server answered when the SDK started (NewsFeedSdk.init). */
        var config = SdkConfig()

        /** The host app's ad-unit ids (NewsFeedSdk.setAdConfig). */
        var adConfig: com.calvetec.newsfeedsdk.model.AdConfig2? = null
        /**
         * Set by NewsFeedSdk.init and null before it, which makes impressionData empty.
         */
        var appContext: Context? = null
        var customFont: Typeface? = null

        /** One-shot flags a screen sets for another ("feed": reload the feed from its cache). */
        val feedFlags = HashMap<String, Boolean>()
        /**
         * Starts true, so screens show ads until the host calls setEnabled(false).
         */
        private var enabled = true

        /** Whether the SDK's screens show ads. */
        @JvmStatic
        fun isEnabled() = enabled

        /**
         * JvmStatic gives Java a static AdConfig2.setEnabled, in addition to the companion's own
         * method.
         */
        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun getAdProvider() = config.adProvider

        fun saveFamilyName(context: Context, familyName: String) {
            // Written with apply(), so the value is in memory at once and reaches disk later; the
            // key is FAMILY_NAME in PREFS.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("FAMILY_NAME", familyName).apply()
        }

        /** Starts the SDK, as NewsFeedSdk.init does. */
        @JvmStatic
        fun initialize(activity: Activity, lifecycle: Lifecycle, versionCode: String, versionName: String,
                       userId: String?, flag1: Boolean, flag2: Boolean) =
            NewsFeedSdk.init(activity, lifecycle, versionCode, versionName, userId, flag1, flag2)

        /** Impression batches the feeds stored, by timestamp, not yet taken by the server. */
        val impressionData: Map<String, *>
            get() = appContext?.getSharedPreferences(IMPRESSIONS, Context.MODE_PRIVATE)?.all ?: emptyMap<String, Any>()

        /** The SDK's own preferences file, and the one of stored impressions. */
        const val PREFS = "newsfeedsdk"
        const val IMPRESSIONS = "postImpressions"
    }
}
