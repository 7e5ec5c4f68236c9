/*
 * Adds no view fields and overrides nothing; the constructor simply forwards its arguments to
 * PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_cricket_tab: the root only, as no present caller binds it. */
public class ItemCricketTabBinding extends PlainLayoutBinding {
    public ItemCricketTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
