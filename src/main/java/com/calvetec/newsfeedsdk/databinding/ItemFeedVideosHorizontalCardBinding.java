/*
 * Wraps the given root view in its own typed binding that adds no fields or overrides, inheriting
 * all behaviour from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_feed_videos_horizontal_card: the root only, as no present caller binds it. */
public class ItemFeedVideosHorizontalCardBinding extends PlainLayoutBinding {
    public ItemFeedVideosHorizontalCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
