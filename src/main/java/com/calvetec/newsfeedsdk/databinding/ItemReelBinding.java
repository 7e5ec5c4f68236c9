/*
 * Wraps the root view in a typed binding adding no fields or overrides; PlainLayoutBinding
 * supplies everything else.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_reel: the root only, as no present caller binds it. */
public class ItemReelBinding extends PlainLayoutBinding {
    public ItemReelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
