/*
 * Separates a loaded drawable, passed to onSuccess, from a failed load, which carries no detail.
 */
package com.calvetec.newsfeedsdk.interfaces

import android.graphics.drawable.Drawable

/** The result of NewsFeedSdk.loadImage. */
interface DrawableLoadCallback {
    fun onSuccess(drawable: Drawable)
    fun onFailure()
}
