/*
 * Defines no lookups or variables; construction forwards the component and root directly to
 * PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_coin_overview: the root only, as no present caller binds it. */
public class ItemCoinOverviewBinding extends PlainLayoutBinding {
    public ItemCoinOverviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
