/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting
 * everything from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_share_card: the root only, as no present caller binds it. */
public class ItemShareCardBinding extends PlainLayoutBinding {
    public ItemShareCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
