// Stand-in for the Google consent SDK's ConsentStatus (see ConsentInformation for when each is given).
package com.google.ads.consent;

/**
 * The consent SDK also has NON_PERSONALIZED.
 */
public enum ConsentStatus {
    UNKNOWN,
    PERSONALIZED
}
