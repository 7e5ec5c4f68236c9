/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting all
 * behaviour from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_interests_card: the root only, as no present caller binds it. */
public class ItemInterestsCardBinding extends PlainLayoutBinding {
    public ItemInterestsCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
