/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth), with the members the app calls:
 * getCurrentUser, and signInAnonymously, which completes locally with a new anonymous user.
 * One instance per application.
 */
package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import standins.App;

/**
 * signInAnonymously completes at once in this stub with a local user given a random UUID, and its
 * task yields that user; Firebase contacts its server and its task yields an AuthResult.
 */
public class FirebaseAuth {
    private static final Map<Context, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        return INSTANCES.computeIfAbsent(App.current(), app -> new FirebaseAuth());
    }

    /** Null until signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in anonymous user (the same one on later calls). */
    public synchronized Task<FirebaseUser> signInAnonymously() {
        if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString());
        return Tasks.forResult(currentUser);
    }
}
