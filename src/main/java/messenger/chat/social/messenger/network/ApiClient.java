/*
 * A one-method passthrough: getClient returns whatever Messenger.getClient returns and adds
 * nothing.
 */
package messenger.chat.social.messenger.network;

import messenger.chat.social.messenger.Helper.Messenger;

import retrofit2.Retrofit;

/**
 * The Retrofit client of the app's server API (ad config, news, shopping stores).
 */
public class ApiClient {

    public static Retrofit getClient() {
        return Messenger.getClient();
    }
}
