/*
 * Makes an ad request wait for MoPub SDK initialization.
 */
package ads

import android.content.Context
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration

/**
 * Runs a request at once when the MoPub SDK is initialized, else first initializes it with the
 * request's ad unit and runs the request when it is done.
 */
object MopubInitializer {
    fun runWhenReady(context: Context, adUnitId: String, block: () -> Unit) {
        // When the SDK is already initialized, initializeSdk is not called again and the request
        // runs at once on the caller's thread.
        if (MoPub.isSdkInitialized()) {
            block()
            return
        }
        MoPub.initializeSdk(context, SdkConfiguration.Builder(adUnitId).build()) { block() }
    }
}
