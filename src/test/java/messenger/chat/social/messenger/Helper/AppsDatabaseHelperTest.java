package messenger.chat.social.messenger.Helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import messenger.chat.social.messenger.Models.LauncherApp;

/** The launcher grid's store: apps come back most used first, with the total of all launches. */
@RunWith(RobolectricTestRunner.class)
public class AppsDatabaseHelperTest {

    @Test
    public void loadsAppsMostUsedFirst() {
        Context context = RuntimeEnvironment.getApplication();
        AppsDatabaseHelper db = AppsDatabaseHelper.getInstance(context);
        db.saveApps(db, new ArrayList<>(Arrays.asList(app("com.whatsapp", 1), app("org.telegram.messenger", 5), app("com.viber.voip", 0))));
        ArrayList<LauncherApp> apps = db.loadApps(db);
        assertEquals("org.telegram.messenger", apps.get(0).getPackageName());
        assertEquals("com.whatsapp", apps.get(1).getPackageName());
        assertEquals(6, LauncherApp.getTotal_click_counter());
        assertEquals(6, db.getTotalClicks(db));
    }

    private static LauncherApp app(String packageName, int launches) {
        LauncherApp app = new LauncherApp();
        app.setPackageName(packageName);
        app.setClick_counter(launches);
        return app;
    }
}
