/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): keeps the events it is
 * given, in order, while collection is enabled (the default). One instance per application; events() reads
 * what was kept.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAnalytics {
    private static final Map<Context, FirebaseAnalytics> INSTANCES = new WeakHashMap<>();
    private final List<Pair<String, Bundle>> events = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        return INSTANCES.computeIfAbsent(context.getApplicationContext(), app -> new FirebaseAnalytics());
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Kept only in memory here; Firebase Analytics sends logged events to its servers.
        if (collectionEnabled) events.add(Pair.create(name, params));
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** The events kept so far: name and parameters (null when none were given). */
    public synchronized List<Pair<String, Bundle>> events() {
        // Not part of Firebase Analytics.
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
