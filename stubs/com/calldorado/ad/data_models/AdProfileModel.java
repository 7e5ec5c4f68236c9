// Stand-in for the Calldorado SDK's AdProfileModel: one step of the ad waterfall, naming the ad loader class
// that serves it, its ad unit id ("" when it has none), its placement, whether it may fill, and whether it
// asks for the network's test ad unit.
package com.calldorado.ad.data_models;

import android.content.Context;

public class AdProfileModel {
    private final String loaderClassName;
    private final String adUnitId;
    private final String adPlacement;
    private final boolean fillAllowed;
    private final boolean testAdUnit;

    public AdProfileModel(String loaderClassName, String adUnitId, String adPlacement, boolean fillAllowed, boolean testAdUnit) {
        this.loaderClassName = loaderClassName;
        this.adUnitId = adUnitId == null ? "" : adUnitId;
        this.adPlacement = adPlacement;
        this.fillAllowed = fillAllowed;
        this.testAdUnit = testAdUnit;
    }

    public String getLoaderClassName() {
        return loaderClassName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public boolean isFillAllowed() {
        return fillAllowed;
    }

    public boolean useTestAdUnit(Context context) {
        return testAdUnit;
    }
}
