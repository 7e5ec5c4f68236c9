/*
 * Builds the Retrofit service for the SDK's server, with Gson for bodies and RxJava 3 Singles for
 * results. One Retrofit instance is shared by every ApiClient object.
 */
package com.calvetec.newsfeedsdk.network

import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.R
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The SDK's Retrofit client, on the server that R.string.server_url (or the server.url property) names. */
class ApiClient {
    /** Null until the SDK has started (NewsFeedSdk.init keeps the app context). */
    fun getApiService(): ApiService? {
        val context = AdConfig2.appContext ?: return null
        val url = System.getProperty("server.url", context.getString(R.string.server_url))
        synchronized(ApiClient::class.java) {
            // The Retrofit is rebuilt only when the base URL differs from the one it was built
            // with. The class-wide lock keeps concurrent callers from building two.
            if (retrofit?.baseUrl()?.toString() != url) {
                retrofit = Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
            }
            // A new service proxy is created on every call; retrofit is never null here, because
            // the block above always leaves it set.
            return retrofit!!.create(ApiService::class.java)
        }
    }

    private companion object {
        var retrofit: Retrofit? = null
    }
}
