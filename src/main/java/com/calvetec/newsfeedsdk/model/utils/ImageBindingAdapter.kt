/*
 * The single image loader that the feed's image bindings go through.
 */
package com.calvetec.newsfeedsdk.model.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a post's image into an image view with Glide; a null or empty URL clears the view. */
object ImageBindingAdapter {
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            // Clearing the Glide request before blanking the view stops an earlier load from
            // landing in it later, as can happen when a list recycles the view.
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        Glide.with(imageView).load(url).into(imageView)
    }
}
