/*
 * A forwarding-only subclass of PlainLayoutBinding: its constructor passes the binding component
 * and root on unchanged.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_crypto_podcasts: the root only, as no present caller binds it. */
public class ItemCryptoPodcastsBinding extends PlainLayoutBinding {
    public ItemCryptoPodcastsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
