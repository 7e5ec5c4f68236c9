/*
 * Keeps one SQLiteOpenHelper per application context over apps.db, whose only table pairs package
 * names with launch counters. saveApps inserts rows, and loadApps reads them back sorted by
 * counter. loadApps then calls getTotalClicks, which sums all counters into LauncherApp's static
 * total, so that value is refreshed on every load. Each method works on the helper passed in as an
 * argument, not on this.
 */
package messenger.chat.social.messenger.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import messenger.chat.social.messenger.Models.LauncherApp;

/**
 * The launcher grid's apps and their launch counts: table appsdata (PackageName, counter).
 */
public class AppsDatabaseHelper extends SQLiteOpenHelper {
    private static AppsDatabaseHelper instance;
    private final Context appContext;

    private AppsDatabaseHelper(Context context) {
        super(context, "apps.db", null, 1);
        appContext = context;
    }

    /** One helper for the application; a new application (process) gets a new one. */
    public static synchronized AppsDatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Contexts are compared by reference, so the helper is rebuilt only when a different
        // application context arrives; otherwise every call returns the same instance.
        if (instance == null || instance.appContext != appContext) {
            // The application context is passed in, so the singleton never holds on to an
            // activity.
            instance = new AppsDatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // counter defaults to 0, so a row inserted without a count starts as never launched.
        db.execSQL("CREATE TABLE appsdata (PackageName TEXT, counter INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds each app with its count. */
    public void saveApps(AppsDatabaseHelper helper, ArrayList<LauncherApp> apps) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (LauncherApp app : apps) {
            ContentValues values = new ContentValues();
            values.put("PackageName", app.getPackageName());
            values.put("counter", app.getClick_counter());
            // Each app is inserted as a new row; nothing here updates or removes rows that are
            // already stored.
            db.insert("appsdata", null, values);
        }
    }

    /** The stored apps, most launched first; also sets the total of all launches. */
    public ArrayList<LauncherApp> loadApps(AppsDatabaseHelper helper) {
        ArrayList<LauncherApp> apps = new ArrayList<>();
        // ORDER BY counter DESC puts the most launched app first. Try-with-resources closes the
        // cursor even if reading throws.
        try (Cursor c = helper.getReadableDatabase().query("appsdata", new String[]{"PackageName", "counter"},
                null, null, null, null, "counter DESC")) {
            while (c.moveToNext()) {
                LauncherApp app = new LauncherApp();
                app.setPackageName(c.getString(0));
                // Indexes 0 and 1 follow the projection order above: PackageName, then counter.
                app.setClick_counter(c.getInt(1));
                apps.add(app);
            }
        }
        // Called for its side effect of refreshing LauncherApp's shared total; the returned sum is
        // not needed here.
        getTotalClicks(helper);
        return apps;
    }

    /** The total of all launches; LauncherApp shares it with every entry. */
    public int getTotalClicks(AppsDatabaseHelper helper) {
        // SQLite's TOTAL returns 0.0 on an empty table, where SUM would return NULL, so
        // moveToFirst finds a row. getInt truncates the floating result, so 12.0 becomes 12.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT TOTAL(counter) FROM appsdata", null)) {
            int total = c.moveToFirst() ? c.getInt(0) : 0;
            LauncherApp.setTotal_click_counter(total);
            return total;
        }
    }
}
