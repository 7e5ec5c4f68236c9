/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): a small local store,
 * one JSON tree per application kept in the file firebase-database.json of its files folder (read back when the
 * app starts again). getReference() gives the root, getReference(path) a path in it. Value listeners hear the
 * value at their path on the main looper when added and after each write that changes it.
 */
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import standins.App;

/**
 * Keeps the whole tree on this device only, in one JSON file that every write rewrites, and never
 * syncs it; Firebase syncs with its server and by default keeps nothing on disk.
 */
public class FirebaseDatabase {
    private static final Map<Context, FirebaseDatabase> INSTANCES = new WeakHashMap<>();
    private final File file;
    private JsonObject root;
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final Map<ValueEventListener, JsonElement> heard = new LinkedHashMap<>();

    private FirebaseDatabase(Context app) {
        file = new File(app.getFilesDir(), "firebase-database.json");
        try {
            root = file.isFile()
                    ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        return INSTANCES.computeIfAbsent(App.current(), FirebaseDatabase::new);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Puts value (null: removes) at the path's segments and saves the tree. */
    synchronized void write(String[] segments, JsonElement value) throws IOException {
        if (segments.length == 0) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject parent = root;
            for (int i = 0; i < segments.length - 1; i++) {
                JsonElement next = parent.get(segments[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(segments[i], next);
                }
                parent = next.getAsJsonObject();
            }
            // A parent left empty stays as {} in this stub, so exists() on it returns true;
            // Firebase drops empty nodes, so there exists() returns false.
            if (value == null || value.isJsonNull()) parent.remove(segments[segments.length - 1]);
            else parent.add(segments[segments.length - 1], value);
        }
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        for (ValueEventListener listener : new ArrayList<>(listeners.keySet())) deliver(listener, false);
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        deliver(listener, true);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
        heard.remove(listener);
    }

    /** Posts the value at the listener's path to it, unless it already heard that value. */
    private void deliver(ValueEventListener listener, boolean first) {
        String path = listeners.get(listener);
        JsonElement value = root;
        for (String segment : path.isEmpty() ? new String[0] : path.split("/")) {
            value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(segment) : null;
        }
        JsonElement copy = value == null ? null : value.deepCopy();
        if (!first && (copy == null ? heard.get(listener) == null : copy.equals(heard.get(listener)))) return;
        heard.put(listener, copy);
        String key = path.substring(path.lastIndexOf('/') + 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.containsKey(listener)) listener.onDataChange(new DataSnapshot(key, copy));
        });
    }
}
