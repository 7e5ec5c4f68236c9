/*
 * Shows a three-column grid of games and, unless the user is ad-free, a native ad above it.
 * onCreate starts the ad load, builds the grid, then fills it from a cache file in app storage or,
 * when that file is absent and the network is up, through fetchGames, which also writes that
 * cache. The ad loader hands each ad to showNativeAd, which fills a fresh view through
 * populateNativeAdView and keeps the ad in the nativeAd field so onAdLoaded, the paid-event logger
 * and onDestroy can reach it. Tapping a game opens it in WebviewApps.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Adapter.GamesGridAdapter;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.GameApi;
import messenger.chat.social.messenger.Helper.GameCache;
import messenger.chat.social.messenger.Helper.Messenger;
import messenger.chat.social.messenger.Models.Game;
import messenger.chat.social.messenger.Models.GameResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with the grid adapter so game taps reach onGameClick, and as a
 * View.OnClickListener whose onClick goes back.
 */
public class GamesActivity extends AppUpdateActivity implements View.OnClickListener, GamesGridAdapter.OnGameClickListener {
    RecyclerView gamesRecyclerView;
    GridLayoutManager gridLayoutManager;
    GamesGridAdapter gamesAdapter;
    List<Game> games;
    AppPreferences adHelper;
    /**
     * Holds the ad currently on screen; showNativeAd destroys the previous one before replacing
     * it, and onDestroy destroys the last one.
     */
    NativeAd nativeAd=null;
    FrameLayout nativeAdArea;
    FirebaseAnalytics analytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        AnalyticsHelper.init(this);
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle launchBundle = new Bundle();
        launchBundle.putString("app_version","1.2.6");

        analytics.logEvent("game_activity_opened", launchBundle);
        nativeAdArea = findViewById(R.id.nativeAdArea);
        // The field starts null, so each new activity instance creates its preferences object
        // here.
        if(adHelper == null) {
            adHelper = new AppPreferences(this);
        }
        if(!adHelper.isAdFree()) {
            Bundle extras = new Bundle();
            // Without personalized-ads consent, an "npa" value of "1" asks the ads SDK for
            // non-personalized ads; the bundle is attached to the request below.
            if(!new AppPreferences(this).hasPersonalizedAdsConsent()){
                extras.putString("npa","1");
            }
            AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_inner))
                    .forNativeAd(this::showNativeAd)
                    .withAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad (@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Log.e("nativead","failedtoload"+adError);
                            // Hiding the area on failure keeps an empty frame from sitting above
                            // the grid.
                            nativeAdArea.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Reads the nativeAd field that showNativeAd set from the forNativeAd
                            // callback; each revenue report from the ad goes to
                            // logPaidAdImpression.
                            nativeAd.setOnPaidEventListener(adValue -> {
                                logPaidAdImpression(adValue);
                            });
                        }


                        @Override
                        public void onAdClicked(){
                            if(analytics == null) {
                                analytics = FirebaseAnalytics.getInstance(GamesActivity.this);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("app_version","1.2.6");
                            bundle.putString("type","native");
                            bundle.putString("ad_unit_name","all_social_activity_native_banner");
                            analytics.logEvent("clicked_ad", bundle);
                        }

                        private void logPaidAdImpression(AdValue adValue) {
                            Bundle loggingBundle = new Bundle();
                            // The SDK reports the value in micros, so 1500 means 0.0015 of the
                            // currency unit; it is logged as text, unconverted.
                            loggingBundle.putString("valuemicros",String.valueOf(adValue.getValueMicros()));
                            loggingBundle.putString("currency",adValue.getCurrencyCode());
                            loggingBundle.putString("precision",String.valueOf(adValue.getPrecisionType()));
                            loggingBundle.putString("adunitid",getResources().getString(R.string.admob_native_inner));
                            // Records which mediation adapter class served the ad, taken from the
                            // ad's response info.
                            loggingBundle.putString("network",nativeAd.getResponseInfo().getMediationAdapterClassName());
                            AnalyticsHelper.logEvent("paid_ad_impression", loggingBundle);
                        }

                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            // The extras are keyed by AdMobAdapter so the npa flag reaches that network with the
            // request.
            adLoader.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow; a tap on it goes through onSupportNavigateUp, which goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gamesRecyclerView = findViewById(R.id.recyclerView);
        gamesRecyclerView.setHasFixedSize(true);
        gamesRecyclerView.setNestedScrollingEnabled(false);
        // Three columns, so for example 10 games fill rows of 3, 3, 3 and 1.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gamesRecyclerView.setLayoutManager(gridLayoutManager);
        //setup game list adapter
        games = new ArrayList<>();
        // The grid starts empty so it is attached before any data arrives; both load paths below
        // replace this adapter.
        gamesAdapter = new GamesGridAdapter(this, games);
        gamesRecyclerView.setAdapter(gamesAdapter);
        //load the games list from the cache file, else fetch it when online
        if(new File(getFilesDir() + "/cache").exists()) {
            try {
                // Swaps in the cached list with a new adapter that has this activity as listener,
                // so taps reach onGameClick.
                games = GameCache.readGames("cache", this);
                gamesAdapter = new GamesGridAdapter(this, games);
                gamesAdapter.setListener(this);
                gamesRecyclerView.setAdapter(gamesAdapter);
            } catch (Exception ignored){
                // Any read error falls back to a network fetch, without the availability check the
                // other branch makes.
                fetchGames();
            }
        } else {
            if(GameCache.isNetworkAvailable(this)) {
                fetchGames();
            }
        }

    }

    /**
     * Runs the request asynchronously; the callback later saves the result and swaps in a new
     * adapter on the same games list.
     */
    void fetchGames() {
        GameApi gameApi = Messenger.getClient().create(GameApi.class);
        Map<String, String> params = new HashMap<>();
        // Fixed query parameters, passed as a map to GameApi.getGames.
        params.put("id", "rJ5ZZe3AjSl");
        params.put("appendParams", "true");
        gameApi.getGames(params).enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
                // A null body, like a call to onFailure, changes nothing, so the grid keeps
                // whatever it showed.
                if (response.body() != null) {
                    try {
                        try {
                            // Saving sits in its own try so a failed write still lets the games be
                            // shown.
                            GameCache.saveGames(Arrays.asList(response.body().getGames()), GamesActivity.this, "cache");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // getGames returns an array; it is wrapped as a list and appended to the
                        // list the activity already holds.
                        games.addAll(Arrays.asList(response.body().getGames()));
                        gamesAdapter = new GamesGridAdapter(GamesActivity.this, games);
                        gamesAdapter.setListener(GamesActivity.this);
                        gamesRecyclerView.setAdapter(gamesAdapter);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GameResponse> call, Throwable t) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Frees the last ad before the activity goes.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Called by the loader for each loaded ad. It shows the area, inflates and fills a new view,
     * destroys the previous ad, stores the new one and then makes the new view the area's only
     * child.
     */
    private void showNativeAd(NativeAd ad) {
        Log.e("nativead","loaded");
        nativeAdArea.setVisibility(View.VISIBLE);
        NativeAdView nativeAdView = (NativeAdView) this.getLayoutInflater().inflate(R.layout.layout_homepage_nativead, null);
        populateNativeAdView(ad, nativeAdView);
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = ad;
        nativeAdArea.removeAllViews();
        nativeAdArea.addView(nativeAdView);
    }

    /**
     * Binds each asset to its view; missing optional assets hide their views: icon and price use
     * GONE, while the rating uses INVISIBLE and keeps its space. setNativeAd comes last, after
     * every asset view is registered. Any exception is printed and the ad passed in is returned as
     * is.
     */
    private NativeAd populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        try {
            ImageView ad_icon=nativeAdView.findViewById(R.id.ad_icon);
            Log.e("nativead","ad body : "+nativeAd.getBody());

            NativeAd.Image icon = nativeAd.getIcon();

            nativeAdView.setIconView(ad_icon);

            if (icon == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            nativeAdView.setStarRatingView((RatingBar) nativeAdView.findViewById(R.id.ad_stars));
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());

            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            if (nativeAd.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(View.GONE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            // The attribution image shows only when both price and rating exist; for example, a
            // price with a null rating hides it.
            ImageView img=nativeAdView.findViewById(R.id.playAttribution);

            if (nativeAd.getPrice() != null && nativeAd.getStarRating() != null) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }

            nativeAdView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nativeAd;
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onGameClick(Object item) {
        Intent intent = new Intent(GamesActivity.this, WebviewApps.class);
        // The adapter passes an Object, which is cast to Game here.
        Game g = (Game) item;
        intent.putExtra("url", g.getGameUrl());
        intent.putExtra("name", g.gameNames.englishName);
        // These extras tell WebviewApps to open the game URL with its toolbar hidden and banner ad
        // off.
        intent.putExtra("hideToolbar",true);
        intent.putExtra("bannerAdEnabled",false);
        startActivity(intent);
    }
}
