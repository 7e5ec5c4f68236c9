/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting all
 * behaviour from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_popular_account_card: the root only, as no present caller binds it. */
public class ItemPopularAccountCardBinding extends PlainLayoutBinding {
    public ItemPopularAccountCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
