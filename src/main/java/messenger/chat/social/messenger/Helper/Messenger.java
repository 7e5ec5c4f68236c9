/*
 * onCreate sets a static instance that every static method here depends on. initPreferences opens
 * the shared settings file, and getClient builds Retrofit from the server URL, so both need
 * onCreate to have run first. The app-open interstitial is an instance field. loadAppOpenAd fills
 * it asynchronously, and showAppOpenAd takes it out, shows it once and reports through
 * AdDecisionListener. A caller must therefore load before showing, and load again after every
 * show.
 */
package messenger.chat.social.messenger.Helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import allinone.social.smart.lite.app.R;

import messenger.chat.social.messenger.AppPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: its shared preferences, its Retrofit client, whose base URL is the setting
 * R.string.server_url (or the system property server.url, which comes first), and the full-screen
 * ad shown when the app opens (R.string.admob_app_open).
 */
public class Messenger extends Application {
    /**
     * Set in onCreate. The static methods below read it, so they need the application to exist
     * first.
     */
    private static Messenger instance;
    /**
     * Opened on AppPreferences.PREFS_NAME, so this and AppPreferences read and write the same
     * values.
     */
    private static SharedPreferences preferences;
    private static Retrofit retrofit;
    private InterstitialAd appOpenAd;

    /** Hears whether the app-open ad was shown (true) or there was none to show (false). */
    public interface AdDecisionListener {
        /**
         * A boxed Boolean, but the code here passes only true or false.
         */
        void onAdDecision(Boolean shown);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initPreferences();
    }

    public static void initPreferences() {
        preferences = instance.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        // Reopens the file lazily if the field is still null when it is first asked for.
        if (preferences == null) initPreferences();
        return preferences;
    }

    /**
     * Synchronized so that two threads cannot each build a client and overwrite one another.
     */
    public static synchronized Retrofit getClient() {
        // A set system property wins over the resource. Retrofit rejects a base URL whose path
        // does not end in a slash, so both values need one.
        String baseUrl = System.getProperty("server.url", instance.getString(R.string.server_url));
        // The cached client is reused while its base URL, as OkHttp prints it, equals the
        // configured string. A URL written in another form, such as with an upper-case host,
        // builds a new client on each call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks on the main thread, as Retrofit gives them on a device, also when a JVM hosts the app
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        return getClient();
    }

    public void loadAppOpenAd(Activity activity) {
        // Loads in the background, and the ad lands in appOpenAd only when onAdLoaded fires. A
        // showAppOpenAd call before that finds nothing and reports false.
        InterstitialAd.load(activity, getString(R.string.admob_app_open), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves no ad, so the next show reports false at once.
                        appOpenAd = null;
                    }
                });
    }

    /** Shows the loaded app-open ad; the listener hears true once it is closed, false when none is loaded or it fails to show. */
    public void showAppOpenAd(Activity activity, AdDecisionListener listener) {
        InterstitialAd ad = appOpenAd;
        // Taken out of the field before showing, so each loaded ad is shown at most once.
        appOpenAd = null;
        if (ad == null) {
            // With no ad, the listener hears false synchronously, within this call.
            listener.onAdDecision(false);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // True arrives only after the user closes the ad, not when it first appears.
                listener.onAdDecision(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                listener.onAdDecision(false);
            }
        });
        ad.show(activity);
    }
}
