// Stand-in for MoPub's SdkConfiguration and its Builder: the ad unit the SDK is initialized with.
package com.mopub.common;

public final class SdkConfiguration {
    final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Sets only the ad unit; MoPub's Builder also sets log level and mediation.
     */
    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
