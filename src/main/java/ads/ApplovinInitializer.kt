/*
 * Defers an ad request until the AppLovin SDK finishes initializing, using the application context
 * rather than the caller's.
 */
package ads

import android.content.Context
import com.applovin.sdk.AppLovinSdk

/**
 * Brings up the AppLovin SDK and runs a waiting request once it reports ready, on the main thread,
 * where the SDK reports.
 */
object ApplovinInitializer {
    fun runWhenReady(context: Context, block: () -> Unit) {
        AppLovinSdk.getInstance(context.applicationContext).initializeSdk { block() }
    }
}
