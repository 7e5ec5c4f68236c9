package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_crypto_watchlist: the root only, as no present caller binds it. */
public class ItemCryptoWatchlistBinding extends PlainLayoutBinding {
    public ItemCryptoWatchlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
