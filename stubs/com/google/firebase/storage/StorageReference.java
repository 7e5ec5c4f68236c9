/*
 * Stand-in for Firebase Storage's reference (com.google.firebase.storage.StorageReference): a path in the
 * storage; the app calls no member on it.
 */
package com.google.firebase.storage;

/**
 * Offers no child, upload or download, unlike Firebase's reference.
 */
public class StorageReference {
    final String path;

    StorageReference(String path) {
        this.path = path;
    }
}
