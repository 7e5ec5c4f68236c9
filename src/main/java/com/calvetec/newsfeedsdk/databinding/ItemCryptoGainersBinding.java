/*
 * All behaviour is inherited from PlainLayoutBinding; this class only forwards the component and
 * root in its constructor.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_crypto_gainers: the root only, as no present caller binds it. */
public class ItemCryptoGainersBinding extends PlainLayoutBinding {
    public ItemCryptoGainersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
