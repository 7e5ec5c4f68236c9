package com.calvetec.newsfeedsdk.api

import com.google.firebase.messaging.FirebaseMessaging

/** The SDK's push notifications. */
class NotificationHelper {
    /** Subscribes to, or leaves, the "cricket" topic (G and J are FirebaseMessaging's subscribe and unsubscribe). */
    fun updateCricketNotification(enabled: Boolean) {
        if (enabled) FirebaseMessaging.getInstance().G("cricket") else FirebaseMessaging.getInstance().J("cricket")
    }
}
