/*
 * Shows a card's items as a sideways-scrolling list: the constructor finds reels_list once and
 * gives it a horizontal layout manager, then each card assignment installs a fresh adapter over
 * that card's items.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.adapters.ReelsAdapter;
import com.calvetec.newsfeedsdk.model.feeds.Card;

/** Binding of item_feed_reels_card: the card's items as a strip of reels (ReelsAdapter). */
public class ItemFeedReelsCardBinding extends PlainLayoutBinding {
    public final RecyclerView reelsList;

    public ItemFeedReelsCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        reelsList = root.findViewById(R.id.reels_list);
        reelsList.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false, telling the caller the variable was not taken; a null card
        // clears the adapter, and a non-Card value throws ClassCastException.
        if (variableId != BR.card) return false;
        reelsList.setAdapter(variable == null ? null : new ReelsAdapter(((Card) variable).getItems()));
        return true;
    }
}
