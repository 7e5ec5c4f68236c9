/*
 * Fills the row only when the item variable is assigned, passing the whole root view and the
 * FeedItem on to Card.setMatch.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/** Binding of item_past_match: a played match's teams, scores and status (Card.setMatch), from the variable that CardAdapter sets. */
public class ItemPastMatchBinding extends PlainLayoutBinding {
    public ItemPastMatchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false untouched; a null item passes the cast and reaches Card.setMatch,
        // while a non-FeedItem throws ClassCastException.
        if (variableId != BR.item) return false;
        Card.setMatch(getRoot(), (FeedItem) variable);
        return true;
    }
}
