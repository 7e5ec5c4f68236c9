/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting all
 * behaviour from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_crypto_gainers: the root only, as no present caller binds it. */
public class LayoutCryptoGainersBinding extends PlainLayoutBinding {
    public LayoutCryptoGainersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
