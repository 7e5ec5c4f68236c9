/*
 * Stand-in helper (not an SDK class): the application context that the real Firebase SDKs get from their
 * start-up content provider. The stand-ins whose getInstance() takes no Context ask for it here, and keep
 * their state per application, so that each start of the app (and each test) begins afresh.
 */
package standins;

import android.app.Application;

public final class App {
    private App() {
    }

    /** The running application. */
    public static Application current() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
