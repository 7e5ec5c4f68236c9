package com.calvetec.newsfeedsdk.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.listeners.CardHandler;
import com.calvetec.newsfeedsdk.model.feeds.Card;

/**
 * Binding for a card layout with an image view, a text view, a rating bar and two further text views.
 */
public abstract class RatingCardBinding extends ViewDataBinding {
    /**
     * The title text view of the card
     */
    @NonNull
    public final TextView title;

    /**
     * The subtitle text view of the card
     */
    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * The body text view of the card
     */
    @NonNull
    public final AppCompatTextView body;
    /**
     * The position of the card in the list
     */
    @Bindable
    protected Integer mPosition;

    /**
     * The handler for the card
     */
    @Bindable
    protected CardHandler mHandler;

    /**
     * Only title, subtitle and body become fields; the icon and rating views are accepted but not
     * kept. The card has no field here, unlike position and handler. localFieldCount passes
     * straight to ViewDataBinding.
     */
    protected RatingCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, TextView title, RatingBar rating, AppCompatTextView subtitle, AppCompatTextView body) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
    }

    /**
     * Sets the position of the card in the list
     */
    public abstract void setPosition(@Nullable Integer Postion);

    /**
     * Sets the handler for the card
     */
    public abstract void setHandler(@Nullable CardHandler Handler);


    /**
     * Sets the card to show
     */
    public abstract void setCard(@Nullable Card Card);

}
