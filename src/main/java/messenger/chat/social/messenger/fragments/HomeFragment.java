package messenger.chat.social.messenger.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import allinone.social.smart.lite.app.R;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import messenger.chat.social.messenger.Activities.FbWebViewActivity;
import messenger.chat.social.messenger.Activities.FreeApps;
import messenger.chat.social.messenger.Activities.GamesActivity;
import messenger.chat.social.messenger.Activities.NewMainActivity;
import messenger.chat.social.messenger.Activities.NewsActivity;
import messenger.chat.social.messenger.Activities.ShoppingAppsActivity;
import messenger.chat.social.messenger.Activities.WebViewActivity;
import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Adapter.NewsAdapter;
import messenger.chat.social.messenger.Adapter.RandomPagerAdapter;
import messenger.chat.social.messenger.Adapter.ShoppingAdapter;
import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.AppInfoUtils;
import messenger.chat.social.messenger.Helper.AppsDatabaseHelper;
import messenger.chat.social.messenger.Helper.Messenger;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models.AdModels.AdItem;
import messenger.chat.social.messenger.Models.LauncherApp;
import messenger.chat.social.messenger.Models.PromoItem;
import messenger.chat.social.messenger.Models.SocialApp;
import messenger.chat.social.messenger.Models2.Post;
import messenger.chat.social.messenger.Models2.Posts;
import messenger.chat.social.messenger.Models2.Store;
import messenger.chat.social.messenger.Models2.Stores;
import messenger.chat.social.messenger.adapters.AppsGridAdapter;
import messenger.chat.social.messenger.adapters.LauncherAppsAdapter;
import messenger.chat.social.messenger.ads.NativeAdLayout;
import messenger.chat.social.messenger.ads.PlusNativeAdLayout;
import messenger.chat.social.messenger.network.AdConfigApi;
import messenger.chat.social.messenger.network.ApiClient;
import messenger.chat.social.messenger.chatcurtain.ChatCurtainUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PromoClickListener so the pager adapter can report taps to onPromoClick, and
 * IBillingHandler so the billing processor built at the end of onViewCreated reports its events to
 * this fragment.
 */
public class HomeFragment extends Fragment implements RandomPagerAdapter.PromoClickListener, BillingProcessor.IBillingHandler {
    View rootView;
    AppPreferences appPrefs;
    private ViewPager randomPager;
    private RandomPagerAdapter randomPagerAdapter = null;
    /**
     * Static, so the current promo page is shared by every instance of this fragment and survives
     * its re-creation; onResume jumps the pager back to it.
     */
    private static int pagerIndex;
    /**
     * loadDynamicAds replaces this list before the pager adapter is built, and the remote-config
     * callback appends to it. The auto-scroll runnable and the page listener read refresh rates
     * from it.
     */
    private ArrayList<PromoItem> promoItems;
    ScrollView nestedScrollView;
    private CardView socialDownloadLayout;
    /**
     * Price strings set by setIapPrice: the store price as given, the derived pre-discount price,
     * and the discount label. They stay empty until billing has delivered a price.
     */
    String iapPriceFormatted;
    String iapPriceRaw;
    String iapDiscountText;
    TextView originalPriceTv, finalPriceTv, percentageOffTv;
    LinearLayout iapLayout;

    /**
     * True once the news see-all text has been fully on screen. It resets only when the text
     * leaves the screen entirely, so each reappearance triggers one news fetch.
     */
    boolean buttonFullyVisible;
    /**
     * Last native ad placed into any of the four ad slots; the paid-event listeners attached in
     * onAdLoaded read it.
     */
    private NativeAd currentNativeAd;
    private FirebaseAnalytics analytics;
    LinearLayout topHomeNative;
    /*Explore cards*/
    LinearLayout randomChatLayout, chatMaskLayout, allSocialLayout, gamesOpenerLayout, storiesLayout, messagesOpenerLayout;
    RelativeLayout joinTelegramLayout;
    /*Social apps*/
    ArrayList<Object> topSocialApps, socialAppsItems;
    /**
     * Shows socialAppsItems, a mixed list of NativeAdLayout icons and SocialApp entries, in a
     * four-column grid.
     */
    AppsGridAdapter socialAppsAdapter;
    RelativeLayout singleMessengerLayout;
    RecyclerView socialAppsRecycler;
    /*Launcher Apps*/
    ArrayList<LauncherApp> launcherApps;
    RecyclerView launcherRecycler;
    LauncherAppsAdapter launcherAdapter;
    TextView totalUsedText;
    ImageView telegramShareImage;
    /*News*/
    ArrayList<Post> newsPosts;
    RecyclerView newsRecycler;
    NewsAdapter newsAdapter;
    TextView seeAllNewsText;
    /*Messenger Plus*/
    LinearLayout messengerPlusSection, feedOpenerLayout, friendsOpenerLayout, searchOpenerLayout;
    LinearLayout adUnitHolder;
    /*Ad views*/
    FrameLayout adUnitHolderFrame, nativeAdArea1, nativeAdArea2, nativeAdArea3, adUnitHolderFrameExplore;
    /*Shopping*/
    ArrayList<Store> shoppingStores;
    RecyclerView shoppingRecycler;
    ShoppingAdapter shoppingAdapter;
    TextView seeAllShoppingText;
    LinearLayout shoppingParent;
    /*Ads*/
    ArrayList<AdItem> adItems;
    EditText searchField;
    private AppsDatabaseHelper appsDatabaseHelper;
    PlusNativeAdLayout plusNativeAdLayout;
    /*Ad icons*/
    NativeAdLayout iconAdUnitOne, iconAdUnitTwo;
    private SharedPreferences prefs;
    LinearLayout gamesCard, feedsCard, reelsCard, hashtagGenerator, captionGenerator, toonGenerator;
    private ImageView socialDownloadImage;
    // Use Handler to start recurring task
    private Handler handler;
    FirebaseRemoteConfig remoteConfig;
    String socialAppsJson;
    String dynamicAdsJson;
    private String TAG = "NewHomeFragment";
    private Context context;
    //auto scroll config
    private long refreshDelay = 45000;//default


    /**
     * Advances the promo pager one page per tick and wraps from the last page to the first: with 3
     * pages, index 2 becomes 0 and index 0 becomes 1. It then re-posts itself after refreshDelay
     * milliseconds and reloads the ad slots. If promoItems is empty, get(0) throws before the
     * re-post, and the catch ends the chain until onResume posts it again.
     */
    Runnable autoScrollRunnable = new Runnable() {
        public void run() {
            try {
                if (randomPagerAdapter.getCount() - 1 == pagerIndex) {
                    pagerIndex = 0;
                } else {
                    pagerIndex++;
                }
                refreshDelay = promoItems.get(0).getRefreshRate();
                randomPager.setCurrentItem(pagerIndex, true);
                // Re-post with the current refresh delay
                handler.postDelayed(this, refreshDelay);
                // Runs on every tick, so while the fragment is resumed all four native slots
                // request fresh ads once per refresh period.
                refreshAdViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Gives the lists and price strings non-null starting values, so getStores and the shopping
     * section can read shoppingStores before fetchShoppingStores replaces it.
     */
    public HomeFragment() {
        adItems = new ArrayList<>();
        shoppingStores = new ArrayList<>();
        iapPriceFormatted = "";
        iapPriceRaw = "";
        iapDiscountText = "";
        buttonFullyVisible = false;
    }

    /**
     * Only inflates the layout. Every view lookup and listener is wired in onViewCreated, which
     * receives this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    /**
     * Removes the pending auto-scroll post, so the pager stops advancing and reloading ads while
     * the fragment is not resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Destroys the icon ad layouts and refetches the stores, then fetches news, every time
            // the fragment comes back to the foreground.
            refreshAds();
            fetchNewsPosts();
            appsDatabaseHelper = AppsDatabaseHelper.getInstance(getContext());
            // Recomputes the launch total from the database, because launches made while the
            // fragment was away change it.
            totalUsedText.setText("Total Used: " + appsDatabaseHelper.getTotalClicks(AppsDatabaseHelper.getInstance(getContext())) + "X");
            // Restarts the auto-scroll chain that onPause stopped, using the last known delay.
            handler.postDelayed(autoScrollRunnable, refreshDelay);
            // Restores the page held in the static pagerIndex, which may have been set by an
            // earlier instance.
            randomPager.setCurrentItem(pagerIndex, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of setup matters here. loadDynamicAds must run before the pager adapter is built,
     * because it replaces promoItems. handler must exist before onResume posts to it. The sections
     * are then wired one by one, ads are loaded or cleared according to the ad-free flag, and a
     * billing processor is created with this fragment as its handler.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // requireContext throws if the fragment is detached. The stored context is used afterwards
        // by the click handlers and the network callbacks.
        context = requireContext();
        rootView = v;
        appPrefs = new AppPreferences(context);
        prefs = Messenger.getPreferences();
        appsDatabaseHelper = AppsDatabaseHelper.getInstance(getContext());
        AnalyticsHelper.init(getContext());

        remoteConfig = FirebaseRemoteConfig.getInstance();
        //Analytics
        FirebaseAnalytics analyticsInstance = FirebaseAnalytics.getInstance(context);
        Bundle launchBundle = new Bundle();
        launchBundle.putString("screen", "Home Fragment");
        // Logs a launch event tagged with this screen's name; the screen-view call below logs the
        // same name through ChatCurtainUtils.
        analyticsInstance.logEvent("activity_launch", launchBundle);

        HashMap<String, Object> screenViewProperties = new HashMap<>();
        screenViewProperties.put("screen_name", "Home Fragment");
        ChatCurtainUtils.logScreenView(getActivity(), "Screen View", screenViewProperties);

        //iap view
        iapLayout = rootView.findViewById(R.id.iapLayout);
        // The price banner starts hidden, and setIapPrice only fills in its text and click
        // handler.
        iapLayout.setVisibility(View.GONE);

        //setup scrollview
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        randomPager = rootView.findViewById(R.id.randomPager);
        gamesCard = rootView.findViewById(R.id.games_card);
        feedsCard = rootView.findViewById(R.id.feeds_card);
        reelsCard = rootView.findViewById(R.id.reels_card);
        hashtagGenerator = rootView.findViewById(R.id.hash_tag_generator);
        captionGenerator = rootView.findViewById(R.id.caption_generator);
        toonGenerator = rootView.findViewById(R.id.toon_generator);
        socialDownloadImage = rootView.findViewById(R.id.social_download_image_container);
        socialDownloadLayout = rootView.findViewById(R.id.social_download_layout);
        nativeAdArea1 = rootView.findViewById(R.id.nativeAdArea1);
        nativeAdArea2 = rootView.findViewById(R.id.nativeAdArea2);
        nativeAdArea3 = rootView.findViewById(R.id.nativeAdArea3);

        // The downloader card stays hidden until its image really loads, so a broken banner is
        // never shown.
        socialDownloadLayout.setVisibility(View.GONE);
        // The image link comes from app preferences and falls back to a built-in default.
        final String imageLink = appPrefs.getString("SOCIAL_DOWNLOADER_IMAGE_LINK", "https://i.imgur.com/uFgZq71.png");

        Log.d(TAG, "onViewCreated: image url " + imageLink);

        // DiskCacheStrategy.ALL caches both the source image and the resized result on disk, so
        // later launches can show the banner without downloading it again.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide tries first. If it fails, the listener retries through Picasso, and only that
        // retry's success makes the card visible.
        Glide.with(context)
                .load(imageLink).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The Picasso retry only runs when the link is non-empty.
                        if (!imageLink.isEmpty())
                            Picasso.get().load(imageLink).into(socialDownloadImage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    socialDownloadLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    socialDownloadLayout.setVisibility(View.GONE);
                                }
                            });

                        // Hides the card right away. The Picasso callback may show it again later,
                        // when its own load finishes.
                        socialDownloadLayout.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        socialDownloadLayout.setVisibility(View.VISIBLE);
                        // Returning false lets Glide put the drawable into the target as usual.
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(socialDownloadImage);

        gamesCard.setOnClickListener(view -> onGamesCardClick(view));
        socialDownloadImage.setOnClickListener(view -> onDownloaderBannerClick(view));

        // SHOW_FEED_TABS defaults to true, so the feed and reels cards show unless that preference
        // has been turned off.
        if (appPrefs.getBoolean("SHOW_FEED_TABS", true)) {
            feedsCard.setVisibility(View.VISIBLE);
            reelsCard.setVisibility(View.VISIBLE);
        } else {
            feedsCard.setVisibility(View.GONE);
            reelsCard.setVisibility(View.GONE);
        }

        feedsCard.setOnClickListener(view -> onFeedsCardClick(view));
        reelsCard.setOnClickListener(view -> onReelsCardClick(view));
        hashtagGenerator.setOnClickListener(view -> onHashtagGeneratorClick(view));
        captionGenerator.setOnClickListener(view -> onCaptionGeneratorClick(view));
        toonGenerator.setOnClickListener(view -> onToonGeneratorClick(view));

        // Resets promoItems and starts the remote-config fetch that may add the remote promo page
        // later.
        loadDynamicAds();

        // The adapter receives the list object that loadDynamicAds just created, which is still
        // empty at this point.
        randomPagerAdapter = new RandomPagerAdapter(
                requireContext(),
                this,
                promoItems);

        // Created here on the main thread, before onResume posts autoScrollRunnable to it.
        handler = new Handler();
        randomPager.setAdapter(randomPagerAdapter);

        randomPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Takes the selected page's refresh rate as the delay for the next auto-scroll
                // post, and records the page so auto-scroll continues from it after a manual
                // swipe.
                refreshDelay = promoItems.get(position).getRefreshRate();
                pagerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Network-driven: setupShopping runs from the request's callbacks, not here.
        fetchShoppingStores();
        setupSearch();
        setupMessengerPlus();
        setupSocialApps();
        setupTelegramViews();
        setupExploreCards();
        setupLauncherApps();
        setupNews();
        // One Rect is taken from the scroll view's hit rect and reused by every scroll event,
        // because getLocalVisibleRect writes into it each time.
        Rect scrollBounds = new Rect();
        nestedScrollView.getHitRect(scrollBounds);

        // View.setOnScrollChangeListener needs API 23. Older devices fetch news immediately
        // instead of waiting for the see-all text to appear on screen.
        if (Build.VERSION.SDK_INT >= 23) {
            nestedScrollView.setOnScrollChangeListener((v18, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(scrollBounds, v18, scrollX, scrollY, oldScrollX, oldScrollY));
        } else {
            fetchNewsPosts();
        }
        // Ad-free users get their four ad frames emptied and the price banner hidden, instead of
        // sending ad requests.
        if (!appPrefs.isAdFree()) {
            loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea1);
            loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea2);
            loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea3);
            loadTopNativeAd();
        } else {
            nativeAdArea1 = rootView.findViewById(R.id.nativeAdArea1);
            nativeAdArea2 = rootView.findViewById(R.id.nativeAdArea2);
            nativeAdArea3 = rootView.findViewById(R.id.nativeAdArea3);

            topHomeNative = rootView.findViewById(R.id.top_home_native);

            nativeAdArea1.removeAllViews();
            nativeAdArea2.removeAllViews();
            nativeAdArea3.removeAllViews();
            topHomeNative.removeAllViews();

            iapLayout = v.findViewById(R.id.iapLayout);
            iapLayout.setVisibility(View.GONE);
        }
        // Stored in a static field of NewMainActivity so other screens can reach the same
        // processor; its callbacks arrive in this fragment.
        NewMainActivity.billingProcessor = BillingProcessor.newBillingProcessor(requireContext(), getResources().getString(R.string.billing_id), this);
        NewMainActivity.billingProcessor.Q();
    }

    /**
     * Marks the app ad-free, rebuilds every section through reloadAds so the ad views are dropped,
     * and logs iap_completed. Any failure, such as requireActivity throwing on a detached
     * fragment, is printed and ignored.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {
        try {
            NewMainActivity.restartAfterPurchase(true, requireActivity());
            // appPrefs can still be null if this callback arrives before onViewCreated has run.
            if (appPrefs == null) appPrefs = new AppPreferences(requireContext());
            appPrefs.setAdFree(true);
            reloadAds();
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(requireContext());
            }
            analytics.logEvent("iap_completed", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d(TAG, "onBillingError: " + errorCode + "error msg " + error);
        // Error code 7 takes the same ad-free path as a completed purchase. Every other code only
        // logs iap_purchase_error.
        if (errorCode == 7) {
            try {
                NewMainActivity.restartAfterPurchase(true, requireActivity());
                if (appPrefs == null) appPrefs = new AppPreferences(requireContext());
                appPrefs.setAdFree(true);
                reloadAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(requireContext());
                }
                analytics.logEvent("iap_purchase_error", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs its work on a new background thread and sends every view change back with
     * runOnUiThread. A non-null remove_ads purchase record triggers the ad-free path. The SKU
     * details are then requested, and when the static list holds any entries, the first one's
     * price is shown with a currency symbol taken from the network country.
     */
    @Override
    public void onBillingInitialized() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "run: onBillingInitialized");
                    NewMainActivity.billingProcessor.W(new BillingProcessor.t() {
                        @Override
                        public void a() {
                        }

                        @Override
                        public void b() {
                        }
                    });

                    // A non-null record leads to the ad-free path below. Null leads only to the
                    // NOT PURCHASED log line.
                    PurchaseInfo purchaseInfo = NewMainActivity.billingProcessor.F("remove_ads");
                    if (purchaseInfo != null) {
                        // View and preference work goes to the main thread. requireActivity throws
                        // if the fragment has been detached, and the outer catch logs it.
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    NewMainActivity.restartAfterPurchase(false, requireActivity());
                                    reloadAds();
                                    appPrefs.setAdFree(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        Log.d(TAG, "onBillingInitialized: " + purchaseInfo.d_3.a);
                        Log.d(TAG, "onBillingInitialized: " + purchaseInfo.d_3.h);
                    } else {
                        Log.d(TAG, "onBillingInitialized: NOT PURCHASED");
                    }

                    NewMainActivity.billingProcessor.H("remove_ads", new BillingProcessor.ISkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsError(String error) {

                        }

                        @Override
                        public void onSkuDetailsResponse(@Nullable List<SkuDetails> products) {

                            // Stores the response in a static field. The check below reads
                            // whatever that field holds at the moment it runs.
                            NewMainActivity.skuDetailsList = products;
                        }
                    });

                    if (NewMainActivity.skuDetailsList != null) {
                        // get(0) on an empty list throws; the outer catch logs it and the price
                        // banner stays unchanged.
                        SkuDetails skuDetails = NewMainActivity.skuDetailsList.get(0);
                        Log.d(TAG, "run: price " + skuDetails.o);

                        // Network country ISO code, "IN" when unavailable

                        TelephonyManager telephonyManager =
                                (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
                        String countryIso = "IN";
                        // An empty ISO string from getNetworkCountryIso keeps the fallback code.
                        if (telephonyManager != null && !telephonyManager.getNetworkCountryIso().isEmpty())
                            countryIso = telephonyManager.getNetworkCountryIso();

                        // Locale upper-cases the country code, so a lower-case ISO code such as de
                        // resolves to the euro, with its symbol rendered for the default locale. A
                        // code with no known currency makes Currency.getInstance throw; the outer
                        // catch logs it and no price is shown.
                        String currencySymbol = Currency.getInstance(new Locale("", countryIso))
                                .getSymbol();

                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The discount percent comes from app preferences; setIapPrice
                                    // uses it to work out the pre-discount price.
                                    setIapPrice(skuDetails.o, appPrefs.getDiscountPercent(), currencySymbol);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        Log.d(TAG, "onCreate: NULL SKU");
                    }

                } catch (Exception e) {
                    Log.e(TAG, "onCreate: " + e.getMessage());
                }
            }
        }).start();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Logs the explore click, then opens NewsActivity with the current posts as a serializable
     * extra. newsPosts can be null when nothing has loaded, and the extra then carries null.
     */
    private void onStoriesClicked(View view) {
        try {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Stories");
            AnalyticsHelper.logEvent("exploreClick", analyticsBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent newsIntent = new Intent(context, NewsActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("newsPosts", newsPosts);
        newsIntent.putExtras(extras);
        context.startActivity(newsIntent);
    }

    private void onSocialAppsSeeAllClicked(View v) {
        try {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "see All");
            AnalyticsHelper.logEvent("socialAppsClick", analyticsBundle);
            context.startActivity(new Intent(context, FreeApps.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first icon ad out of the mixed grid list with remove(Object) and redraws the grid.
     * If the icon was already removed, the list stays as it is.
     */
    private void removeAdIconOne() {
        try {
            socialAppsItems.remove(iconAdUnitOne);
            socialAppsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeAdIconTwo() {
        try {
            socialAppsItems.remove(iconAdUnitTwo);
            socialAppsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seconds since the epoch, truncated to int. It is sent with the news request and also used to
     * build that request's token.
     */
    private int getTimestampSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Opens FbWebViewActivity on the news-feed page with tab index 0. The other opener tiles use
     * tabs 1 to 3, for friends, messages and search.
     */
    private void onFacebookClick(View view) {
        Intent facebookIntent = new Intent(getActivity(), FbWebViewActivity.class);
        facebookIntent.putExtra("URL", "https://m.facebook.com/home.php");
        facebookIntent.putExtra("tab", 0);
        startActivity(facebookIntent);
    }

    // MD5 hex of "<timestamp>|<package>|<timestamp>", left-padded to 32 chars
    private String generateToken(Context tokenContext, int timestamp) {
        // Example: with timestamp 1234 the hashed input is 1234, the package name and 1234 again,
        // joined by bars. The server receives the same timestamp next to the token.
        String build = timestamp + "|messenger.chat.social.messenger|" + timestamp;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(build.getBytes());
            // Signum 1 makes the digest read as a positive number, so its hex form has no minus
            // sign.
            BigInteger digestNumber = new BigInteger(1, digest);

            String digestHex = digestNumber.toString(16);
            StringBuilder hexBuilder = new StringBuilder(digestHex);
            // toString(16) drops leading zeros. A digest whose first byte is 0x0a gives 31 hex
            // digits, and the loop adds one 0 in front to reach 32.
            while (hexBuilder.length() < 32) {
                hexBuilder.insert(0, "0");
            }
            return hexBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only wraps the checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    private void onMessagesClick(View view) {
        Intent facebookIntent = new Intent(context, FbWebViewActivity.class);
        facebookIntent.putExtra("URL", "https://m.facebook.com/messages");
        facebookIntent.putExtra("tab", 2);
        startActivity(facebookIntent);
    }

    private void onSearchClick(View view) {
        Intent facebookIntent = new Intent(context, FbWebViewActivity.class);
        facebookIntent.putExtra("URL", "https://m.facebook.com/search/?query=fb");
        facebookIntent.putExtra("tab", 3);
        context.startActivity(facebookIntent);
    }

    /**
     * When nothing has focus, a new View supplies the window token. The activity passed in must be
     * non-null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only activates the fetched values. loadSocialApps has already read social_apps by the time
     * this runs, so new values show up on a later call.
     */
    private void onSocialAppsConfigFetched(Task task) {
        if (task.isSuccessful()) {
            boolean updated = (boolean) task.getResult();
            remoteConfig.activate();

        }
    }

    private void onFriendsClick(View view) {
        Intent facebookIntent = new Intent(context, FbWebViewActivity.class);
        facebookIntent.putExtra("URL", "https://m.facebook.com/friends/center/friends/");
        facebookIntent.putExtra("tab", 1);
        context.startActivity(facebookIntent);
    }

    /**
     * Reads homepage_topads whether or not the fetch succeeded, so a failed fetch falls back to
     * the last activated or default value. Only the first entry of its data array is used, and an
     * entry whose url is the MESSENGERX promo url is skipped. Any other entry becomes a PromoItem,
     * and the pager is rebuilt around the list.
     */
    private void onDynamicAdsConfigFetched(Task task) {
        if (task.isSuccessful()) {
            boolean updated = (boolean) task.getResult();
            remoteConfig.activate();
        }
        dynamicAdsJson = remoteConfig.getString("homepage_topads");
        Log.d(TAG, "loadDynamicAds: remote data " + dynamicAdsJson);

        if (dynamicAdsJson != null) {

            try {
                JSONObject jsonObject = new JSONObject(dynamicAdsJson);
                // Expects an object with a data array. A missing key or an empty array throws
                // JSONException, which is caught below, and the pager stays as it was.
                JSONObject data = jsonObject.getJSONArray("data").getJSONObject(0);
                String url = data.getString("url");
                if (!url.equals("mpro://MESSENGERX")) {
                    String type = data.getString("type");
                    String imageurl = data.getString("imageurl");
                    // refresh_rate is read as an int and becomes this page's auto-scroll delay in
                    // milliseconds.
                    int refreshRate = data.getInt("refresh_rate");

                    PromoItem promoItem = new PromoItem(url, type, imageurl, refreshRate);
                    // Appends to the same list that the first adapter received. A new adapter is
                    // still built so the pager picks up the new count.
                    promoItems.add(promoItem);

                    randomPagerAdapter = new RandomPagerAdapter(
                            requireContext(),
                            this,
                            promoItems);

                    handler = new Handler();
                    randomPager.setAdapter(randomPagerAdapter);

                    // This listener is added next to the one from onViewCreated, which stays
                    // registered on the same pager, so selecting a page still updates refreshDelay
                    // through that first listener.
                    randomPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            pagerIndex = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "loadDynamicAds: remote data " + dynamicAdsJson);
    }

    /**
     * Called by the listener on plusNativeAdLayout. It hides the ad frame and gives the search and
     * friends tiles equal weight with 5dp margins, the same layout setupMessengerPlus uses for
     * ad-free users.
     */
    private void adjustPlusSectionLayout() {
        try {
            adUnitHolderFrame.setVisibility(View.GONE);
            // Converts 5dp to pixels for this screen and truncates the result: at density 2.75 it
            // gives 13.75, cast to 13.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
            // adjust the opener tiles without the ad slot
            LinearLayout.LayoutParams updatedParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            // Both tiles share one params object. Width 0 with weight 1 splits the row's free
            // space evenly among the weighted siblings.
            updatedParams.setMargins(margin, margin, margin, margin);
            searchOpenerLayout.setLayoutParams(updatedParams);
            friendsOpenerLayout.setLayoutParams(updatedParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Show native ad in frame*/

    private void showNativeAdInFrame(FrameLayout adLayout, NativeAd nativeAd) {
        // Inflates the ad view without a parent, fills it, then puts it in place of whatever the
        // frame held, so repeated loads never stack views.
        Log.e("nativead", "loaded");
        try {
            adLayout.setVisibility(View.VISIBLE);

            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_homepage_nativead_feed, null);
            NativeAd nativeAdLayout = populateNativeAdView(nativeAd, adView);
            // Kept for the paid-event listener that onAdLoaded attaches.
            currentNativeAd = nativeAdLayout;

            // Show native ad in its frame
            adLayout.removeAllViews();
            adLayout.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same hand-off to NewsActivity as onStoriesClicked, without the analytics event.
     */
    private void onSeeAllNewsClicked(View view) {

        Intent newsIntent = new Intent(context, NewsActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("newsPosts", newsPosts);
        newsIntent.putExtras(extras);
        context.startActivity(newsIntent);
    }

    /**
     * The same steps as showNativeAdInFrame, using the top layout. loadTopNativeAd sets
     * topHomeNative before its loader can deliver an ad.
     */
    private void showTopNativeAd(NativeAd nativeAd) {
        Log.e("nativead", "loaded");
        try {

            topHomeNative.setVisibility(View.VISIBLE);

            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.home_top_nativead, null);
            NativeAd nativeAdLayout = populateNativeAdView(nativeAd, adView);
            currentNativeAd = nativeAdLayout;

            // Show native ad in its frame
            topHomeNative.removeAllViews();
            topHomeNative.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the send action. Returning true consumes that action even when the text is
     * blank, and in that case only the keyboard hides.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            hideKeyboard(getActivity());
            if (!searchField.getText().toString().trim().isEmpty()) {
                try {
                    Bundle analyticsBundle = new Bundle();
                    analyticsBundle.putString("query-smartSocial-allinone.social.smart.lite.app", searchField.getText().toString());
                    AnalyticsHelper.logEvent("searchClick", analyticsBundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The trimmed query is percent-encoded: cats & dogs becomes cats%20%26%20dogs. The
                // analytics event above logs the untrimmed text.
                String searchUrl = "https://www.google.com/search?q=" + Uri.encode(searchField.getText().toString().trim());
                Intent browserIntent = new Intent(getActivity(), WebviewApps.class);
                browserIntent.putExtra("url", searchUrl);
                browserIntent.putExtra("name", "Google search");
                browserIntent.putExtra("hideNavigation", true);
                browserIntent.putExtra("bannerAdEnabled", false);
                // Clears the field and drops its focus before leaving, so it is empty when the
                // user comes back.
                searchField.getText().clear();
                searchField.clearFocus();
                startActivity(browserIntent);
            }
            return true;
        }
        return false;
    }

    /**
     * Switches the host activity to tab 3 through openTabDelayed. The cast throws
     * ClassCastException if the host is a different activity.
     */
    private void onGamesCardClick(View view) {
        ((NewMainActivity) requireActivity()).openTabDelayed(3);
    }

    /**
     * Passes the current stores list, possibly empty, as a serializable extra.
     */
    private void onSeeAllShoppingClick(View v) {
        Intent shoppingIntent = new Intent(context, ShoppingAppsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("stores", shoppingStores);
        shoppingIntent.putExtras(bundle);
        context.startActivity(shoppingIntent);
    }

    /**
     * Logs the banner tap, then opens the same tab 3 as the games card.
     */
    private void onDownloaderBannerClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("status-smartSocial-allinone.social.smart.lite.app", "true");
        AnalyticsHelper.logEvent("socialDownloaderBanner", bundle);
        ((NewMainActivity) requireActivity()).openTabDelayed(3);
    }

    /**
     * Builds a Custom Tab with the primary colour, the page title and fade animations, and pins it
     * to a single browser package. If launching throws, the error is printed and nothing opens.
     */
    private void openCustomTab(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int colorInt = ContextCompat.getColor(requireActivity(), R.color.colorPrimary);
        builder.setToolbarColor(colorInt);
        builder.setShowTitle(true);
        builder.setStartAnimations(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
        builder.setExitAnimations(getActivity(), android.R.anim.fade_in, android.R.anim.fade_out);
        CustomTabsIntent customTabsIntent = builder.build();
        try {
            // setPackage limits the intent to that one package, so devices without it end in the
            // catch below.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * promoItems is replaced before the fetch, so the adapter built next in onViewCreated starts
     * empty; onDynamicAdsConfigFetched appends the remote promo later.
     */
    private void loadDynamicAds() {
        promoItems = new ArrayList<>();
        try {
            FirebaseRemoteConfigSettings.Builder setting = new FirebaseRemoteConfigSettings.Builder();
            // Fetches made within 420 seconds of the previous one are answered from cached values.
            setting.setMinimumFetchIntervalInSeconds(420);
            FirebaseRemoteConfigSettings newSetting = setting.build();
            remoteConfig.setConfigSettingsAsync(newSetting);
            // The bundled XML defaults apply until fetched values have been activated.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onDynamicAdsConfigFetched(task));
            // The fetch completes later, so this logs the previous value of dynamicAdsJson, or
            // null.
            Log.d(TAG, "loadDynamicAds: data " + dynamicAdsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The feeds card opens tab 1 of the host activity, reels opens tab 2, and games opens tab 3.
     */
    private void onFeedsCardClick(View v) {
        ((NewMainActivity) requireActivity()).openTabDelayed(1);
    }

    /*Load native ad*/

    private void loadNativeAd(String adId, FrameLayout adLayout) {
        // Builds one native ad request for adId and shows the result in adLayout; a failed load
        // hides the frame. Only Resources.NotFoundException is caught, so other exceptions, such
        // as requireActivity on a detached fragment, reach the caller.
        try {
            Bundle extras = new Bundle();
            // Setting the npa extra to 1 asks for non-personalized ads when the user has not
            // allowed personalized ones.
            if (!new AppPreferences(requireActivity()).allowsPersonalizedAds()) {
                extras.putString("npa", "1");
            }

            // Video plays with sound, and media is requested in a landscape aspect ratio.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(false)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build();

            AdLoader adLoader = new AdLoader.Builder(requireContext(), adId)
                    .forNativeAd(nativeAd -> showNativeAdInFrame(adLayout, nativeAd))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e(TAG, "onAdFailedToLoad: " + loadAdError);
                            adLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                if (currentNativeAd != null) {
                                    // For each paid event, logs the value in micros, the currency,
                                    // the precision, the ad unit and the mediation adapter class
                                    // as paid_ad_impression.
                                    currentNativeAd.setOnPaidEventListener(adValue -> {
                                        Bundle params = new Bundle();
                                        params.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                        params.putString("currency", adValue.getCurrencyCode());
                                        params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        params.putString("adunitid", adId);
                                        params.putString("network", currentNativeAd.getResponseInfo().getMediationAdapterClassName());
                                        AnalyticsHelper.logEvent("paid_ad_impression", params);
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();

            // The extras are sent as network extras for the AdMob adapter.
            adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same flow as loadNativeAd, for the top slot and its own ad unit id. It looks up
     * topHomeNative itself, so the field is set before showTopNativeAd or the failure handler use
     * it.
     */
    private void loadTopNativeAd() {
        try {
            topHomeNative = rootView.findViewById(R.id.top_home_native);

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(false)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build();

            AdLoader adLoader = new AdLoader.Builder(context, getResources().getString(R.string.home_top_native_id))
                    .forNativeAd(this::showTopNativeAd)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e(TAG, "onAdFailedToLoad: top" + loadAdError);
                            topHomeNative.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            try {
                                if (currentNativeAd != null) {
                                    currentNativeAd.setOnPaidEventListener(adValue -> {
                                        Bundle params = new Bundle();
                                        params.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                        params.putString("currency", adValue.getCurrencyCode());
                                        params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        params.putString("adunitid", getResources().getString(R.string.home_top_native_id));
                                        params.putString("network", currentNativeAd.getResponseInfo().getMediationAdapterClassName());
                                        AnalyticsHelper.logEvent("paid_ad_impression", params);
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onAdClicked() {
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onReelsCardClick(View v) {
        ((NewMainActivity) requireActivity()).openTabDelayed(2);
    }

    /*Populate native ad view*/

    private NativeAd populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Registers each asset view with the NativeAdView and fills it, hiding optional assets
        // that are missing. The ad is returned even if a step throws, in which case the view is
        // only partly filled.
        try {
            // Set the icon view.
            ImageView iconView = adView.findViewById(R.id.ad_icon);
            NativeAd.Image icon = null;

            Log.e("nativead", "ad body : " + nativeAd.getBody());

            icon = nativeAd.getIcon();
            adView.setIconView(iconView);

            // With no icon the icon view is hidden with GONE and takes no space.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Set the media view.
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            // FIT_XY stretches images to the media view's bounds and ignores their aspect ratio.
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
            adView.setMediaView(mediaView);

            // Set other ad assets.
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            // A missing rating uses INVISIBLE, which keeps its space, while a missing price below
            // uses GONE.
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

            ImageView playAttribution = adView.findViewById(R.id.playAttribution);
            // The attribution image shows only when the ad has both a price and a star rating.
            if (nativeAd.getPrice() != null && nativeAd.getStarRating() != null) {
                playAttribution.setVisibility(View.VISIBLE);
            } else {
                playAttribution.setVisibility(View.GONE);
            }

            // Called after every asset view is registered, so the SDK knows all of them when it
            // binds the ad.
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nativeAd;
    }

    /**
     * Opens the hashtag tool page in WebViewActivity with navigation hidden; the caption tool
     * below does the same with its own page.
     */
    private void onHashtagGeneratorClick(View v) {
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("url", "https://creator-tools.example/hashtag-caption/hashtag-generator?tool=hashtag&utm_source=messenger&utm_medium=newTools&utm_campaign=media");
        intent.putExtra("hideNavigation", true);
        startActivity(intent);
    }

    private void onCaptionGeneratorClick(View v) {
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("url", "https://creator-tools.example/hashtag-caption/caption-generator?tool=caption&utm_source=messenger&utm_medium=newTools&utm_campaign=media");
        intent.putExtra("hideNavigation", true);
        startActivity(intent);
    }

    /**
     * Passes fromPicToon instead of hideNavigation; how that flag is used is up to
     * WebViewActivity.
     */
    private void onToonGeneratorClick(View v) {
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("url", "https://avatar-maker.example/?utm_source=messenger&utm_medium=newTools&utm_campaign=media");
        intent.putExtra("fromPicToon", true);
        startActivity(intent);
    }

    /*Launcher Apps*/

    private void setupLauncherApps() {
        // Shows a four-column grid of launcher apps. On the first run it seeds the list from
        // installed default packages plus the default SMS app, saves them and removes blank rows.
        // After that the database alone supplies the list. It ends by showing the total click
        // count.
        totalUsedText = rootView.findViewById(R.id.totalUsedText);

        launcherRecycler = rootView.findViewById(R.id.launcherRCV);
        launcherRecycler.setHasFixedSize(true);
        launcherRecycler.setLayoutManager(new GridLayoutManager(context, 4));

        launcherApps = new ArrayList<>();

        // KEY_APPS_SEEDED defaults to true, which here means seeding has not happened yet; it is
        // set to false once seeding has found at least one app.
        if (prefs.getBoolean(PrefKeys.KEY_APPS_SEEDED, true)) {
            // Initialize with defaults once; then mark as seeded
            for (int i = 0; i < PrefKeys.DEFAULT_PACKAGES.length; i++) {
                // Keeps only defaults that are installed and have a non-empty label: with 8
                // defaults of which 3 are installed, 3 apps are added with zero clicks.
                if (AppInfoUtils.isInstalled(PrefKeys.DEFAULT_PACKAGES[i], getContext().getPackageManager())) {

                    /*Default linker apps*/
                    String appName = AppInfoUtils.getAppName(PrefKeys.DEFAULT_PACKAGES[i], getContext());

                    if (appName != null && appName.length() > 0) {
                        LauncherApp app = new LauncherApp();
                        app.setPackageName(PrefKeys.DEFAULT_PACKAGES[i]);
                        app.setClick_counter(0);
                        launcherApps.add(app);
                    }
                }
            }

            // getDefaultSmsPackage exists from KitKat on and can return null when no default SMS
            // app is set, so it is checked before being added.
            try {
                /*link device sms app as well*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Telephony.Sms.getDefaultSmsPackage(getContext()) != null) {
                    LauncherApp app = new LauncherApp();
                    app.setClick_counter(0);
                    String smsPackage = Telephony.Sms.getDefaultSmsPackage(getContext());
                    app.setPackageName(smsPackage);
                    launcherApps.add(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The seeded apps are saved first, so the cleanup below also removes any blank row
            // they brought in.
            appsDatabaseHelper.saveApps(AppsDatabaseHelper.getInstance(getContext()), launcherApps);

            /*check for empty apps*/
            try {
                SQLiteDatabase sqLiteDatabase = appsDatabaseHelper.getWritableDatabase();
                // Two deletes: the first removes names that are exactly empty, the second also
                // removes names made only of spaces.
                sqLiteDatabase.delete("appsdata", "PackageName=?", new String[]{""});
                sqLiteDatabase.execSQL("DELETE FROM appsdata WHERE TRIM(PackageName) = ''");
            } catch (Exception ignored) {

            }

            // Seeding counts as done only if something was found. If no default and no SMS app
            // turned up, the next call tries again.
            if (!launcherApps.isEmpty())
                prefs.edit().putBoolean(PrefKeys.KEY_APPS_SEEDED, false).apply();
        } else {
            // Once seeded, the DB is the source of truth; defaults are not re-added.
            try {
                SQLiteDatabase sqLiteDatabase = appsDatabaseHelper.getWritableDatabase();
                sqLiteDatabase.delete("appsdata", "PackageName=?", new String[]{""});
                sqLiteDatabase.execSQL("DELETE FROM appsdata WHERE TRIM(PackageName) = ''");
            } catch (Exception ignored) {
            }
            // The blank-row cleanup runs first, so rows with empty package names never reach the
            // grid.
            launcherApps.addAll(appsDatabaseHelper.loadApps(AppsDatabaseHelper.getInstance(getContext())));
        }

        // In the seeding branch the adapter shows the list built in memory here, not one read back
        // from the database.
        launcherAdapter = new LauncherAppsAdapter(context, launcherApps);
        launcherRecycler.setAdapter(launcherAdapter);
        // onResume refreshes this same total.
        totalUsedText.setText("Total Used: " + appsDatabaseHelper.getTotalClicks(AppsDatabaseHelper.getInstance(getContext())) + "X");
    }

    /*Telegram views*/

    private void setupTelegramViews() {
        // The join tile opens the channel in an app or a browser, and the share icon sends a text
        // link to it.
        joinTelegramLayout = rootView.findViewById(R.id.joinTelegramLayout);
        joinTelegramLayout.setOnClickListener(v -> openTelegramApp(v));

        telegramShareImage = rootView.findViewById(R.id.telegramShare);
        telegramShareImage.setOnClickListener(v -> onTelegramShareClick(v));
    }

    /*Fetch news once the "see all" button becomes fully visible*/

    private void onScrollChanged(Rect scrollBounds, View v, int newX, int newY, int oldX, int oldY) {
        // getLocalVisibleRect returns true when any part of the view is on screen and writes the
        // visible part into scrollBounds. A visible height below the view's height means it is
        // only partly shown. Example: a 48px text with 20px visible only logs; with all 48px
        // visible it fetches news once.
        if (seeAllNewsText.getLocalVisibleRect(scrollBounds)) {
            if (!seeAllNewsText.getLocalVisibleRect(scrollBounds) || scrollBounds.height() < seeAllNewsText.getHeight()) {
                // view is not fully visible
                Log.i(TAG, "BTN APPEAR PARCIALY");
            } else {
                Log.i(TAG, "BTN APPEAR FULLY!!!");
                // The flag stops repeated fetches while the text stays on screen; it resets only
                // once the text is fully off screen.
                if (!buttonFullyVisible) {
                    fetchNewsPosts();
                    buttonFullyVisible = true;
                }
            }
        } else {
            // view is not visible
            buttonFullyVisible = false;
        }
    }

    /*Explore cards*/

    private void setupExploreCards() {
        randomChatLayout = rootView.findViewById(R.id.randomChat);
        chatMaskLayout = rootView.findViewById(R.id.chatMask);
        allSocialLayout = rootView.findViewById(R.id.allSocial);
        gamesOpenerLayout = rootView.findViewById(R.id.gamesOpener);
        storiesLayout = rootView.findViewById(R.id.stories);
        LinearLayout adUnitHolderExplore = rootView.findViewById(R.id.adUnitHolderExplore);
        adUnitHolderFrameExplore = rootView.findViewById(R.id.adUnitHolderFrameExplore);

        randomChatLayout.setOnClickListener(v -> onRandomChatClick(v));
        chatMaskLayout.setOnClickListener(v -> onChatMaskClick(v));
        allSocialLayout.setOnClickListener(v -> onAllSocialClick(v));
        gamesOpenerLayout.setOnClickListener(v -> onGamesClick(v));
        storiesLayout.setOnClickListener(v -> onStoriesClicked(v));
        // INVISIBLE keeps the frame's space in the layout while showing nothing in it.
        adUnitHolderFrameExplore.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the social grid from new lists. For users who are not ad-free, two icon ad layouts
     * take the first two cells, and loadSocialApps then appends up to ten apps. Example: 14 remote
     * apps give 2 ads plus 10 apps, three rows of four.
     */
    private void setupSocialApps() {
        try {
            socialAppsRecycler = rootView.findViewById(R.id.socialAppsRcv);
            singleMessengerLayout = rootView.findViewById(R.id.single_messenger);
            singleMessengerLayout.setOnClickListener(v -> onSocialAppsSeeAllClicked(v));

            socialAppsRecycler.setHasFixedSize(true);
            socialAppsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            topSocialApps = new ArrayList<>();
            socialAppsItems = new ArrayList<>();

            if (!appPrefs.isAdFree()) {
                iconAdUnitOne = new NativeAdLayout(getContext());
                iconAdUnitOne.loadAd(getResources().getString(R.string.icon_ad_unit_id));

                // This listener takes the first icon out of the grid; the second icon's listener
                // does the same through removeAdIconTwo.
                iconAdUnitOne.setListener(() -> removeAdIconOne());
                socialAppsItems.add(iconAdUnitOne);

                iconAdUnitTwo = new NativeAdLayout(getContext());
                iconAdUnitTwo.loadAd(getResources().getString(R.string.icon_ad_unit_id_2));
                iconAdUnitTwo.setListener(() -> removeAdIconTwo());
                socialAppsItems.add(iconAdUnitTwo);

            }
            socialAppsAdapter = new AppsGridAdapter(context, socialAppsItems);
            socialAppsRecycler.setAdapter(socialAppsAdapter);

            loadSocialApps();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the remove-ads purchase through the host activity, so the context must be a
     * NewMainActivity.
     */
    private void onIapClicked(View v) {
        ((NewMainActivity) context).startRemoveAdsPurchase();
    }

    /**
     * Wires the four opener tiles. For ad-free users the plus ad slot is hidden and the tiles
     * re-weighted; otherwise the slot gets a new PlusNativeAdLayout. The whole section hides when
     * the plus-section preference says so.
     */
    private void setupMessengerPlus() {
        try {
            messengerPlusSection = rootView.findViewById(R.id.messenger_plus_section);
            feedOpenerLayout = rootView.findViewById(R.id.feedOpener);
            messagesOpenerLayout = rootView.findViewById(R.id.messagesOpener);
            friendsOpenerLayout = rootView.findViewById(R.id.friendsOpener);
            searchOpenerLayout = rootView.findViewById(R.id.searchOpener);
            adUnitHolder = rootView.findViewById(R.id.adUnitHolder);
            adUnitHolderFrame = rootView.findViewById(R.id.adUnitHolderFrame);

            feedOpenerLayout.setOnClickListener(v -> onFacebookClick(v));
            messagesOpenerLayout.setOnClickListener(v -> onMessagesClick(v));
            searchOpenerLayout.setOnClickListener(v -> onSearchClick(v));
            friendsOpenerLayout.setOnClickListener(v -> onFriendsClick(v));

            if (appPrefs.isAdFree()) {
                adUnitHolderFrame.setVisibility(View.GONE);
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                // adjust the opener tiles without the ad slot
                LinearLayout.LayoutParams updatedParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                updatedParams.setMargins(margin, margin, margin, margin);
                searchOpenerLayout.setLayoutParams(updatedParams);
                friendsOpenerLayout.setLayoutParams(updatedParams);
            } else {
                plusNativeAdLayout = new PlusNativeAdLayout(context);
                plusNativeAdLayout.loadAd(context.getResources().getString(R.string.icon_messenger_plus_section_unit_id));
                plusNativeAdLayout.setListener(() -> adjustPlusSectionLayout());
                // Removes any earlier ad layout first, so calls from reloadAds never stack two of
                // them.
                adUnitHolder.removeAllViews();
                adUnitHolder.addView(plusNativeAdLayout);
            }


            if (!appPrefs.isPlusSectionHidden()) {
                messengerPlusSection.setVisibility(View.VISIBLE);
            } else {
                messengerPlusSection.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the see-all flag and the news list, binds a new adapter, then shows any cached news
     * for the current country until a network fetch replaces it.
     */
    private void setupNews() {
        buttonFullyVisible = false;
        seeAllNewsText = rootView.findViewById(R.id.seeAllNews);
        seeAllNewsText.setOnClickListener(v -> onSeeAllNewsClicked(v));

        newsRecycler = rootView.findViewById(R.id.newsRcv);
        newsRecycler.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls together with the outer ScrollView.
        newsRecycler.setNestedScrollingEnabled(false);
        newsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        newsPosts = new ArrayList<>();
        newsAdapter = new NewsAdapter(context);
        newsAdapter.setPosts(newsPosts);
        newsRecycler.setAdapter(newsAdapter);

        loadNewsFromCache();
    }

    /**
     * getPackageInfo throws when a package is missing. If neither of the two Telegram clients is
     * installed, the channel's web link opens and the method returns. Otherwise the app's resolve
     * deep link for the channel opens, falling back to the web link if starting it throws.
     */
    private void openTelegramApp(View v) {
        try {
            context.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
        } catch (Exception e) {
            try {
                context.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
            } catch (Exception e2) {
                Intent openTelegram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/" + context.getResources().getString(R.string.telegram_channel_id)));
                context.startActivity(openTelegram);
                return;
            }
        }
        try {
            Intent openTelegram = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + context.getResources().getString(R.string.telegram_channel_id)));
            context.startActivity(openTelegram);
        } catch (Exception e) {
            Intent openTelegram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/" + context.getResources().getString(R.string.telegram_channel_id)));
            context.startActivity(openTelegram);
        }
    }

    private void setupSearch() {
        try {
            searchField = rootView.findViewById(R.id.browseEt);
            // Pressing the keyboard's action key sends the search through onSearchAction.
            searchField.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the stores callbacks once shoppingStores holds its final value. A new adapter
     * receives the current list, and the section hides when that list is empty. Any failure shows
     * its message in a long toast.
     */
    private void setupShopping() {
        try {
            shoppingParent = rootView.findViewById(R.id.shoppingParent);
            seeAllShoppingText = rootView.findViewById(R.id.seeAllShopping);
            seeAllShoppingText.setOnClickListener(v -> onSeeAllShoppingClick(v));

            shoppingRecycler = rootView.findViewById(R.id.shoppingAppsRcv);
            shoppingRecycler.setHasFixedSize(true);
            shoppingRecycler.setNestedScrollingEnabled(false);
            shoppingRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            shoppingAdapter = new ShoppingAdapter(context, false);
            shoppingAdapter.setStores(this.shoppingStores);
            shoppingRecycler.setAdapter(shoppingAdapter);

            if (shoppingStores.size() == 0) {
                shoppingParent.setVisibility(View.GONE);
            } else {
                shoppingParent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a plain-text share containing the channel link. With no chooser, the system either
     * picks a handler or asks the user.
     */
    private void onTelegramShareClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I found this telegram channel for great shopping deals, check it out: " + "https://t.me/" + context.getResources().getString(R.string.telegram_channel_id));
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Logs the tap, then asks the host activity to open matching. Each step catches its own
     * failure, so a logging error does not stop the screen from opening.
     */
    private void onRandomChatClick(View v) {
        try {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Random Chat");
            AnalyticsHelper.logEvent("exploreClick", analyticsBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((NewMainActivity) context).openMatchingActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here one try covers both steps, so a logging failure also skips the interstitial.
     */
    private void onChatMaskClick(View v) {
        try {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "Chat Mask");
            AnalyticsHelper.logEvent("exploreClick", analyticsBundle);
            ((NewMainActivity) context).showChatInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAllSocialClick(View v) {
        try {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "All Social");
            AnalyticsHelper.logEvent("exploreClick", analyticsBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            context.startActivity(new Intent(context, FreeApps.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure in analytics is caught, but starting GamesActivity is not wrapped in a try.
     */
    private void onGamesClick(View v) {
        try {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("clickedOn-smartSocial-allinone.social.smart.lite.app", "GAMES");
            AnalyticsHelper.logEvent("exploreClick", analyticsBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = new Intent(context, GamesActivity.class);
        context.startActivity(i);
    }




    /**
     * Destroys both icon ad layouts, if they were created, then refetches the shopping stores.
     */
    public void refreshAds() {
        if (iconAdUnitOne != null)
            iconAdUnitOne.destroy();
        if (iconAdUnitTwo != null)
            iconAdUnitTwo.destroy();

        fetchShoppingStores();
    }

    /**
     * Requests news for the saved country with a timestamp in seconds and its MD5 token. A good
     * response is written to a private file named news plus the country code before parsing, so
     * loadNewsFromCache can show it next time. A count above zero replaces the list. Otherwise an
     * existing non-empty list is kept, and an empty one becomes null.
     */
    public void fetchNewsPosts() {
        String countryKey = getCountryCode();
        int timeInSeconds = getTimestampSeconds();
        String token = generateToken(context, timeInSeconds);
        AdConfigApi service = ApiClient.getClient().create(AdConfigApi.class);
        Call<ResponseBody> call = service.getNewsFeed(countryKey, String.valueOf(timeInSeconds), token);
        // On Android, Retrofit's enqueue delivers these callbacks on the main thread, so the views
        // are updated directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // string() reads the whole body, so it is read once and the same text goes
                        // to the file and the parser.
                        String jsonString = response.body().string();
                        FileOutputStream fos = context.openFileOutput("news" + getCountryCode(), Context.MODE_PRIVATE);
                        fos.write(jsonString.getBytes());
                        fos.close();
                        Posts posts = new Gson().fromJson(jsonString, Posts.class);
                        // A count above zero replaces the list and shows the top-stories drawer
                        // item.
                        if (posts.count > 0) {
                            newsPosts = posts.posts;
                            setNewsPosts(newsPosts);
                            ((NewMainActivity) context).navigationView.getMenu().findItem(R.id.topStories).setVisible(true);
                        } else {
                            // Example: with 5 cached posts shown and a response with count 0, the
                            // 5 posts stay.
                            if (newsPosts == null || newsPosts.size() <= 0) {
                                newsPosts = null;
                                setNewsPosts(newsPosts);
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        if (newsPosts == null || newsPosts.size() <= 0) {
                            newsPosts = null;
                            setNewsPosts(newsPosts);
                        }
                    } catch (Exception nested) {
                        nested.printStackTrace();
                        if (newsPosts == null || newsPosts.size() <= 0) {
                            newsPosts = null;
                            setNewsPosts(newsPosts);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // A network failure likewise keeps any posts already shown.
                if (newsPosts == null || newsPosts.size() <= 0) {
                    newsPosts = null;
                    setNewsPosts(newsPosts);
                }
            }
        });
    }

    /**
     * Empties the stores and hides the shopping menu item before the request, so the item only
     * shows after a response that has stores. Both callbacks end in setupShopping, which hides the
     * section when the list is empty. A null body leaves the list empty and the item hidden.
     */
    public void fetchShoppingStores() {
        shoppingStores = new ArrayList<>();
        ((NewMainActivity) requireActivity()).hideShoppingMenuItem();
        AdConfigApi service = ApiClient.getClient().create(AdConfigApi.class);
        Call<Stores> call = service.getShoppingStores(getCountryCode());
        call.enqueue(new Callback<Stores>() {
            @Override
            public void onResponse(Call<Stores> call, Response<Stores> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().count > 0) {
                            shoppingStores = response.body().stores;
                            ((NewMainActivity) context).showShoppingMenuItem();
                        } else {
                            shoppingStores = new ArrayList<>();
                            ((NewMainActivity) context).hideShoppingMenuItem();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    shoppingStores = new ArrayList<>();
                    ((NewMainActivity) context).hideShoppingMenuItem();
                }
                setupShopping();
            }

            @Override
            public void onFailure(Call<Stores> call, Throwable t) {
                shoppingStores = new ArrayList<>();
                ((NewMainActivity) context).hideShoppingMenuItem();
                setupShopping();
            }
        });
    }

    /* Helpers */

    public String getCountryCode() {
        // Lower-cases the code, so a saved US and us read the same cache file. The code defaults
        // to us.
        return context.getSharedPreferences("countryData", Context.MODE_PRIVATE).getString("code", "us").toLowerCase();
    }

    /**
     * Never returns null: a missing list is replaced by a new empty one, which is also stored.
     */
    public ArrayList<Post> getNewsPosts() {
        if (newsPosts != null) {
            return newsPosts;
        }

        newsPosts = new ArrayList<>();
        return newsPosts;
    }

    /**
     * Starts a remote-config fetch, then reads social_apps right away, so it sees the values that
     * were active before this fetch. Up to the first ten entries are appended after any icon ads.
     * If parsing yields no list, the exception is caught and the adapter is still refreshed.
     */
    public void loadSocialApps() {
        List<SocialApp> socialApps;
        try {
            FirebaseRemoteConfigSettings.Builder setting = new FirebaseRemoteConfigSettings.Builder();
            setting.setMinimumFetchIntervalInSeconds(420);
            FirebaseRemoteConfigSettings newSetting = setting.build();
            remoteConfig.setConfigSettingsAsync(newSetting);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onSocialAppsConfigFetched(task));
            socialAppsJson = remoteConfig.getString("social_apps");
            Gson gson = new GsonBuilder().create();
            socialApps = gson.fromJson(socialAppsJson, new TypeToken<List<SocialApp>>() {
            }.getType());

            // subList(0, 10) is a view of the first ten entries and addAll copies them: 14 apps
            // give 10.
            if (socialApps.size() > 10) {
                topSocialApps.addAll(socialApps.subList(0, 10));
            } else {
                topSocialApps.addAll(socialApps);
            }

            socialAppsItems.addAll(topSocialApps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        socialAppsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live field, which every fetch replaces.
     */
    public ArrayList<Store> getStores() {
        return shoppingStores;
    }

    /**
     * Called on each auto-scroll tick. It requests new ads for all four slots, or for ad-free
     * users empties them and hides the price banner.
     */
    public void refreshAdViews() {
        try {
            if (appPrefs == null)
                appPrefs = new AppPreferences(requireContext());

            if (!appPrefs.isAdFree()) {
                loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea1);
                loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea2);
                loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea3);
                loadTopNativeAd();
            } else {
                nativeAdArea1 = rootView.findViewById(R.id.nativeAdArea1);
                nativeAdArea2 = rootView.findViewById(R.id.nativeAdArea2);
                nativeAdArea3 = rootView.findViewById(R.id.nativeAdArea3);

                topHomeNative = rootView.findViewById(R.id.top_home_native);

                nativeAdArea1.removeAllViews();
                nativeAdArea2.removeAllViews();
                nativeAdArea3.removeAllViews();
                topHomeNative.removeAllViews();
                iapLayout = rootView.findViewById(R.id.iapLayout);
                iapLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-runs every setup step so each section rebuilds with the current ad-free flag, then loads
     * or clears the native slots. Called after a purchase and by reloadContent.
     */
    public void reloadAds() {
        fetchShoppingStores();
        setupSearch();
        setupMessengerPlus();
        setupSocialApps();
        setupTelegramViews();
        setupExploreCards();
        setupLauncherApps();
        setupNews();
        if (!appPrefs.isAdFree()) {
            loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea1);
            loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea2);
            loadNativeAd(getString(R.string.admob_native_inner), nativeAdArea3);
            loadTopNativeAd();
        } else {
            nativeAdArea1.removeAllViews();
            nativeAdArea2.removeAllViews();
            nativeAdArea3.removeAllViews();
            topHomeNative.removeAllViews();

            iapLayout = rootView.findViewById(R.id.iapLayout);
            iapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the launcher grid and ignores any failure.
     */
    public void refreshLauncherApps() {
        try {
            setupLauncherApps();
        } catch (Exception ignored) {
        }
    }

    public void setAdsLoaded(boolean isPartiallyVisible) {

    }

    /** The country changed: the news of the new one (reloadContent fetches its stores). */
    public void refreshForCountry() {
        fetchNewsPosts();
    }

    /** Every section again, for the country saved now. */
    public void reloadContent() {
        reloadAds();
    }

    /** Back from the background: the launcher grid again, as its launch counts may have changed. */
    public void refresh() {
        refreshLauncherApps();
    }

    /** Home shows nothing that depends on the notification setting; NotificationToggle posts the notification. */
    public void setNotificationEnabled(boolean enabled) {
    }

    /**
     * Clears the shown list first, so a missing file leaves the section empty. It then reads the
     * country's cache file written by fetchNewsPosts and shows its posts when their count is above
     * zero. A missing file makes openFileInput throw FileNotFoundException, which is caught below.
     */
    public void loadNewsFromCache() {
        newsPosts = null;
        setNewsPosts(null);

        try {
            InputStream inputStream = requireContext().openFileInput("news" + getCountryCode());

            if (inputStream != null) {
                InputStreamReader isr = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line;

                // Lines are joined without line breaks, which JSON parsing does not need.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                inputStream.close();

                String jsonString = sb.toString();
                Posts posts = new Gson().fromJson(jsonString, Posts.class);

                if (newsPosts == null) newsPosts = new ArrayList<>();
                newsPosts.clear();

                if (posts.count > 0) {
                    Log.d(TAG, "useNewsPresentLocally: locally");
                    newsPosts.addAll(posts.posts);
                    setNewsPosts(posts.posts);
                    ((NewMainActivity) context).navigationView.getMenu().findItem(R.id.topStories).setVisible(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worked example: a raw price of 4.00 with discount 20 gives 100 × 4 / 80 = 5.00. The
     * struck-through text then shows the currency symbol plus 5.00, the final price shows 4.00,
     * and the label reads (20% off).
     */
    public void setIapPrice(String iapPriceRaw, String discount, String currencySymbol) {

        try {
            Log.d(TAG, "setIapPrice: FP " + iapPriceRaw);
            Log.d(TAG, "setIapPrice: PER " + discount);

            this.iapPriceRaw = iapPriceRaw;

            // Keeps only digits and dots, so €1,299.00 becomes 1299.00.
            String pr = iapPriceRaw.replaceAll("[^\\d.]", "");
            // A non-numeric discount or price throws NumberFormatException. The catch leaves the
            // views untouched, although iapPriceRaw has already been stored.
            float per = Float.valueOf(discount);
            float x = Float.parseFloat(pr);
            float originalPrice = 100 * x / (100 - per);
            // %.2f formats with the default locale, so the decimal separator may come out as a
            // comma.
            String opS = String.format("%.2f", originalPrice);
            this.iapPriceFormatted = iapPriceRaw.replace(pr, opS);
            this.iapPriceFormatted = currencySymbol + opS;
            this.iapDiscountText = "(" + discount + "% off)";
            Log.e(TAG, "setIapPrice: OP " + this.iapPriceFormatted);
            Log.d(TAG, "setIapPrice: view " + (rootView != null));
            if (rootView != null) {
                iapLayout = rootView.findViewById(R.id.iapLayout);
                originalPriceTv = rootView.findViewById(R.id.originalPriceTv);
                finalPriceTv = rootView.findViewById(R.id.finalPriceTv);
                percentageOffTv = rootView.findViewById(R.id.percentageOffTv);
                // Adds strike-through to the original price while keeping the text view's existing
                // paint flags.
                originalPriceTv.setPaintFlags(originalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                if (this.iapPriceFormatted.length() > 0 && this.iapDiscountText.length() > 0) {
                    originalPriceTv.setText(this.iapPriceFormatted);
                    percentageOffTv.setText(this.iapDiscountText);
                }

                if (this.iapPriceRaw.length() > 0) {
                    finalPriceTv.setText(this.iapPriceRaw);
                }

                // Tapping the banner starts the remove-ads purchase.
                iapLayout.setOnClickListener(v -> onIapClicked(v));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points both the field and the adapter at the given list, which may be null. Any exception,
     * such as newsAdapter not being set yet, is ignored.
     */
    public void setNewsPosts(ArrayList<Post> newsPosts) {
        try {
            this.newsPosts = newsPosts;
            newsAdapter.setPosts(this.newsPosts);
            newsAdapter.notifyDataSetChanged();
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes by type: in-app opens a screen chosen by the promo url, browser sends a view intent,
     * and webview opens a Custom Tab; unknown types or urls do nothing. Afterwards the pager index
     * advances with wraparound, and every pending callback on handler is removed, so auto-scroll
     * stays stopped until onResume posts it again.
     */
    @Override
    public void onPromoClick(PromoItem promoItem, int position) {

        try {
            switch (promoItem.getType()) {
                case "in-app":
                    switch (promoItem.getUrl()) {
                        case "mpro://RANDOMCHAT":
                            ((NewMainActivity) context).openMatchingActivity();
                            break;

                        case "mpro://INSTAGAMES":
                            context.startActivity(new Intent(context, GamesActivity.class));
                            break;

                        case "mpro://ALLSOCIAL":
                            context.startActivity(new Intent(context, FreeApps.class));
                            break;

                        case "mpro://TOPSTORIES":
                            Intent newsIntent = new Intent(context, NewsActivity.class);
                            Bundle extras = new Bundle();
                            // The same posts hand-off as onStoriesClicked, so null posts travel as
                            // a null extra.
                            extras.putSerializable("newsPosts", newsPosts);
                            newsIntent.putExtras(extras);
                            context.startActivity(newsIntent);
                            break;

                        case "mpro://ALLSHOPPING":
                            Intent shoppingIntent = new Intent(context, ShoppingAppsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("stores", shoppingStores);
                            shoppingIntent.putExtras(bundle);
                            context.startActivity(shoppingIntent);
                            break;

                        default:
                            break;
                    }
                    break;
                case "browser":
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(promoItem.getUrl()));
                    startActivity(browserIntent);
                    break;
                case "webview":
                    String url = promoItem.getUrl();
                    openCustomTab(url);
                    break;
                default:
                    break;
            }

            // Update page after clicking
            if (randomPagerAdapter.getCount() - 1 == position) {
                pagerIndex = 0;
            } else {
                pagerIndex++;
            }
            handler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
