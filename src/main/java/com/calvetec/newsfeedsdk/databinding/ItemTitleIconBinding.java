/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting
 * everything from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_title_icon: the root only, as no present caller binds it. */
public class ItemTitleIconBinding extends PlainLayoutBinding {
    public ItemTitleIconBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
