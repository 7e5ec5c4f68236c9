/*
 * Stand-in for Firebase Auth's user (com.google.firebase.auth.FirebaseUser): an anonymous user with its id.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    /**
     * This field is package-private and the class has no getUid(), unlike Firebase's user, which
     * exposes the id through that getter.
     */
    final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }
}
