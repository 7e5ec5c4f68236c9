/*
 * Defines only a constructor, which forwards the data binding component and root view to
 * PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_crypto_search: the root only, as no present caller binds it. */
public class ItemCryptoSearchBinding extends PlainLayoutBinding {
    public ItemCryptoSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
