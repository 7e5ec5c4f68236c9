/*
 * Stand-in for Firebase Storage (com.google.firebase.storage.FirebaseStorage): the app only takes its root
 * reference.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        // This root has no bucket; Firebase's root points at the app's default bucket.
        return new StorageReference("/");
    }
}
