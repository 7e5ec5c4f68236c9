/*
 * Carries nothing beyond PlainLayoutBinding; constructing it just forwards the binding component
 * and root view to the superclass constructor.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_ad_layout_large: the root only, as no present caller binds it. */
public class ItemAdLayoutLargeBinding extends PlainLayoutBinding {
    public ItemAdLayoutLargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
