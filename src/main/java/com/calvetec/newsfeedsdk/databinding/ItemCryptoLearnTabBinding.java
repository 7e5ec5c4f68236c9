/*
 * No variables or views are handled here; the constructor delegates both of its arguments to
 * PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_crypto_learn_tab: the root only, as no present caller binds it. */
public class ItemCryptoLearnTabBinding extends PlainLayoutBinding {
    public ItemCryptoLearnTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
