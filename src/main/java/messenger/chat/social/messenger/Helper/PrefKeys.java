/*
 * Static constants, the launcher grid's list of default packages, and one formatter for message
 * times; nothing here reads or writes storage itself.
 */
package messenger.chat.social.messenger.Helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Preference keys and file names shared by the screens.
 */
public class PrefKeys {
    /**
     * Keys of the bannerAds preferences, which hold the server's ad config ("on"/"off"). The
     * social-app tiles read their banner switch under two names; both are the one key.
     */
    public static final String BANNER_ADS_KEY = "adStatus";
    /**
     * The same string as BANNER_ADS_KEY, so a read under either name returns the same value.
     */
    public static final String adStatus = BANNER_ADS_KEY;
    public static final String FACEBOOK_BANNER_ADS = "facebookBannerAds";

    /** Keys of Messenger.getPreferences(). KEY_APPS_SEEDED true means the launcher grid still needs its default apps. */
    public static final String NOTIFICATIONS_ENABLED = "notificationsEnabled";
    public static final String KEY_APPS_SEEDED = "appsSeeded";

    /** Files in the app's files folder that hold the remote config lists social_apps and homepage_topads. */
    public static final String SOCIAL_APPS_FILE = "social_apps";
    public static final String TOP_ADS_FILE = "homepage_topads";

    /** The apps the launcher grid starts with, when installed. */
    public static final String[] DEFAULT_PACKAGES = {
            "com.whatsapp",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.instagram.android",
            "org.telegram.messenger",
            "com.snapchat.android",
            "com.twitter.android",
            "com.skype.raider",
            "com.viber.voip",
            "com.linkedin.android",
            "com.google.android.youtube"
    };

    /**
     * The time shown on a chat message: the server's time of the message, or the sender's local
     * time while the server time is not in yet (0).
     */
    public static String formatTimestamp(long timestamp2, long timestamp) {
        // Any positive server time wins. A server time of 0 or below falls back to the local time:
        // (1000, 0) formats 1000, and (1000, 2000) formats 2000.
        long time = timestamp > 0 ? timestamp : timestamp2;
        // hh:mm a gives a 12-hour clock, so 14:05 prints as 02:05 PM in the device's time zone. A
        // new formatter is made on each call because SimpleDateFormat keeps mutable state and must
        // not be shared across threads.
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(time));
    }
}
