/*
 * Only a constructor, which hands its binding component and root view on to PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_coin_market: the root only, as no present caller binds it. */
public class ItemCoinMarketBinding extends PlainLayoutBinding {
    public ItemCoinMarketBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
