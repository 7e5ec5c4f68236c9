/*
 * Holds at most one preloaded interstitial in a static field shared across the app. init stores
 * the application context. load requests an ad, unless the user is ad-free, and fills the field
 * when the ad arrives. onFreeAppsClicked takes the ad out of the field and shows it, then opens
 * FreeApps once the ad is closed or fails to show. When no ad is ready it opens FreeApps at once.
 * Each ad is shown at most once, so a new load is needed after every click.
 */
package messenger.chat.social.messenger.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Activities.FreeApps;
import messenger.chat.social.messenger.AppPreferences;

/**
 * The free-apps screen and the interstitial shown on the way to it from the toolbar: the main
 * screen resets, inits and loads it on each resume; without a loaded ad the screen opens at once.
 */
public class AdHelper {
    /**
     * Holds the application context rather than an activity, so keeping it in a static field does
     * not keep a screen alive. load does nothing until init has set it.
     */
    private static Context context;
    private static InterstitialAd interstitialAd;

    public static void reset() {
        interstitialAd = null;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void load() {
        // For ad-free users no request is made, so interstitialAd stays null and the button opens
        // the screen directly.
        if (context == null || new AppPreferences(context).isAdFree()) return;
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_free_apps), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field on failure means a click after a failed load skips
                        // the ad and opens the screen at once.
                        interstitialAd = null;
                    }
                });
    }

    public static void onFreeAppsClicked(Activity activity) {
        // The field is emptied before showing, so a second tap while the ad is up finds null and
        // opens the screen directly instead of reusing the ad.
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        if (ad == null) {
            openExploreApps(activity);
            return;
        }
        // Both the dismiss path and the show-failure path open the screen, so the user reaches
        // FreeApps whatever happens to the ad.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                openExploreApps(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                openExploreApps(activity);
            }
        });
        ad.show(activity);
    }

    /**
     * Takes any Context, so it can be called without an ad. When given the activity from
     * onFreeAppsClicked, it starts FreeApps without needing a new-task flag.
     */
    public static void openExploreApps(Context context) {
        context.startActivity(new Intent(context, FreeApps.class));
    }
}
