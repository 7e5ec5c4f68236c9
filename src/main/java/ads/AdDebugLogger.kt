/*
 * Writes an ad message to the debug log, but only when the running app's manifest marks it
 * debuggable.
 */
package ads

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/** Logs ad callbacks in debuggable builds of the app. */
object AdDebugLogger {
    private const val TAG = "AdDebugLogger"

    fun log(context: Context, message: String) {
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Log.d(TAG, message)
        }
    }
}
