// Stand-in for MoPub's SdkInitializationListener (MoPub.initializeSdk).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
