// Stand-in for AppLovin's AppLovinSdk: one instance per process. initializeSdk has nothing to set up here;
// the listener hears that the SDK is ready, later on the main looper, as from the SDK.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {}

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        // The listener gets no configuration here; AppLovin's passes an AppLovinSdkConfiguration.
        new Handler(Looper.getMainLooper()).post(listener::onSdkInitialized);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
