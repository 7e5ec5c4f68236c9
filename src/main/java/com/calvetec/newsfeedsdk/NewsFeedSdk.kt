/*
 * Runs the SDK's start-up and routing. init keeps the app context, fetches the server
 * configuration on an IO thread and applies it on the main thread, then starts posting
 * impressions. The deep-link helpers read launch intents and tag them with SDK extras, and keep a
 * matching intent in AnalyticsManager.launchIntent. The companion also owns the shared lists and
 * the listener map that screens change in place, and small helpers that resolve icons, images and
 * ad ids from AdConfig2.
 */
package com.calvetec.newsfeedsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calvetec.newsfeedsdk.api.ApiErrorLogger
import com.calvetec.newsfeedsdk.interfaces.DrawableLoadCallback
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.network.ApiClient
import com.calvetec.newsfeedsdk.utils.AnalyticsManager
import com.calvetec.newsfeedsdk.utils.ImpressionScheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The SDK's entry point. Its state lives in the companion (and in AdConfig2), so the host app's calls on a
 * new NewsFeedSdk() and its static calls reach the same SDK.
 *
 * Links: NewSplashActivity passes a feed deep link on as the extras post_id (with is_native), podcast_id,
 * filename with matchType, and matchesMode; an SDK page is named by a "page" extra "SDK://<page>"
 * (SDK://reels, SDK://cricketHome, SDK://podcastHome); a feed notification carries the post as feed_id.
 * The intent that opened the app on one of these is kept as AnalyticsManager.launchIntent for the SDK's pages.
 */
class NewsFeedSdk {

    /** Reactions a post can get; toString() is the upper-case name that the server and icons use. */
    enum class ReactionType { LIKE, LOVE, LAUGH, WOW, SAD, ANGRY }

    /** Told the file key of the cricket page a tab shows. */
    interface PwaLinkListener {
        fun onPwaLinkChanged(fileKey: String)
    }

    object ToastUtils {
        fun showToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        var feedEnabled = false
        var feedTabsEnabled = true
        @JvmStatic var debugMode = false
        @JvmStatic var dynamicLinkDomain: String? = null
        /** The text shared with a post's link. */
        @JvmStatic var shareText: String? = null
        /**
         * Keyed by the caller's own string; getPwaLinkListeners returns this map itself, so
         * callers register and remove listeners on it directly.
         */
        private val pwaLinkListeners = HashMap<String, PwaLinkListener>()
        /**
         * Filled by callers through getReelCards; ReelsActivity copies it into its adapter and
         * clears it when it finishes.
         */
        private val reelCards = ArrayList<Card>()
        /**
         * One scheduler for the whole process; init starts it after each successful config answer.
         */
        private val impressionScheduler = ImpressionScheduler()

        /**
         * Read on every access, so it follows whatever config init's answer put in AdConfig2.
         */
        val settings get() = AdConfig2.config.settings

        /**
         * Starts the SDK: keeps the app context, then asks the server for the SDK's configuration and session
         * token (kept as AnalyticsManager's JWT_TOKEN), and starts posting impressions at the intervals of its
         * settings. The lifecycle and the two flags are taken as the
         * host app passes them; nothing here depends on them.
         */
        @JvmStatic
        fun init(activity: Activity, lifecycle: Lifecycle, versionCode: String, versionName: String,
                 userId: String?, flag1: Boolean, flag2: Boolean) {
            // Kept before the request is made, so impressionData and getIconDrawable work even if
            // the config request fails.
            AdConfig2.appContext = activity.applicationContext
            AnalyticsManager.init(activity)
            // getApiService can return null; then no request is made and config stays the default.
            ApiClient().getApiService()?.getConfig(versionCode, versionName, userId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ config ->
                    AdConfig2.config = config
                    // An answer without a token leaves any stored JWT_TOKEN as it was.
                    config.token?.let { AnalyticsManager.getInstance()?.putString("JWT_TOKEN", it) }
                    // associateBy keeps the last interest for a repeated key: two entries with key
                    // cricket leave only the second.
                    Constants.interestMap = HashMap(config.interests.associateBy { it.key })
                    // A host whose manifest does not start WorkManager (no merged startup provider) gets it here.
                    if (!WorkManager.isInitialized()) WorkManager.initialize(activity.applicationContext, Configuration.Builder().build())
                    impressionScheduler.start(activity.applicationContext)
                }, { ApiErrorLogger.handleApiError(it) })
        }

        /**
         * Until this runs, getFeedAdSettings and getVideoAdSettings return null.
         */
        @JvmStatic
        fun setAdConfig(adConfig: com.calvetec.newsfeedsdk.model.AdConfig2) {
            AdConfig2.adConfig = adConfig
        }

        /** The extras of a feed deep link that NewSplashActivity passes on. */
        fun isFeedIntent(intent: Intent?) = intent != null && (intent.hasExtra("post_id") ||
                intent.hasExtra("podcast_id") || intent.hasExtra("matchesMode") ||
                (intent.hasExtra("filename") && intent.hasExtra("matchType")))

        /** An intent that names an SDK page. */
        fun isFeedDeepLink(intent: Intent?) = intent?.getStringExtra("page")?.startsWith(SCHEME) == true

        /** Whether the intent asks for the SDK page [tab] ("reels" ...). */
        fun isTabRequested(tab: String, intent: Intent?) = intent?.getStringExtra("page") == SCHEME + tab

        /** Takes the SDK page [link] names (none: the intent's own) and keeps the intent for the SDK's pages. */
        @JvmStatic
        fun handleDeepLink(link: String, intent: Intent) {
            if (link.startsWith(SCHEME)) intent.putExtra("page", link)
            // The intent is kept only when it carries feed extras or names an SDK page, so any
            // other launch leaves launchIntent untouched.
            if (isFeedIntent(intent) || isFeedDeepLink(intent)) AnalyticsManager.launchIntent = intent
        }

        /** A feed notification opens its post in the feed: true when the intent is one. */
        fun handleFeedNotification(activity: Activity, intent: Intent): Boolean {
            // Without feed_id, neither the intent nor launchIntent changes.
            val postId = intent.getStringExtra("feed_id") ?: return false
            // putExtra returns the same intent, so launchIntent is the original intent with
            // post_id added, which isFeedIntent then recognises.
            AnalyticsManager.launchIntent = intent.putExtra("post_id", postId)
            return true
        }

        fun getFeedAdSettings() = AdConfig2.adConfig?.ad_id_feed

        fun getVideoAdSettings() = AdConfig2.adConfig?.ad_id_video

        fun getPwaLinkListeners(): MutableMap<String, PwaLinkListener> = pwaLinkListeners

        /** The "filename" of a cricket page link, or "" when it has none. */
        fun getFileKey(link: String) = Uri.parse(link).getQueryParameter("filename") ?: ""

        fun getCurrencySymbol() = AdConfig2.config.currencySymbol

        fun getIconSettings() = AdConfig2.config.iconSettings

        /** The drawable ic_<name>_solid or ic_<name>_color (lower case); 0 when there is none. */
        fun getIconDrawable(isColor: Boolean, name: String): Int {
            // Before init there is no context, so 0 is returned, the same as for a missing
            // drawable.
            val context = AdConfig2.appContext ?: return 0
            // For example, isColor true with name "LIKE" (a ReactionType) gives ic_like_color;
            // getIdentifier returns 0 when no such drawable exists.
            val res = "ic_${name.lowercase()}_" + if (isColor) "color" else "solid"
            return context.resources.getIdentifier(res, "drawable", context.packageName)
        }

        /** The cards the reels screen pages through. */
        fun getReelCards(): MutableList<Card> = reelCards

        fun loadImage(context: Context, url: String, imageView: ImageView, callback: DrawableLoadCallback) {
            Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirst: Boolean): Boolean {
                    callback.onFailure()
                    // Returning true tells Glide the listener has handled the failure, so Glide
                    // puts no error drawable on imageView.
                    return true
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                             dataSource: DataSource, isFirst: Boolean): Boolean {
                    callback.onSuccess(resource)
                    // Returning true here likewise stops Glide from setting the drawable on
                    // imageView; the image appears only if the callback sets it.
                    return true
                }
            }).into(imageView)
        }

        /**
         * A case-sensitive prefix shared by isFeedDeepLink, isTabRequested and handleDeepLink.
         */
        private const val SCHEME = "SDK://"
    }
}
