// Stand-in for Google Mobile Ads' InitializationStatus: handed to OnInitializationCompleteListener; the app
// reads nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * An interface in the SDK.
 */
public final class InitializationStatus {
}
