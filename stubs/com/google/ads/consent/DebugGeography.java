// Stand-in for the Google consent SDK's DebugGeography: the place ConsentInformation is told to assume.
package com.google.ads.consent;

/**
 * The consent SDK also has DEBUG_GEOGRAPHY_DISABLED and DEBUG_GEOGRAPHY_NOT_EEA.
 */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA
}
