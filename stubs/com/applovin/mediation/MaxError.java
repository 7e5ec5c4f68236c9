// Stand-in for AppLovin MAX's MaxError: an error code and message.
package com.applovin.mediation;

/**
 * Constructible here; AppLovin's MaxError is an interface.
 */
public final class MaxError {
    /** Code of a request that got no ad: the answer of every load here. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
