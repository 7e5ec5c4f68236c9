package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

/**
 * Binding of a card to its layout.
 */
public abstract class CardItemBinding extends ViewDataBinding {
    @Bindable
    protected Card card;

    /**
     * Holds no views; localFieldCount goes straight to ViewDataBinding.
     */
    protected CardItemBinding(Object bindingComponentBinding, View root, int localFieldCount) {
        super(bindingComponentBinding, root, localFieldCount);
    }

    /**
     * Sets the card shown by the layout.
     */
    public abstract void setCard(@Nullable Card card);
}
