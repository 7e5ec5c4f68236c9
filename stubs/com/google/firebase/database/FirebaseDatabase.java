/*
 * Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): a small local store,
 * one JSON tree per application kept in the file firebase-database.json of its files folder (read back when the
 * app starts again). getReference() gives the root, getReference(path) a path in it.
 */
package com.google.firebase.database;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;

import standins.App;

public class FirebaseDatabase {
    private static final Map<Context, FirebaseDatabase> INSTANCES = new WeakHashMap<>();
    private final File file;
    private JsonObject root;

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
            if (value == null || value.isJsonNull()) parent.remove(segments[segments.length - 1]);
            else parent.add(segments[segments.length - 1], value);
        }
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
    }
}
