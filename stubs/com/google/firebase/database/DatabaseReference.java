/*
 * Stand-in for Firebase Realtime Database's reference (com.google.firebase.database.DatabaseReference): a path
 * in the local store of FirebaseDatabase (the running application's, also for references kept in static fields).
 * Members as the app calls them: child, push, getKey, setValue, addValueEventListener, removeEventListener.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.Locale;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCount;
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** The reference at a path below this one ("a/b" goes two levels down). */
    public DatabaseReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(joined);
    }

    /** The last segment of the path (null at the root). */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** A child with a new unique key; keys sort in the order they were made. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            // Keys here are a dash, the millisecond time as 11 hex digits and a per-millisecond
            // counter as 4; for example, 255 ms with count 0 gives -000000000ff0000. Firebase's
            // push IDs are 20 characters that end in random characters.
            return child(String.format(Locale.US, "-%011x%04x", now, pushCount));
        }
    }

    /** Stores the value here (objects as their fields, null removes). */
    public Task<Void> setValue(Object value) {
        try {
            FirebaseDatabase.getInstance().write(path.isEmpty() ? new String[0] : path.split("/"), value == null ? null : new Gson().toJsonTree(value));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().unlisten(listener);
    }
}
