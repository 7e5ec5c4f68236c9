/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), with the members the app
 * calls: setAutoInitEnabled, subscribeToTopic and unsubscribeFromTopic. Keeps the topic subscriptions; one
 * instance per application.
 */
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import standins.App;

public class FirebaseMessaging {
    private static final Map<Context, FirebaseMessaging> INSTANCES = new WeakHashMap<>();
    private final Set<String> topics = new LinkedHashSet<>();
    private boolean autoInitEnabled;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCES.computeIfAbsent(App.current(), app -> new FirebaseMessaging());
    }

    public synchronized void setAutoInitEnabled(boolean enable) {
        // Only stored here, and no token is ever made.
        autoInitEnabled = enable;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // The topic is only recorded in memory here, so it is never sent and is lost on restart;
        // Firebase registers it with its server.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to now. */
    public synchronized Set<String> topics() {
        return new LinkedHashSet<>(topics);
    }
}
