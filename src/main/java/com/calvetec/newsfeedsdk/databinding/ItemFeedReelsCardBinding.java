package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_feed_reels_card: the root only, as no present caller binds it. */
public class ItemFeedReelsCardBinding extends PlainLayoutBinding {
    public ItemFeedReelsCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
