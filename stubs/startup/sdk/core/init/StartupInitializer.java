/*
 * Stand-in for an unidentified start-up SDK (startup.sdk.core.init.StartupInitializer): the app only asks it to
 * initialise with its context, which it keeps; nothing else of it is called.
 */
package startup.sdk.core.init;

import android.content.Context;

public final class StartupInitializer {
    private static Context appContext;

    private StartupInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
