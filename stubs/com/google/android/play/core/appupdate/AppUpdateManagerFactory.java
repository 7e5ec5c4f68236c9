/*
 * Stand-in for Play Core's in-app update (com.google.android.play.core.appupdate.AppUpdateManagerFactory):
 * there is no Play Store here, so its manager never finds an update.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
