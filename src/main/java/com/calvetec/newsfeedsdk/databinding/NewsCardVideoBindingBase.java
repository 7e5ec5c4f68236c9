/*
 * Declares every typed child view and bindable variable of a video card; a concrete subclass
 * locates the views, passes all twenty-nine to the constructor, and implements the five setters.
 * The views become public final fields, so adapters and listeners can reach the player, buttons,
 * texts and seek bar without looking them up again. Card, position and the three listener types
 * are kept in separate protected slots, so each one can be supplied or replaced on its own.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.listeners.CardHandler;
import com.calvetec.newsfeedsdk.listeners.PlayerListener;
import com.calvetec.newsfeedsdk.listeners.VideoListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views and variables of item_feed_video; NewsCardVideoBinding binds them. Views known only by id keep the id as
 * their name.
 */
public abstract class NewsCardVideoBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView E;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final AppCompatImageView d1;
    @NonNull
    public final AppCompatImageView x1;
    @NonNull
    public final AppCompatImageView H1;
    @NonNull
    public final AppCompatImageView likeView;
    @NonNull
    public final AppCompatImageView platformView;
    @NonNull
    public final AppCompatImageView Z1;
    /**
     * a2 is the only field typed as plain View, so any view class can be passed in for it.
     */
    @NonNull
    public final View a2;
    @NonNull
    public final AppCompatImageView mainButton;
    @NonNull
    public final AppCompatImageView secondaryButton;
    @NonNull
    public final LinearLayout menuButton;
    @NonNull
    public final LinearLayout profileButton;
    @NonNull
    public final AppCompatImageView X2;
    @NonNull
    public final CircleImageView publisherImage;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final AppCompatTextView publishedTimeText;
    @NonNull
    public final TextView publisherNameText;
    @NonNull
    public final AppCompatTextView videoTitleText;
    /**
     * The one ExoPlayer PlayerView in the card; the subclass must pass the player view here for
     * code that drives playback through this field.
     */
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final LinearLayout P3;
    @NonNull
    public final AppCompatImageView Q3;
    /**
     * V5 is the only seek bar among the views.
     */
    @NonNull
    public final AppCompatSeekBar V5;
    @NonNull
    public final AppCompatTextView commentCountText;
    @NonNull
    public final AppCompatTextView followButton;
    @NonNull
    public final AppCompatTextView likeCountText;
    @NonNull
    public final AppCompatTextView infoText;
    @NonNull
    public final LinearLayout K8;
    @NonNull
    public final RelativeLayout videoButton;

    /**
     * Five bindable slots, protected and null until set; the abstract setters below are the public
     * route to change them.
     */
    @Bindable
    protected Card card;
    @Bindable
    protected VideoListener videoListener;
    @Bindable
    protected CardHandler actionListener;
    @Bindable
    protected PlayerListener playerListener;
    @Bindable
    protected Integer position;

    /**
     * The arguments follow the field declaration order, and most share AppCompatImageView or
     * AppCompatTextView types. A subclass that passes two of the same type in swapped order still
     * compiles, but each field then points at the wrong view.
     */
    protected NewsCardVideoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatImageView E,
            TextView labelText,
            AppCompatImageView d1,
            AppCompatImageView x1,
            AppCompatImageView H1,
            AppCompatImageView likeView,
            AppCompatImageView platformView,
            AppCompatImageView Z1,
            View a2,
            AppCompatImageView mainButton,
            AppCompatImageView secondaryButton,
            LinearLayout menuButton,
            LinearLayout profileButton,
            AppCompatImageView X2,
            CircleImageView publisherImage,
            AppCompatImageView shareButton,
            AppCompatTextView publishedTimeText,
            TextView publisherNameText,
            AppCompatTextView videoTitleText,
            PlayerView playerView,
            LinearLayout P3,
            AppCompatImageView Q3,
            AppCompatSeekBar V5,
            AppCompatTextView commentCountText,
            AppCompatTextView followButton,
            AppCompatTextView likeCountText,
            AppCompatTextView infoText,
            LinearLayout K8,
            RelativeLayout videoButton) {
        // The super call has to come first. After it, each final field is assigned exactly once
        // here and cannot be changed later.
        super(bindingComponent, root, localFieldCount);
        this.E = E;
        this.labelText = labelText;
        this.d1 = d1;
        this.x1 = x1;
        this.H1 = H1;
        this.likeView = likeView;
        this.platformView = platformView;
        this.Z1 = Z1;
        this.a2 = a2;
        this.mainButton = mainButton;
        this.secondaryButton = secondaryButton;
        this.menuButton = menuButton;
        this.profileButton = profileButton;
        this.X2 = X2;
        this.publisherImage = publisherImage;
        this.shareButton = shareButton;
        this.publishedTimeText = publishedTimeText;
        this.publisherNameText = publisherNameText;
        this.videoTitleText = videoTitleText;
        this.playerView = playerView;
        this.P3 = P3;
        this.Q3 = Q3;
        this.V5 = V5;
        this.commentCountText = commentCountText;
        this.followButton = followButton;
        this.likeCountText = likeCountText;
        this.infoText = infoText;
        this.K8 = K8;
        this.videoButton = videoButton;
    }

    /**
     * Each setter accepts null; the three listener types are separate, so a caller can attach any
     * of them without the others.
     */
    public abstract void setCard(@Nullable Card card);

    public abstract void setVideoListener(@Nullable VideoListener videoListener);

    public abstract void setActionListener(@Nullable CardHandler actionListener);

    public abstract void setPlayerListener(@Nullable PlayerListener playerListener);

    public abstract void setPosition(@Nullable Integer position);
}
