package com.calvetec.newsfeedsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/**
 * Binding for a layout with two text views.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    /**
     * The first text view
     */
    @NonNull
    public final TextView textFirst;

    /**
     * The second text view
     */
    @NonNull
    public final TextView textSecond;

    /**
     * The item shown by the layout
     */
    @Bindable
    protected FeedItem mItem;

    /**
     * Only the item has a field here; setPosition is abstract and this class declares no position
     * field. localFieldCount passes straight to ViewDataBinding.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textFirst, TextView textSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * Sets the item to show
     */
    public abstract void setItem(@Nullable FeedItem Item);

    /**
     * Sets the position of the item in the list
     */
    public abstract void setPosition(@Nullable Integer Position);

}
