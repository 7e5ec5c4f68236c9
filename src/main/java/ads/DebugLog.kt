/*
 * Passes the ad loaders' debug lines to Android's Log.d unchanged.
 */
package ads

import android.util.Log

/** Debug lines of the ad loaders. */
object DebugLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
