/*
 * Turns the cricket push topic on or off through Firebase Cloud Messaging; the returned tasks
 * aren't observed.
 */
package com.calvetec.newsfeedsdk.api

import com.google.firebase.messaging.FirebaseMessaging

/** The SDK's push notifications. */
class NotificationHelper {
    /** Subscribes to, or leaves, the "cricket" topic. */
    fun updateCricketNotification(enabled: Boolean) {
        if (enabled) FirebaseMessaging.getInstance().subscribeToTopic("cricket") else FirebaseMessaging.getInstance().unsubscribeFromTopic("cricket")
    }
}
