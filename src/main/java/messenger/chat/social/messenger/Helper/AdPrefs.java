/*
 * Keeps a timestamp per key in the adPrefs file. setOpenedNow writes the current epoch
 * milliseconds, and getLastOpenedTime returns 0 for a key never opened, so a comparison with now
 * sees a very long gap the first time.
 */
package messenger.chat.social.messenger.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When each ad-backed Home entry ("news", "mobvista") was last opened, in milliseconds.
 */
public class AdPrefs {
    private final SharedPreferences prefs;

    public AdPrefs(Context context) {
        prefs = context.getSharedPreferences("adPrefs", Context.MODE_PRIVATE);
    }

    public long getLastOpenedTime(String key) {
        return prefs.getLong(key, 0);
    }

    public void setOpenedNow(String key) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
