/*
 * Declares the typed child views and bindable variables of a live-match card, leaving the binding
 * work to a concrete subclass. That subclass locates each view and hands them all to the
 * constructor, which stores them as public final fields so adapters reach them directly. It must
 * also implement setCard, setListener and setPosition, the public way to supply the card, click
 * handler and position.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.listeners.CardClickHandler;
import com.calvetec.newsfeedsdk.model.feeds.Card;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views and variables of item_live_match; LiveMatchCardBinding binds them.
 */
public abstract class LiveMatchCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CircleImageView teamAImage;
    @NonNull
    public final CircleImageView teamBImage;
    @NonNull
    public final AppCompatTextView timeView;
    @NonNull
    public final AppCompatTextView matchInfoView;
    @NonNull
    public final AppCompatTextView teamAScoreView;
    @NonNull
    public final AppCompatTextView teamBScoreView;
    @NonNull
    public final AppCompatTextView seriesView;
    @NonNull
    public final AppCompatTextView teamANameView;
    @NonNull
    public final AppCompatTextView teamBNameView;
    @NonNull
    public final View dividerView;

    /**
     * These three fields back the abstract setters; they are protected so the subclass can assign
     * them, and they hold null until set.
     */
    @Bindable
    protected Card mCard;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected CardClickHandler mListener;

    /**
     * localFieldCount goes unchanged to ViewDataBinding; each view argument is stored as given, so
     * whatever the subclass passes, null included, ends up in the matching final field.
     */
    protected LiveMatchCardBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
            CircleImageView teamAImage, CircleImageView teamBImage, AppCompatTextView timeView,
            AppCompatTextView matchInfoView, AppCompatTextView teamAScoreView, AppCompatTextView teamBScoreView,
            AppCompatTextView seriesView, AppCompatTextView teamANameView, AppCompatTextView teamBNameView,
            View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.teamAImage = teamAImage;
        this.teamBImage = teamBImage;
        this.timeView = timeView;
        this.matchInfoView = matchInfoView;
        this.teamAScoreView = teamAScoreView;
        this.teamBScoreView = teamBScoreView;
        this.seriesView = seriesView;
        this.teamANameView = teamANameView;
        this.teamBNameView = teamBNameView;
        this.dividerView = dividerView;
    }

    /**
     * All three setters accept null; what a null card, listener or position means is left to the
     * subclass.
     */
    public abstract void setCard(@Nullable Card card);

    public abstract void setListener(@Nullable CardClickHandler listener);

    public abstract void setPosition(@Nullable Integer position);
}
