/*
 * Holds the child views and bindable variables of a news card for a concrete binding. The
 * constructor stores each view it receives as a public final field, and the four protected
 * variables (item, position, listener, view) are left for the subclass to assign. Unlike the
 * sibling base bindings, it declares no abstract setters, so any setters exist only on the
 * subclass.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.listeners.ItemClickListener;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/**
 * Views and variables of item_feed_post_category; NewsCardBinding binds them.
 */
public abstract class NewsCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView overlayImage;
    @NonNull
    public final TextView publisherView;
    @NonNull
    public final TextView iconView;
    @NonNull
    public final AppCompatTextView titleView;

    @Bindable
    protected FeedItem mItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected ItemClickListener mListener;
    /**
     * A bindable View variable, separate from the root passed to the constructor; it starts null
     * like the other three.
     */
    @Bindable
    protected View mView;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, and the six views are stored exactly as
     * given.
     */
    protected NewsCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage,
            AppCompatImageView imageView, AppCompatImageView overlayImage, TextView publisherView, TextView iconView,
            AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.imageView = imageView;
        this.overlayImage = overlayImage;
        this.publisherView = publisherView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
