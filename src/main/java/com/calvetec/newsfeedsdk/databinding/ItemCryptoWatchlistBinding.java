/*
 * Handles only the item variable, passing it with the root view to Card.setCoin when it is set.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/** Binding of item_crypto_watchlist: a coin's name, symbol and price (Card.setCoin), from the variable that CardAdapter sets. */
public class ItemCryptoWatchlistBinding extends PlainLayoutBinding {
    public ItemCryptoWatchlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.item returns false, so the caller knows this binding ignored it.
        if (variableId != BR.item) return false;
        // The value is cast to FeedItem, so anything else throws ClassCastException.
        Card.setCoin(getRoot(), (FeedItem) variable);
        return true;
    }
}
