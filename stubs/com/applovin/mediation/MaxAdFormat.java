// Stand-in for AppLovin MAX's MaxAdFormat: the format a MaxAdView asks for.
package com.applovin.mediation;

public final class MaxAdFormat {
    /**
     * Only MREC; AppLovin's has more formats.
     */
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
