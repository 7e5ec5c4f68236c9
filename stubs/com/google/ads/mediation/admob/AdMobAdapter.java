// Stand-in for Google Mobile Ads' AdMob mediation adapter: the app only names its class, as the key of the
// network extras bundle in AdRequest.Builder.addNetworkExtrasBundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
