/*
 * AnalyticsManager wraps the SDK's private SharedPreferences file and Firebase Analytics behind
 * one instance. Its companion holds process-wide state: that instance, a weak reference to the
 * host activity, and single slots for the card, crypto-alert and icon listeners. init must run
 * first; until then getInstance returns null, and callers such as LiveScoreFetcher fall back to an
 * empty token. Each register or set call replaces the previous listener rather than adding one.
 * The listeners are held strongly, while the activity is held weakly so it can be collected once
 * destroyed.
 */
package com.calvetec.newsfeedsdk.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.callbacks.Refreshable
import com.calvetec.newsfeedsdk.interfaces.IconSelectionListener
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference

/**
 * The SDK's stored values (the session token JWT_TOKEN ...) and its analytics events; the companion keeps
 * the host activity, the intent that opened the app on an SDK page, and the views that ask to be refreshed.
 */
class AnalyticsManager private constructor(context: Context) {
    /**
     * All stored values live in the file named by AdConfig2.PREFS, which is private to the app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(AdConfig2.PREFS, Context.MODE_PRIVATE)
    private val analytics = FirebaseAnalytics.getInstance(context)

    /** The stored value, "" when there is none. */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    /**
     * apply writes asynchronously: getString sees the value at once, though it may not be on disk
     * yet.
     */
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * Logs one sdk_click event whose parameters carry category, label and id.
     */
    fun trackClick(category: String, label: String, id: String) =
        analytics.logEvent("sdk_click", Bundle().apply {
            putString("category", category)
            putString("label", label)
            putString("id", id)
        })

    companion object {
        private var instance: AnalyticsManager? = null
        private var activity = WeakReference<Activity>(null)
        private var cardListener: Refreshable? = null
        private var cryptoAlert: com.calvetec.newsfeedsdk.listeners.Refreshable? = null
        private var iconListener: IconSelectionListener? = null

        /** The intent that opened the app on an SDK page or post (NewsFeedSdk); null otherwise. */
        var launchIntent: Intent? = null

        fun init(activity: Activity) {
            this.activity = WeakReference(activity)
            // The instance is built from the application context, so it outlives the activity.
            // Calling init again replaces both the activity reference and the instance.
            instance = AnalyticsManager(activity.applicationContext)
        }

        fun getInstance() = instance

        // Returns the same object as getInstance.
        fun getAnalyticsTracker() = instance

        /** The host activity, which handles the SDK screens' back and close buttons. */
        fun getListener(): Activity? = activity.get()

        // Logs sdk_tab_opened with no parameters directly through Firebase, so it does not depend
        // on init.
        fun trackTabOpened(activity: Activity) =
            FirebaseAnalytics.getInstance(activity).logEvent("sdk_tab_opened", null)

        /** The view showing cards, refreshed through getCardListener(). */
        fun register(refreshable: Refreshable) {
            cardListener = refreshable
        }

        fun getCardListener() = cardListener

        // This Refreshable is the listeners package's type, a different type from the callbacks
        // one that register takes.
        fun registerRefreshable(refreshable: com.calvetec.newsfeedsdk.listeners.Refreshable) {
            cryptoAlert = refreshable
        }

        /** The crypto alert list last shown, to reload it (refreshCryptoAlert) when asked. */
        fun getRefreshable() = cryptoAlert

        fun setIconListener(listener: IconSelectionListener) {
            iconListener = listener
        }

        /** The icon picker shown, told when the icons change. */
        fun getIconListener() = iconListener
    }
}
