/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting
 * everything from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_feed_interest: the root only, as no present caller binds it. */
public class ItemFeedInterestBinding extends PlainLayoutBinding {
    public ItemFeedInterestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
