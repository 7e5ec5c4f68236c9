package com.calvetec.newsfeedsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.listeners.ActionHandler;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/**
 * Binding for a layout with a card view and a text view.
 */
public abstract class CardWithTextBinding extends ViewDataBinding {

    /**
     * The text for the item
     */
    @NonNull
    public final TextView textView;
    /**
     * The card view for the item
     */
    @NonNull
    public final CardView cardView;
    /**
     * The item shown by the layout
     */
    @Bindable
    protected FeedItem mItem;
    /**
     * The position of the item in the list
     */
    @Bindable
    protected Integer mPosition;
    /**
     * The handler for the item
     */
    @Bindable
    protected ActionHandler mHandler;

    /**
     * Takes the card before the text view; the two types differ, so swapped arguments fail to
     * compile. Item, position and handler start null.
     */
    protected CardWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = card;
        this.textView = text;
    }

    /**
     * Sets the handler for the item
     */
    public abstract void setHandler(@Nullable ActionHandler Handler);

    /**
     * Sets the position of the item in the list
     */
    public abstract void setPosition(@Nullable Integer Position);


    /**
     * Sets the item to show
     */
    public abstract void setItem(@Nullable FeedItem Item);

}
