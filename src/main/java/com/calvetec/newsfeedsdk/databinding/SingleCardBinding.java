package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

/**
 * Binding of a single card to its layout.
 */
public abstract class SingleCardBinding extends ViewDataBinding {

    /**
     * The card shown by the layout
     */
    @Bindable
    protected Card card;

    /**
     * Holds no views; localFieldCount goes straight to ViewDataBinding, and the card starts null.
     */
    protected SingleCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    /**
     * Sets the card to show
     */
    public abstract void setCard(@Nullable Card Card);

}
