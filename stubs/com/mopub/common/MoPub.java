// Stand-in for MoPub's SDK entry point (com.mopub.common.MoPub). initializeSdk has nothing to set up here;
// the SDK counts as initialized, and the listener hears so, later on the main looper, as from the SDK.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MoPub {
    private static volatile boolean initialized;

    private MoPub() {}

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Context and configuration go unused here, and initialization always succeeds.
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onInitializationFinished();
        });
    }
}
