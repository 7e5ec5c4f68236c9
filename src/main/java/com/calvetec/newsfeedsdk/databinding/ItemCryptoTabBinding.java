/*
 * Adds nothing to PlainLayoutBinding; the constructor hands over the component and root, and no
 * variable is bound here.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_crypto_tab: the root only, as no present caller binds it. */
public class ItemCryptoTabBinding extends PlainLayoutBinding {
    public ItemCryptoTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
