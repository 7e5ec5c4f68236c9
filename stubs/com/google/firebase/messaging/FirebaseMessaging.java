/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), members as the app
 * calls them: C = setAutoInitEnabled, G = subscribeToTopic, J = unsubscribeFromTopic (the app's
 * subscribeToTopics() gives J the old version-number topics and G the current ones). Keeps the topic
 * subscriptions; one instance per application.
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

    public synchronized void C(boolean enable) {
        autoInitEnabled = enable;
    }

    public synchronized Task<Void> G(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> J(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to now. */
    public synchronized Set<String> topics() {
        return new LinkedHashSet<>(topics);
    }
}
