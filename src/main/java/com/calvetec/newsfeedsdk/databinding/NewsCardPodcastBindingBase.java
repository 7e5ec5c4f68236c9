/*
 * Base for the podcast card binding: it keeps the one image view the subclass supplies and
 * protected slots for card, position and action handler. The subclass fills those slots through
 * its overrides of the three abstract setters.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.listeners.CardHandler;
import com.calvetec.newsfeedsdk.model.feeds.Card;

/**
 * Views and variables of item_media_podcast; NewsCardPodcastBinding binds them.
 */
public abstract class NewsCardPodcastBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView podcastImage;

    @Bindable
    protected Card card;
    @Bindable
    protected Integer position;
    @Bindable
    protected CardHandler actionListener;

    /**
     * Takes a DataBindingComponent rather than a plain Object, so callers must pass that type or
     * null.
     */
    protected NewsCardPodcastBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatImageView podcastImage) {
        super(bindingComponent, root, localFieldCount);
        this.podcastImage = podcastImage;
    }

    /**
     * The setters accept null; how a null card, handler or position is handled is left to the
     * subclass.
     */
    public abstract void setCard(@Nullable Card card);

    public abstract void setActionListener(@Nullable CardHandler actionListener);

    public abstract void setPosition(@Nullable Integer position);
}
