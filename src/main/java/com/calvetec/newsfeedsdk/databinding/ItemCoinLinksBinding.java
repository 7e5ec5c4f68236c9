/*
 * Keeps no views and handles no variables, relying on PlainLayoutBinding, to which the constructor
 * forwards its arguments.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_coin_links: the root only, as no present caller binds it. */
public class ItemCoinLinksBinding extends PlainLayoutBinding {
    public ItemCoinLinksBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
