/*
 * Stand-in for CleverTap (com.clevertap.android.sdk.CleverTapAPI), members as the app calls them:
 * getDefaultInstance, pushProfile, getLocation, setLocation. Keeps the user profile and
 * the location it is given; one instance per application.
 */
package com.clevertap.android.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class CleverTapAPI {
    private static final Map<Context, CleverTapAPI> INSTANCES = new WeakHashMap<>();
    private final Context context;
    private final Map<String, Object> profile = new LinkedHashMap<>();
    private Location location;

    private CleverTapAPI(Context context) {
        this.context = context;
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        // Never null here; CleverTap gives null when its account credentials are missing from the
        // manifest.
        return INSTANCES.computeIfAbsent(context.getApplicationContext(), CleverTapAPI::new);
    }

    /** The device's last known location, or null (none known, or no location permission). */
    public Location getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) return last;
            }
        } catch (SecurityException e) {
            // no location permission
        }
        return null;
    }

    public synchronized void setLocation(Location location) {
        this.location = location;
    }

    public synchronized void pushProfile(Map<String, Object> profileUpdate) {
        // Kept only in memory here; CleverTap uploads it.
        profile.putAll(profileUpdate);
    }
}
