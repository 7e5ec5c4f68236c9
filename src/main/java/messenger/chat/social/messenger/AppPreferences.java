/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each named setting maps
 * to a private key constant, and several public methods are aliases that read or write the same
 * key, so callers using different names stay in step. Writes go through apply, so they reach
 * memory at once and disk in the background. Getters fall back to fixed defaults when a key was
 * never written. Only the country code is read from a second file, countryData.
 */
package messenger.chat.social.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every setting that the screens read and write, in one preferences file. Where callers set a
 * value under one name and read it under another, both names use the same key.
 */
public class AppPreferences {
    /**
     * Public so that the application class opens the very same file; two different names would
     * split the settings across two files.
     */
    public static final String PREFS_NAME = "app_preferences";

    private static final String AD_FREE = "AD_FREE";
    private static final String PERSONALIZED_ADS = "PERSONALIZED_ADS";
    private static final String SHOW_NATIVE_AD = "SHOW_NATIVE_AD";
    private static final String AD_REFRESH_RATE = "AD_REFRESH_RATE";
    private static final String CONSENT_GIVEN = "CONSENT_GIVEN";
    private static final String CRASH_REPORTING = "CRASH_REPORTING";
    private static final String ANALYTICS = "ANALYTICS";
    private static final String MESSAGING = "MESSAGING";
    private static final String LAUNCH_COUNT = "LAUNCH_COUNT";
    private static final String LAST_OPENED = "LAST_OPENED";
    private static final String SETUP_DONE = "SETUP_DONE";
    private static final String COLLECT_USER_DATA = "COLLECT_USER_DATA";
    private static final String TERMS_ACCEPTED = "TERMS_ACCEPTED";
    private static final String OPEN_FEED = "OPEN_FEED";
    private static final String CALLDORADO_APPS = "CALLDORADO_APPS";
    private static final String PERCENTAGE_OFF = "PERCENTAGE_OFF";
    private static final String HIDE_FB_SECTION = "HIDE_FB_SECTION";
    private static final String HIDE_VIDEOS_TAB = "HIDE_VIDEOS_TAB";

    private final Context context;
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        // Android caches SharedPreferences per file name within a process, so every AppPreferences
        // instance shares the same in-memory values.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns this for chaining and does no further work, because the constructor has already
     * opened the file.
     */
    public AppPreferences init() {
        return this;
    }

    /**
     * The generic accessors accept any key, including strings outside the constants here. Because
     * apply updates memory at once, a read right after a put already sees the new value.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /* Ads off: bought (remove_ads) or switched off by remote config. */

    public void setAdFree(boolean adFree) {
        putBoolean(AD_FREE, adFree);
    }

    /**
     * Writes the same AD_FREE key as setAdFree. A purchase and a remote switch are therefore
     * indistinguishable, and isAdFree, areAdsRemoved and isPremium all read the result back.
     */
    public void setAdsDisabled(boolean disabled) {
        setAdFree(disabled);
    }

    public boolean isAdFree() {
        return getBoolean(AD_FREE, false);
    }

    public boolean areAdsRemoved() {
        return isAdFree();
    }

    public boolean isPremium() {
        return isAdFree();
    }

    /* Personalised ads: the consent's ads choice. */

    public void enableAds() {
        putBoolean(PERSONALIZED_ADS, true);
    }

    public void disableAds() {
        putBoolean(PERSONALIZED_ADS, false);
    }

    /**
     * Defaults to false, so until enableAds runs, this method and its three aliases below all
     * report that personalised ads are not allowed.
     */
    public boolean isPersonalizedAdsAllowed() {
        return getBoolean(PERSONALIZED_ADS, false);
    }

    public boolean hasPersonalizedAdsConsent() {
        return isPersonalizedAdsAllowed();
    }

    public boolean allowsPersonalizedAds() {
        return isPersonalizedAdsAllowed();
    }

    public boolean isPersonalizedAdsEnabled() {
        return isPersonalizedAdsAllowed();
    }

    /* Main screen's bottom ad: native or adaptive banner, and its refresh time in milliseconds. */

    public void setShowNativeAd(boolean showNative) {
        putBoolean(SHOW_NATIVE_AD, showNative);
    }

    public boolean isNativeAdEnabled() {
        return getBoolean(SHOW_NATIVE_AD, false);
    }

    /**
     * Stored with putLong, so it has to be read back with getLong, as getAdRefreshDelay does;
     * reading the key as an int would not match its stored type.
     */
    public void setAdRefreshRate(long refreshRate) {
        prefs.edit().putLong(AD_REFRESH_RATE, refreshRate).apply();
    }

    public long getAdRefreshDelay() {
        // Falls back to 45000 ms, that is 45 seconds, when no refresh rate has been set.
        return prefs.getLong(AD_REFRESH_RATE, 45000);
    }

    /* Consent choices. */

    public boolean isConsentGiven() {
        return getBoolean(CONSENT_GIVEN, false);
    }

    /**
     * No named method here writes false to CONSENT_GIVEN.
     */
    public void setConsentGiven() {
        putBoolean(CONSENT_GIVEN, true);
    }

    /**
     * Crash reporting, analytics and messaging each default to off until their enable method has
     * run.
     */
    public boolean isCrashReportingEnabled() {
        return getBoolean(CRASH_REPORTING, false);
    }

    public void enableCrashReporting() {
        putBoolean(CRASH_REPORTING, true);
    }

    public void disableCrashReporting() {
        putBoolean(CRASH_REPORTING, false);
    }

    public boolean isAnalyticsEnabled() {
        return getBoolean(ANALYTICS, false);
    }

    public void enableAnalytics() {
        putBoolean(ANALYTICS, true);
    }

    public void disableAnalytics() {
        putBoolean(ANALYTICS, false);
    }

    public boolean isMessagingEnabled() {
        return getBoolean(MESSAGING, false);
    }

    public void enableMessaging() {
        putBoolean(MESSAGING, true);
    }

    public void disableMessaging() {
        putBoolean(MESSAGING, false);
    }

    /* Launches and first-run setup. */

    public int getLaunchCount() {
        return getInt(LAUNCH_COUNT, 0);
    }

    public void incrementLaunchCount() {
        // Adds one to the stored value; on the first launch 0 becomes 1.
        putInt(LAUNCH_COUNT, getLaunchCount() + 1);
    }

    public void updateLastOpened() {
        // Saves the current time as epoch milliseconds under LAST_OPENED.
        prefs.edit().putLong(LAST_OPENED, System.currentTimeMillis()).apply();
    }

    /** The terms were accepted on the first-run screen: the app's setup is complete. */
    public void setTermsAccepted(boolean accepted) {
        putBoolean(TERMS_ACCEPTED, accepted);
    }

    /**
     * Reads TERMS_ACCEPTED, the key that setTermsAccepted writes, not SETUP_DONE. Here, a
     * completed setup means only that the terms were accepted.
     */
    public boolean isSetupCompleted() {
        return getBoolean(TERMS_ACCEPTED, false);
    }

    /** The user agreed to the collection of user data; the one-time data setup may run. */
    public void setCollectUserData(boolean collect) {
        putBoolean(COLLECT_USER_DATA, collect);
    }

    /**
     * Reads COLLECT_USER_DATA, the key that setCollectUserData writes. It is separate from
     * isSetupDone, which tells whether the setup has already run.
     */
    public boolean isSetupEnabled() {
        return getBoolean(COLLECT_USER_DATA, false);
    }

    /** StartupHelper's one-time setup has run. */
    public boolean isSetupDone() {
        return getBoolean(SETUP_DONE, false);
    }

    public void setSetupDone() {
        putBoolean(SETUP_DONE, true);
    }

    public boolean shouldOpenFeed() {
        return getBoolean(OPEN_FEED, false);
    }

    public void setOpenFeed(boolean openFeed) {
        putBoolean(OPEN_FEED, openFeed);
    }

    /* Remote config values. */

    /** The country the screens show: the one saved in countryData, as the splash and the picker save it. */
    public String getCountryCode() {
        // Falls back to "us" when no code is saved, and lower-cases the result, so a saved "GB"
        // comes back as "gb".
        return context.getSharedPreferences("countryData", Context.MODE_PRIVATE).getString("code", "us").toLowerCase();
    }

    public void setCalldoradoApps(String apps) {
        putString(CALLDORADO_APPS, apps);
    }

    public void setPercentageOff(String percentageOff) {
        putString(PERCENTAGE_OFF, percentageOff);
    }

    /**
     * Returns the string that setPercentageOff stored, or "0" when nothing was stored.
     */
    public String getDiscountPercent() {
        return getString(PERCENTAGE_OFF, "0");
    }

    /** The Messenger Plus section holds the Facebook shortcuts, so hiding the Facebook section hides it. */
    public void setHideFbSection(boolean hide) {
        putBoolean(HIDE_FB_SECTION, hide);
    }

    /**
     * Reads HIDE_FB_SECTION, so after setHideFbSection(true) this returns true.
     */
    public boolean isPlusSectionHidden() {
        return getBoolean(HIDE_FB_SECTION, false);
    }

    public void setHideVideosTab(boolean hide) {
        putBoolean(HIDE_VIDEOS_TAB, hide);
    }
}
