/*
 * Adds no views or variables: the constructor passes the binding component and the inflated root
 * straight to PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_ad_layout: the root only, as no present caller binds it. */
public class ItemAdLayoutBinding extends PlainLayoutBinding {
    public ItemAdLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
