// Stand-in for the Google consent SDK's ConsentInformation (com.google.ads.consent). One instance per process.
// Where the user is: the debug geography that was set decides it; with none set, the device is treated as not
// in the EEA (there is no location service to ask). requestConsentInfoUpdate answers later on the main looper,
// as the SDK would: UNKNOWN in the EEA, where consent has still to be asked, else PERSONALIZED.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    private static ConsentInformation instance;

    private DebugGeography debugGeography;

    private ConsentInformation() {}

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography;
    }

    /** Whether the user counts as being in the EEA. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // Only the EEA debug geography gives true here; the consent SDK also gives true when the
        // location is unknown.
        return debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus status = isRequestLocationInEeaOrUnknown() ? ConsentStatus.UNKNOWN : ConsentStatus.PERSONALIZED;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }
}
