/*
 * Builds the home grid from a mixed list: a NativeAdLayout, a SocialApp and the string "Explore",
 * each of which gets its own kind of tile. The test lays the list out in a 4-column grid and
 * checks every tile. The ad view is placed into the first tile, and its listener fires when no ad
 * fills. The app tile opens WebviewApps with its URL and the banner switch from preferences. The
 * Explore tile opens FreeApps and records when it was opened.
 */
package messenger.chat.social.messenger.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Activities.FreeApps;
import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Helper.AdPrefs;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models.SocialApp;
import messenger.chat.social.messenger.ads.NativeAdLayout;

/** The Home grid takes icon ads (in its ad tile), social apps and the explore entry, each opening what it names. */
@RunWith(RobolectricTestRunner.class)
public class AppsGridAdapterTest {
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void gridTakesIconAdsAndOpensAppsAndExplore() {
        // Banner ads are set to "off" so the WebviewApps intent must carry bannerAdEnabled false.
        // The default of true at the check means only an explicit false passes.
        app.getSharedPreferences("bannerAds", 0).edit().putString(PrefKeys.BANNER_ADS_KEY, "off").commit();
        NativeAdLayout iconAd = new NativeAdLayout(app);
        boolean[] dropped = new boolean[1];
        // The listener is the no-fill callback that lets a caller drop the tile; the flag array
        // records that it ran.
        iconAd.setListener(() -> dropped[0] = true);
        iconAd.loadAd("ca-app-pub-0000000000000000/0000000000");
        SocialApp instagram = new Gson().fromJson("{\"name\":\"Instagram\",\"url\":\"https://instagram.com\"}", SocialApp.class);
        RecyclerView grid = new RecyclerView(app);
        grid.setLayoutManager(new GridLayoutManager(app, 4));
        grid.setAdapter(new AppsGridAdapter(app, new ArrayList<>(Arrays.asList(iconAd, instagram, "Explore"))));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // The adapter adds the ad layout into the tile's parentLayout, making that view its
        // parent.
        assertSame(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentLayout), iconAd.getParent());
        // The ad result is posted to the main looper, so the listener only runs once the looper is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no ad fills: the caller hears it and can drop the tile", dropped[0]);

        // All three tiles fit on screen unscrolled, so child index 1 is adapter position 1.
        View socialTile = grid.getChildAt(1);
        assertEquals("Instagram", ((TextView) socialTile.findViewById(R.id.app_name)).getText().toString());
        socialTile.findViewById(R.id.app_icon).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewApps.class.getName(), web.getComponent().getClassName());
        assertEquals("https://instagram.com", web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("bannerAdEnabled", true));

        grid.getChildAt(2).performClick();
        assertEquals(FreeApps.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The Explore tap must store a positive last-opened time in AdPrefs.
        assertTrue(new AdPrefs(app).getLastOpenedTime("mobvista") > 0);
    }
}
