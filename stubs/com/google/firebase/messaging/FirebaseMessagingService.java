/*
 * Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase.messaging.FirebaseMessagingService),
 * which the app's com.calvetec.pushNotifications.MyFirebaseMessagingService extends. No messages arrive from
 * anywhere here, so nothing binds to it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null in this stub, and there is no onMessageReceived; Firebase's service binds
        // and hands incoming messages to onMessageReceived.
        return null;
    }
}
