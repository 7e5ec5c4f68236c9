/*
 * Stand-in for Firebase Realtime Database's value listener (com.google.firebase.database.ValueEventListener):
 * hears the value at a path when it is added and whenever that value changes.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    /**
     * Never called in this stub; Firebase calls it when a read is denied.
     */
    void onCancelled(@NonNull DatabaseError error);
}
