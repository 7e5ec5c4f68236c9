/*
 * Installs two fake packages with launcher activities in the shadow PackageManager. It saves them
 * in the AppsDatabaseHelper singleton with click counts 3 and 2, then loads them back in order of
 * use, WhatsApp first. A grid built from that list must show each app's launches and its share of
 * all launches. Tapping the Telegram tile twice launches it and adds to its count. That reorders
 * the apps in the database and raises the total held statically on LauncherApp.
 */
package messenger.chat.social.messenger.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Helper.AppsDatabaseHelper;
import messenger.chat.social.messenger.Models.LauncherApp;

/** The launcher grid: a tap launches the app and counts it in appsdata, which then orders the apps by use. */
@RunWith(RobolectricTestRunner.class)
public class LauncherAppsAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapLaunchesTheAppAndCountsIt() {
        install("com.whatsapp", "WhatsApp");
        install("org.telegram.messenger", "Telegram");
        AppsDatabaseHelper db = AppsDatabaseHelper.getInstance(app);
        db.saveApps(db, new ArrayList<>(Arrays.asList(app("com.whatsapp", 3), app("org.telegram.messenger", 2))));
        ArrayList<LauncherApp> apps = db.loadApps(db);
        // The result is unused; the call comes before the adapter is built so the total, 3 + 2 =
        // 5, is in place when tiles bind. Telegram's 2 of 5 then reads "2X (40%)".
        db.getTotalClicks(db);

        RecyclerView grid = new RecyclerView(app);
        grid.setLayoutManager(new GridLayoutManager(app, 4));
        grid.setAdapter(new LauncherAppsAdapter(app, apps));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // loadApps ordered WhatsApp's 3 launches first, so Telegram is child 1.
        View telegram = grid.getChildAt(1);
        assertEquals("Telegram", ((TextView) telegram.findViewById(R.id.app_name)).getText().toString());
        assertEquals("2X (40%)", ((TextView) telegram.findViewById(R.id.percentageUse)).getText().toString());

        // Two taps take Telegram from 2 to 4, past WhatsApp's 3, so the reload lists it first, and
        // the total becomes 5 + 2 = 7. Only the first launch intent is taken from the queue.
        telegram.performClick();
        telegram.performClick();
        assertEquals("org.telegram.messenger", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        ArrayList<LauncherApp> byUse = db.loadApps(db);
        assertEquals("org.telegram.messenger", byUse.get(0).getPackageName());
        assertEquals(4, byUse.get(0).getClick_counter());
        assertEquals(7, LauncherApp.getTotal_click_counter());
    }

    /**
     * The nonLocalizedLabel lets the label resolve without string resources. The ResolveInfo
     * answers a MAIN/LAUNCHER intent limited to this package, so a launch intent for the app can
     * be found.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    /**
     * Sets only the package name and click count; the local named app hides the test's app field
     * inside this method.
     */
    private static LauncherApp app(String packageName, int launches) {
        LauncherApp app = new LauncherApp();
        app.setPackageName(packageName);
        app.setClick_counter(launches);
        return app;
    }
}
