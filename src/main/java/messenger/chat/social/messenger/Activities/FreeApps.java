/*
 * Shows the saved social apps in a four-column grid. readSocialApps is also used by WebviewApps to
 * fill its drawer, so both screens read the same file.
 */
package messenger.chat.social.messenger.Activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Adapter.FreeAppsAdapter;
import messenger.chat.social.messenger.Helper.PrefKeys;
import messenger.chat.social.messenger.Models.SocialApp;

/**
 * All social apps: the remote config list that the splash saved, as a grid; a tap opens the app in
 * WebviewApps.
 */
public class FreeApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_apps);
        RecyclerView grid = findViewById(R.id.freeAppsRcv);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter's third argument is 3 here and 2 in the WebviewApps drawer.
        grid.setAdapter(new FreeAppsAdapter(this, readSocialApps(this), 3));
    }

    /** The social apps saved in PrefKeys.SOCIAL_APPS_FILE; none when there is no such file yet. */
    static ArrayList<Object> readSocialApps(Context context) {
        ArrayList<Object> apps = new ArrayList<>();
        // Try-with-resources closes the reader on success or failure. A missing file throws
        // FileNotFoundException, which the catch turns into an empty list.
        try (Reader in = new InputStreamReader(context.openFileInput(PrefKeys.SOCIAL_APPS_FILE), "UTF-8")) {
            // The list is parsed as SocialApp but returned as Object entries, the element type
            // FreeAppsAdapter is given.
            List<SocialApp> saved = new Gson().fromJson(in, new TypeToken<List<SocialApp>>() {
            }.getType());
            // Gson returns null for an empty file, which leaves the list empty.
            if (saved != null) apps.addAll(saved);
        } catch (Exception e) {
            // Malformed JSON is only logged too. Nothing parsed before the error is kept, since
            // addAll runs only after a full parse.
            e.printStackTrace();
        }
        return apps;
    }
}
