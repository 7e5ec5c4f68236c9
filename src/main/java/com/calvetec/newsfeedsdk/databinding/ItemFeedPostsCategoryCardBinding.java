/*
 * Wraps the given root view in its own typed binding that adds no fields or overrides, inheriting
 * all behaviour from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_feed_posts_category_card: the root only, as no present caller binds it. */
public class ItemFeedPostsCategoryCardBinding extends PlainLayoutBinding {
    public ItemFeedPostsCategoryCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
