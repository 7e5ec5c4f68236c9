/*
 * Stand-in for Firebase Realtime Database's snapshot (com.google.firebase.database.DataSnapshot): the value at a
 * path of the local store when it was read; objects come out through Gson, as their fields.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public <T> T getValue(Class<T> type) {
        return exists() ? new Gson().fromJson(value, type) : null;
    }

    /** The children in key order (push keys sort by time). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (exists() && value.isJsonObject()) {
            // Keys sort in plain string order in this stub, so "10" comes before "9"; Firebase
            // puts keys that parse as integers first, in numeric order.
            value.getAsJsonObject().entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(child -> children.add(new DataSnapshot(child.getKey(), child.getValue())));
        }
        return children;
    }
}
