/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), with the members
 * the app calls. Defaults come from an XML resource
 * (<entry><key>..</key><value>..</value></entry>); a fetch GETs the replacement server's remote config
 * (route GET /remote-config, a JSON object of key -> value) and activate makes it the active config.
 * Its state lives in the application's SharedPreferences (frc_defaults, frc_fetched, frc_active, frc_meta).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import standins.App;

/**
 * Every call reads and writes SharedPreferences, so the fresh instance from each getInstance()
 * sees the same state; Firebase returns one shared instance per app.
 */
public class FirebaseRemoteConfig {
    /** Minimum seconds between two network fetches when no settings say otherwise: 12 hours. */
    static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 12 * 60 * 60;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig();
    }

    private static SharedPreferences store(String name) {
        return App.current().getSharedPreferences("frc_" + name, Context.MODE_PRIVATE);
    }

    /** The defaults become the entries of the XML resource. */
    public Task<Void> setDefaultsAsync(int xmlResource) {
        // Runs on the calling thread and is finished when it returns, while Firebase sets defaults
        // in the background.
        SharedPreferences.Editor defaults = store("defaults").edit().clear();
        try (XmlResourceParser parser = App.current().getResources().getXml(xmlResource)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) tag = parser.getName();
                else if (event == XmlPullParser.END_TAG) tag = null;
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
                else if (event == XmlPullParser.TEXT && "value".equals(tag)) defaults.putString(key, parser.getText());
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults.commit();
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        store("meta").edit().putLong("minimum_fetch_interval", settings.minimumFetchIntervalInSeconds).commit();
        return Tasks.forResult(null);
    }

    /** Fetches the server's config unless the last fetch is younger than the interval; activate() applies it. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Context app = App.current();
        SharedPreferences meta = store("meta");
        long last = meta.getLong("last_fetch", 0);
        if (last > 0 && System.currentTimeMillis() - last < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null);
        }
        // Asks the app's own server for a flat JSON object at remote-config, appended to the
        // server.url system property or, if that is not set, to the server_url string resource;
        // Firebase fetches from its own backend.
        String url = System.getProperty("server.url",
                app.getString(app.getResources().getIdentifier("server_url", "string", app.getPackageName())));
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + "remote-config").openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new IllegalStateException("remote config fetch: HTTP " + connection.getResponseCode());
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                SharedPreferences.Editor fetched = store("fetched").edit().clear();
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    fetched.putString(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
                fetched.commit();
                meta.edit().putLong("last_fetch", System.currentTimeMillis()).putBoolean("pending", true).commit();
                result.setResult(null);
            } catch (Exception e) {
                result.setException(e);
            }
        }).start();
        return result.getTask();
    }

    /** True when fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        long interval = store("meta").getLong("minimum_fetch_interval", DEFAULT_MINIMUM_FETCH_INTERVAL);
        return fetch(interval).onSuccessTask(ignored -> activate());
    }

    /** The last fetched config becomes the active one; false when there was nothing new. */
    public Task<Boolean> activate() {
        SharedPreferences meta = store("meta");
        if (!meta.getBoolean("pending", false)) return Tasks.forResult(false);
        SharedPreferences.Editor active = store("active").edit().clear();
        for (Map.Entry<String, ?> entry : store("fetched").getAll().entrySet()) {
            active.putString(entry.getKey(), (String) entry.getValue());
        }
        active.commit();
        meta.edit().putBoolean("pending", false).commit();
        return Tasks.forResult(true);
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        String value = store("active").getString(key, null);
        return value != null ? value : store("defaults").getString(key, "");
    }

    public boolean getBoolean(String key) {
        return Arrays.asList("1", "true", "t", "yes", "y", "on").contains(getString(key).trim().toLowerCase());
    }

    /** 0 when the value is no number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
