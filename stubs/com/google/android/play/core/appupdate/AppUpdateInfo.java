/*
 * Stand-in for Play Core's update info (com.google.android.play.core.appupdate.AppUpdateInfo): whether an
 * update is available; an update type is allowed only when one is.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        // updateType is ignored here; Play Core answers per type.
        return availability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
