// Stand-in for Google Mobile Ads' LoadAdError: the error every load in these stand-ins reports, since no ad
// ever fills.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** Code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of every request here: no ad to show. */
    public static LoadAdError noFill() {
        // noFill exists only here; the SDK keeps ERROR_CODE_NO_FILL on AdRequest.
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
