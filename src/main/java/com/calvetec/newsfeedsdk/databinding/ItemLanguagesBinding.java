/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting
 * everything from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_languages: the root only, as no present caller binds it. */
public class ItemLanguagesBinding extends PlainLayoutBinding {
    public ItemLanguagesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
