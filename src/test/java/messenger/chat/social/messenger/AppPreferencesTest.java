package messenger.chat.social.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Values set under one name and read under another meet on one key. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settersAndGettersOfOneValueMeet() {
        AppPreferences prefs = new AppPreferences(context);
        assertFalse(prefs.isAdFree());
        assertFalse(prefs.isSetupCompleted());
        assertEquals(45000, prefs.getAdRefreshDelay());

        prefs.setAdsDisabled(true);
        prefs.enableAds();
        prefs.setTermsAccepted(true);
        prefs.setCollectUserData(true);
        prefs.setHideFbSection(true);
        prefs.setShowNativeAd(true);
        prefs.setAdRefreshRate(30000);
        prefs.setPercentageOff("40");
        prefs.incrementLaunchCount();

        AppPreferences later = new AppPreferences(context);
        assertTrue(later.isAdFree() && later.areAdsRemoved() && later.isPremium());
        assertTrue(later.isPersonalizedAdsAllowed() && later.hasPersonalizedAdsConsent()
                && later.allowsPersonalizedAds() && later.isPersonalizedAdsEnabled());
        assertTrue(later.isSetupCompleted());
        assertTrue(later.isSetupEnabled());
        assertFalse(later.isSetupDone());
        assertTrue(later.isPlusSectionHidden());
        assertTrue(later.isNativeAdEnabled());
        assertEquals(30000, later.getAdRefreshDelay());
        assertEquals("40", later.getDiscountPercent());
        assertEquals(1, later.getLaunchCount());
    }

    @Test
    public void countryCodeIsTheSavedCountry() {
        assertEquals("us", new AppPreferences(context).getCountryCode());
        context.getSharedPreferences("countryData", Context.MODE_PRIVATE).edit().putString("code", "IN").commit();
        assertEquals("in", new AppPreferences(context).getCountryCode());
    }
}
