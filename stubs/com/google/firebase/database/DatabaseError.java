/*
 * Stand-in for Firebase Realtime Database's error (com.google.firebase.database.DatabaseError): the local store
 * never cancels a listener, so none is ever made.
 */
package com.google.firebase.database;

/**
 * Has no getMessage() or getCode(), unlike Firebase's error.
 */
public class DatabaseError {
    private DatabaseError() {
    }
}
