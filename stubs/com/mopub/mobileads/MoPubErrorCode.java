// Stand-in for MoPub's MoPubErrorCode: why a banner load failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * The only code here; MoPub's enum has many more.
     */
    NO_FILL
}
