/*
 * Runs each loader through a one-profile waterfall under Robolectric at xhdpi, where loads end in
 * no fill unless a test hands an ad over itself. The tests cover failure messages, view setup,
 * delivery of a hand-made native ad and reloading. run drives the main looper until the waterfall
 * reports, and each test reads the Result it returns.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.calldorado.ad.AdLoader;
import com.calldorado.ad.ViewAdLoader;
import com.calldorado.ad.data_models.AdProfileModel;
import com.calldorado.android.R;
import com.mopub.mobileads.MoPubView;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ads/ loaders as Calldorado's ad waterfall (the stand-in host) creates and runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdLoadersTest {
    /**
     * The Robolectric application is the context for every loader and every reload.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** What the waterfall reported: the loader and, on a failure, its message. */
    private static final class Result implements AdLoader.Callback {
        /**
         * Set by either callback, so run's wait ends at the first report, whether load or failure.
         */
        ViewAdLoader loader;
        String failure;
        /**
         * Counts every failure; the last test uses it to see which reloads were heard.
         */
        int failures;
        boolean loaded;

        @Override public void onAdLoaded(ViewAdLoader l) { loader = l; loaded = true; }
        @Override public void onAdFailed(ViewAdLoader l, String message) { loader = l; failure = message; failures++; }
        @Override public void onAdClicked(ViewAdLoader l) {}
    }

    private Result run(Class<?> loaderClass, String adUnitId, boolean fillAllowed) throws InterruptedException {
        Result result = new Result();
        // One profile per run, so the waterfall reports this loader's outcome and has nothing to
        // fall back to; every run passes false as the last argument.
        AdProfileModel profile = new AdProfileModel(loaderClass.getName(), adUnitId, "aftercall", fillAllowed, false);
        new AdLoader(context, Collections.singletonList(profile), result).start();
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds in all,
        // because the loaders report through the main looper; the loop stops at the first report.
        for (int i = 0; i < 500 && result.loader == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void profileWithoutAdUnitOrFillFailsAtOnceWithTheLoadersMessage() throws Exception {
        // An empty ad unit fails before any request is made, with a message naming the loader
        // class.
        assertEquals("No ad unit ID for ApplovinBannerLoader", run(ApplovinBannerLoader.class, "", true).failure);
        assertEquals("No ad unit ID for ApplovinNativeLoader", run(ApplovinNativeLoader.class, "", true).failure);
        // fillAllowed false fails with "Force no fill" even when an ad unit is given.
        assertEquals("Force no fill", run(ApplovinNativeLoader.class, "native-unit", false).failure);
        assertEquals("Force no fill", run(MopubBannerLoader.class, "mopub-unit", false).failure);
    }

    @Test
    public void eachLoaderMakesItsViewLoadsItAndPassesTheFailureOn() throws Exception {
        Result banner = run(ApplovinBannerLoader.class, "mrec-unit", true);
        // The loader's message passes through the waterfall unchanged.
        assertEquals("No fill", banner.failure);
        MaxAdView mrec = (MaxAdView) banner.loader.getAdView();
        // xhdpi has a density of 2, so 300 dp is 600 px and 250 dp is 500 px.
        assertEquals(600, mrec.getLayoutParams().width);   // 300 x 250 dp at xhdpi
        assertEquals(500, mrec.getLayoutParams().height);

        Result nativeAd = run(ApplovinNativeLoader.class, "native-unit", true);
        assertEquals("No fill", nativeAd.failure);
        assertFalse(nativeAd.loader.isLoaded());

        Result mopub = run(MopubBannerLoader.class, "mopub-unit", true);
        // MoPub's failure reads "NO_FILL", not "No fill": each loader passes on its own SDK's
        // text.
        assertEquals("NO_FILL", mopub.failure);
        assertTrue(mopub.loader.getAdView() instanceof MoPubView);
    }

    @Test
    public void aNativeAdHandedToTheListenerFillsTheAdViews() throws Exception {
        Result result = run(ApplovinNativeLoader.class, "native-unit", true);
        // nativeLoader is private, so the test reaches it by reflection to deliver an ad without a
        // network.
        Field field = ApplovinNativeLoader.class.getDeclaredField("nativeLoader");
        field.setAccessible(true);
        ColorDrawable icon = new ColorDrawable(0xFF2196F3), media = new ColorDrawable(0xFF4CAF50);
        ((MaxNativeAdLoader) field.get(result.loader))
                .deliver(new MaxAd("AppLovin", "Title", "Body", "Advertiser", "Install", icon, media));

        assertTrue(result.loaded);
        FrameLayout container = (FrameLayout) result.loader.getAdView();
        // The loader's view is a FrameLayout that holds the native ad view as its first child.
        MaxNativeAdView view = (MaxNativeAdView) container.getChildAt(0);
        assertEquals("Title", ((TextView) view.findViewById(R.id.j3)).getText().toString());
        assertEquals("Body", ((TextView) view.findViewById(R.id.A)).getText().toString());
        assertEquals("Advertiser", ((TextView) view.findViewById(R.id.n)).getText().toString());
        assertEquals("Install", ((TextView) view.findViewById(R.id.V0)).getText().toString());
        // assertSame checks that these very drawable objects were set, not copies of them.
        assertSame(icon, ((ImageView) view.findViewById(R.id.s1)).getDrawable());
        assertSame(media, ((ImageView) ((FrameLayout) view.findViewById(R.id.V1)).getChildAt(0)).getDrawable());
    }

    @Test
    public void aBannerLoadedAgainDestroysItsEarlierViewAndADestroyedOneRequestsNoMore() throws Exception {
        ViewAdLoader mopub = run(MopubBannerLoader.class, "mopub-unit", true).loader;
        MoPubView first = (MoPubView) mopub.getAdView();
        // Loading again has to build a fresh view and clear the old view's listener, so a late
        // answer for the old view can't reach the waterfall.
        mopub.load(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, mopub.getAdView());
        assertNull(first.getBannerAdListener());
        MoPubView second = (MoPubView) mopub.getAdView();
        mopub.load(context);
        // destroy right after load: once the looper runs, the pending load has not swapped in a
        // new view.
        mopub.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, mopub.getAdView());

        Result mrec = run(ApplovinBannerLoader.class, "mrec-unit", true);
        mrec.loader.load(context);
        mrec.loader.load(context);
        Thread.sleep(500);   // both loads wait on the main looper for the SDK
        shadowOf(Looper.getMainLooper()).idle();
        // One failure came from run's own load and one from the second reload; the first reload's
        // view was replaced before its no-fill arrived, so the count is 2, not 3.
        assertEquals(2, mrec.failures);   // the replaced view's no-fill is not heard
    }
}
