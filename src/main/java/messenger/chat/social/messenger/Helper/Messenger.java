package messenger.chat.social.messenger.Helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import allinone.social.smart.lite.app.R;

import messenger.chat.social.messenger.AppPreferences;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: its shared preferences and its Retrofit client, whose base URL is the setting
 * R.string.server_url (or the system property server.url, which comes first).
 */
public class Messenger extends Application {
    private static Messenger instance;
    private static SharedPreferences preferences;
    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initPreferences();
    }

    public static void initPreferences() {
        preferences = instance.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) initPreferences();
        return preferences;
    }

    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty("server.url", instance.getString(R.string.server_url));
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        return getClient();
    }
}
