/*
 * Shows a vertical feed of posts pushed in from outside through setPosts, with up to five native
 * ads from the Google Mobile Ads SDK mixed in. onCreateView creates the ad and merged lists,
 * attaches the adapter and starts one batch of ad requests. The host may call setPosts before or
 * after that, because setPosts creates any missing list or adapter itself. Loaded ads are merged
 * into the current posts once, through mergeLoadedAdsOnce. After that, each setPosts rebuilds the
 * merged list from the posts and every ad held, and onDestroy destroys each held ad.
 */
package messenger.chat.social.messenger.fragments;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import messenger.chat.social.messenger.Adapter.PostAdapter;
import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Models2.Post;

public class NewsFragment extends Fragment {
  PostAdapter adapter;
  ArrayList<Post> posts;
  Context context;
  AdLoader adLoader;
  List<NativeAd> nativeAds;
  /**
   * Becomes true after the first merge with ads, so later ad callbacks no longer refresh the list.
   */
  boolean adsLoaded = false;
  NativeAd nativeAd = null;
  AppPreferences prefs;
  FirebaseAnalytics analytics;
  /**
   * Reused output list: buildItemsWithAds clears and refills it, so the adapter is handed the same
   * list object each time.
   */
  ArrayList<Object> mergedItems;

  private ArrayList<Object> buildItemsWithAds() {
    // With no posts there is nothing to place ads in: the adapter gets null, and nativeAds starts
    // over as an empty list.
    if (posts == null) {
      nativeAds = new ArrayList<>();
      return null;
    }

    mergedItems.clear();
    mergedItems.addAll(posts);
    // Place the first ad at index 2, then one in every third slot
    try {
      int offset = 2;
      for (NativeAd ad : nativeAds) {
        mergedItems.add(offset, ad);
        offset += 3;
      }
    } catch (Exception ignored) {
    }

    return mergedItems;
  }

  /**
   * Runs setPosts once, when the loader has no more requests pending and some ads loaded. Ads
   * arriving later are stored but shown only on the next setPosts call. While posts is still null
   * the ads are kept in nativeAds, and the first setPosts with posts merges them.
   */
  private void mergeLoadedAdsOnce() {
    if (!adLoader.isLoading() && !adsLoaded && posts != null && !nativeAds.isEmpty()) {
      setPosts(posts);
      adsLoaded = true;
    }
  }

  public void loadNativeAd() {
    // The unit id comes from string resources, and the paid-event reports below log the same id.
    adLoader =
            new AdLoader.Builder(context, getString(R.string.admob_news_fragment_native))
                    .forNativeAd(
                            new NativeAd.OnNativeAdLoadedListener() {
                              @Override
                              public void onNativeAdLoaded(@NonNull NativeAd nativeAd2) {
                                nativeAd = nativeAd2;
                                nativeAds.add(nativeAd2);

                                mergeLoadedAdsOnce();
                              }
                            })
                    .withAdListener(
                            new AdListener() {
                              @Override
                              public void onAdClicked() {
                                // analytics is normally set in onCreateView; this check covers a
                                // click that arrives before that.
                                if (analytics == null)
                                  analytics = FirebaseAnalytics.getInstance(context);
                                Bundle bundle = new Bundle();
                                bundle.putString("app_version", "1.2.6");
                                bundle.putString("type", "native");
                                bundle.putString("ad_unit_name", "newsfeed_native_ad");
                                analytics.logEvent("clicked_ad", bundle);
                              }

                              @Override
                              public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                // The batch's last response failed: merge the ads that did load.
                                mergeLoadedAdsOnce();
                              }

                              @Override
                              public void onAdLoaded() {
                                super.onAdLoaded();
                                // Loops over the whole list, so ads that already had a paid-event
                                // listener get one set again. Each report carries the value in
                                // micros, the currency, the precision, the unit id and the
                                // mediation adapter class.
                                for (NativeAd ad : nativeAds)
                                  ad.setOnPaidEventListener(
                                        adValue -> {
                                          Bundle extras = new Bundle();
                                          extras.putString(
                                                  "valuemicros", String.valueOf(adValue.getValueMicros()));
                                          extras.putString("currency", adValue.getCurrencyCode());
                                          extras.putString(
                                                  "precision", String.valueOf(adValue.getPrecisionType()));
                                          extras.putString(
                                                  "adunitid", getString(R.string.admob_news_fragment_native));
                                          ResponseInfo responseInfo = ad.getResponseInfo();
                                          extras.putString(
                                                  "network", Objects.requireNonNull(responseInfo).getMediationAdapterClassName());
                                          AnalyticsHelper.logEvent("paid_ad_impression", extras);
                                        });
                              }
                            })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

    // Premium users never send a request, so no ads load and the feed shows posts only.
    if (prefs == null) prefs = new AppPreferences(context);
    if (!prefs.isPremium()) {
      Bundle extras = new Bundle();
      // Users who have not allowed personalized ads get the npa=1 extra, which asks AdMob for
      // non-personalized ads.
      if (!new AppPreferences(context).isPersonalizedAdsAllowed()) {
        extras.putString("npa", "1");
      }

      AdRequest request =
              new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
      // Requests five ads in one batch. Each success reaches onNativeAdLoaded and each failure
      // reaches onAdFailedToLoad, and both paths try the merge.
      adLoader.loadAds(request, 5);
    }
  }

  /**
   * Lets the host supply a context before attach; onAttach overwrites it later.
   */
  public void setContext(Context context) {
    this.context = context;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    this.context = context;
    super.onAttach(context);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_news, container, false);

    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

    // Falls back to getContext() when neither setContext nor onAttach has set a context.
    if (this.context == null) {
      this.context = getContext();
    }

    analytics = FirebaseAnalytics.getInstance(context);

    // New empty lists are created each time the view is created, so ads held for an earlier view
    // are not merged into this one.
    nativeAds = new ArrayList<>();
    mergedItems = new ArrayList<>();

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);

    // An adapter created earlier by setPosts is kept, so posts pushed before the view existed are
    // still shown.
    if (adapter == null) {
      adapter = new PostAdapter(context);
    }

    recyclerView.setAdapter(adapter);

    loadNativeAd();

    return view;
  }

  @Override
  public void onDestroy() {
    if (nativeAds != null) for (NativeAd ad : nativeAds) ad.destroy();
    super.onDestroy();
  }

  /**
   * Safe to call before onCreateView because it creates the missing lists and adapter first.
   * mergeLoadedAdsOnce also calls it again with the same posts, to rebuild the list with ads.
   */
  public void setPosts(ArrayList posts) {
    if (nativeAds == null) {
      nativeAds = new ArrayList<>();
    }

    if (mergedItems == null) {
      mergedItems = new ArrayList<>();
    }

    this.posts = posts;

    if (adapter == null) {
      adapter = new PostAdapter(context);
    }

    adapter.setItems(buildItemsWithAds());

    if (this.posts == null) {
      // Logged at error level under the tag numberofposts; the count is 0 when posts is null.
      Log.e("numberofposts", "0");
    } else {
      Log.e("numberofposts", this.posts.size() + "");
    }
  }
}
