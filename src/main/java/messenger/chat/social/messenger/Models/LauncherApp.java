/*
 * A mutable record per installed app, plus one class-wide total that every instance reads.
 */
package messenger.chat.social.messenger.Models;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the launcher grid with its launch count. The total of all launch counts is
 * shared by every entry; AppsDatabaseHelper sets it whenever it reads the counts.
 */
public class LauncherApp {
    /**
     * Static: one value for all entries, 0 until set, and each set replaces it for every entry. It
     * isn't recomputed when an entry's click_counter changes, so it only moves when
     * setTotal_click_counter is called.
     */
    private static int total_click_counter;
    private String packageName;
    private int click_counter;
    private Drawable imgId;

    public static int getTotal_click_counter() {
        return total_click_counter;
    }

    public static void setTotal_click_counter(int total) {
        total_click_counter = total;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getClick_counter() {
        return click_counter;
    }

    public void setClick_counter(int click_counter) {
        this.click_counter = click_counter;
    }

    public Drawable getImgId() {
        return imgId;
    }

    public void setImgId(Drawable imgId) {
        this.imgId = imgId;
    }
}
