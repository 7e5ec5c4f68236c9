/*
 * Shows a list of news posts in a NewsFragment under a toolbar, with an optional native ad above
 * it. onCreate uses the posts passed in the intent under "newsPosts". When there are none, it
 * shows posts cached in a private file and also asks the server for fresh ones, whose raw body
 * replaces that cache. Both the cache file name and the request use the country code stored in the
 * "countryData" preferences, which the splash screen writes. Unless the user is ad-free, an
 * AdLoader fills the ad area through showNativeAd and populateNativeAdView, logs paid impressions,
 * and hides the area when loading fails. The held ad is destroyed when it is replaced and in
 * onDestroy.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.content.SharedPreferences;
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

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Models2.Post;
import messenger.chat.social.messenger.Models2.Posts;
import messenger.chat.social.messenger.fragments.NewsFragment;
import messenger.chat.social.messenger.network.AdConfigApi;
import messenger.chat.social.messenger.network.ApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivity extends AppUpdateActivity implements View.OnClickListener {
    NewsFragment postsFragment;
    ArrayList<Post> posts;
    FrameLayout adContainer;
    AppPreferences preferences;
    /**
     * The ad currently shown. showNativeAd sets it; the paid-event listener and onDestroy read it.
     */
    NativeAd nativeAd = null;

    /**
     * Integer division drops the milliseconds, so 1234567 ms gives 1234 seconds.
     */
    private int getUnixTimeStamp() {
        long epoch = System.currentTimeMillis() / 1000;
        return (int) epoch;
    }

    /**
     * The hashed text is the timestamp on both sides of the package name, for example
     * "T|messenger.chat.social.messenger|T". BigInteger.toString(16) drops leading zeros, so a
     * digest whose first byte is 0x0F yields 31 hex digits and the loop pads it back to 32.
     * fetchNewsPosts sends this hash together with the same timestamp, so both must come from a
     * single value.
     */
    private String getMd5Hash(Context context, int time) {
        String hashDataString = time + "|messenger.chat.social.messenger|" + time;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(hashDataString.getBytes());
            BigInteger bigInt = new BigInteger(1, hash);
            String md5 = bigInt.toString(16);

            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);

        setTitle("Top Stories");

        adContainer = findViewById(R.id.nativeAdArea);

        if (preferences == null) {
            preferences = new AppPreferences(this);
        }

        // Ad-free users get no ad request at all, and the ad container keeps its layout
        // visibility.
        if (!preferences.isAdFree()) {
            Bundle extras = new Bundle();
            boolean nonPersonalizedAds = !new AppPreferences(this).isPersonalizedAdsEnabled();
            // "npa" set to "1" is the AdMob extra that asks for non-personalized ads; it goes into
            // the request through the AdMobAdapter extras bundle.
            if (nonPersonalizedAds) {
                extras.putString("npa", "1");
            }
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native_in_feed))
                    .forNativeAd(this::showNativeAd)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e("nativead", "failedtoload" + loadAdError);
                            // Hiding the container on failure keeps an empty ad area from taking
                            // up space above the posts.
                            adContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Reads the nativeAd field that showNativeAd assigns, not the ad
                            // handed to this callback.
                            nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    Bundle bundle = new Bundle();
                                    // The ad value is logged in micros together with its currency
                                    // and precision type, as strings.
                                    bundle.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                    bundle.putString("currency", adValue.getCurrencyCode());
                                    bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    bundle.putString("adunitid", getString(R.string.admob_native_in_feed));
                                    // requireNonNull throws if the ad has no response info.
                                    bundle.putString("network", Objects.requireNonNull(nativeAd.getResponseInfo()).getMediationAdapterClassName());
                                    AnalyticsHelper.logEvent("paid_ad_impression", bundle);
                                }
                            });
                        }
                    }).withNativeAdOptions(
                            new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());

        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        posts = new ArrayList<>();
        // Posts passed in by the caller take priority; the preceding empty list is replaced by
        // whatever this extra holds, which may be null.
        posts = (ArrayList<Post>) getIntent().getExtras().getSerializable("newsPosts");
        postsFragment = new NewsFragment();
        postsFragment.setContext(this);

        // Without passed posts, the cache is shown first and the network fetch then overwrites it
        // when it returns posts.
        if (posts != null && posts.size() > 0) {
            postsFragment.setPosts(posts);
        } else {
            loadPostsFromCache();
            fetchNewsPosts();
        }
        // The fragment is added only on first creation; commitNow attaches it before onCreate
        // returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(androidx.navigation.ui.R.id.container, postsFragment).commitNow();
        }

    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy so its resources are released along with the
        // activity.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * The new ad is fully populated before it is swapped in. The previous ad is destroyed before
     * its only reference is overwritten, then the container's old view is replaced by the new one.
     */
    private void showNativeAd(NativeAd ad) {
        Log.e("nativead", "loaded");
        adContainer.setVisibility(View.VISIBLE);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_homepage_nativead, null);
        populateNativeAdView(ad, adView);
        if (nativeAd != null) nativeAd.destroy();
        nativeAd = ad;
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Reads the same file and key the splash screen writes, with the same "us" default.
     */
    public String getCountryCode() {
        SharedPreferences pref = getSharedPreferences("countryData", Context.MODE_PRIVATE);
        String countryCode = pref.getString("code", "us");
        return countryCode.toLowerCase();
    }

    /**
     * Reads the file named "news" plus the country code, for example "newsus", written by
     * fetchNewsPosts. A missing file throws, and the catch only logs it, so posts stays null.
     */
    public void loadPostsFromCache() {
        posts = null;
        try {
            InputStream inputStream = openFileInput("news" + getCountryCode());
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String receiveString = "";
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                String data = stringBuilder.toString();
                // Parses the whole file as one JSON object.
                Posts postsResult = new Gson().fromJson(data, Posts.class);
                if (posts == null) {
                    posts = new ArrayList<>();
                }
                posts.clear();
                // A count of zero leaves the fragment untouched, so it keeps whatever it already
                // shows.
                if (postsResult.count > 0) {
                    posts.addAll(postsResult.posts);
                    postsFragment.setPosts(posts);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the country code, the timestamp in seconds and its hash. The response is handled
     * asynchronously in the callback below, after onCreate has already shown any cached posts.
     */
    public void fetchNewsPosts() {
        int unixTime = getUnixTimeStamp();
        String reqHash = getMd5Hash(this, unixTime);
        Log.d("NewsActivity", "fetchAndSetNewsPosts: get news " + getCountryCode() + " unix time " + unixTime + " hash " + reqHash);
        AdConfigApi api = ApiClient.getClient().create(AdConfigApi.class);
        Call<ResponseBody> firebaseApiCall = api.getNews(getCountryCode(), String.valueOf(unixTime), reqHash);
        firebaseApiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A response with no body changes nothing on screen.
                    if (response.body() != null) {
                        String data = response.body().string();
                        Log.d("NewsActivity", "onResponse: stories data " + data);
                        // The raw body is cached before parsing, under the same name
                        // loadPostsFromCache reads; a failed write still shows the posts.
                        try (FileOutputStream outputStream = openFileOutput("news" + getCountryCode(), Context.MODE_PRIVATE)) {
                            outputStream.write(data.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        Posts postsResult = gson.fromJson(data, Posts.class);
                        // A positive count replaces the shown posts. Otherwise an empty list is
                        // set only when nothing is shown yet, so an empty reply never wipes posts
                        // already loaded from the cache.
                        if (postsResult.count > 0) {
                            posts = postsResult.posts;
                            postsFragment.setPosts(posts);
                        } else if (posts == null || posts.size() <= 0) {
                            posts = new ArrayList<>();
                            postsFragment.setPosts(posts);
                        }
                    }
                } catch (Exception e) {
                    // Any read or parse failure gives the fragment an empty list only when nothing
                    // is shown yet, and keeps existing posts otherwise.
                    try {
                        e.printStackTrace();
                        if (posts == null || posts.size() <= 0) {
                            posts = new ArrayList<>();
                            postsFragment.setPosts(posts);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (posts == null || posts.size() <= 0) {
                            posts = new ArrayList<>();
                            postsFragment.setPosts(posts);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("", "onFailure: " + t.getMessage());
                // Network failure follows the same rule: existing posts stay, and only an empty
                // screen gets an empty list.
                if (posts == null || posts.size() <= 0) {
                    posts = new ArrayList<>();
                    postsFragment.setPosts(posts);
                }

            }
        });
    }

    /**
     * Each asset view is registered on the NativeAdView before setNativeAd is called. Any
     * exception is logged, and the ad view may be left partly filled. The method returns the same
     * ad it was given.
     */
    private NativeAd populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        try {
            ImageView adIcon = adView.findViewById(R.id.ad_icon);
            Log.e("nativead", "ad body : " + nativeAd.getBody());
            NativeAd.Image icon = nativeAd.getIcon();
            adView.setIconView(adIcon);
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            // INVISIBLE rather than GONE keeps the stars' space in the layout, while a missing
            // icon or price collapses its view.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            ImageView playattribution = adView.findViewById(R.id.playAttribution);
            // The store attribution image shows only when the ad has both a price and a star
            // rating; if either is missing, it is hidden.
            if (nativeAd.getPrice() == null) {
                playattribution.setVisibility(View.GONE);
            } else if (nativeAd.getStarRating() == null) {
                playattribution.setVisibility(View.GONE);
            } else {
                playattribution.setVisibility(View.VISIBLE);
            }
            // setNativeAd comes last so the ad is bound after all asset views are registered.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nativeAd;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
