/*
 * Stand-in for Firebase Remote Config under its shortened name l_2 (= FirebaseRemoteConfig, which holds the
 * members): h() is getInstance().
 */
package com.google.firebase.remoteconfig;

public class l_2 extends FirebaseRemoteConfig {
    public static l_2 h() {
        return new l_2();
    }
}
