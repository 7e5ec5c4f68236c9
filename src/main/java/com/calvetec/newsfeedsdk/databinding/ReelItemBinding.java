/*
 * Binds one reel view to a reel, a click listener and a position, all held as binding variables.
 * Each setter records the value it changed in a bit mask and asks for a rebind; executeBindings
 * then copies only the changed parts into the views. The publisher name follows the reel. The tap
 * listener is attached once and reads the listener and position only when a tap arrives, so those
 * two never need the views updated.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.generated.callback.ClickCallbackImpl;
import com.calvetec.newsfeedsdk.interfaces.ReelClickListener;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/**
 * Binds one reel of the reels strip: its publisher's name; a tap on the reel goes to the listener with the
 * reel's position.
 */
public class ReelItemBinding extends ViewDataBinding implements ClickCallbackImpl.ClickCallback {

    @NonNull
    private final View reelLayout;
    @NonNull
    private final TextView publisherText;
    private final View.OnClickListener mCallback;
    @Nullable
    private FeedItem mReel;
    @Nullable
    private ReelClickListener mListener;
    @Nullable
    private Integer mPosition;
    // 0x1: reel, 0x2: listener, 0x4: position, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public ReelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array with the tagged views; no id table is given, so only
        // tagged views are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ReelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.reelLayout = (View) bindings[0];
        // Clears the tag that mapBindings found the view by, leaving the view's tag free.
        this.reelLayout.setTag(null);
        this.publisherText = (TextView) bindings[1];
        this.publisherText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick on every tap; this binding has one
        // clickable view, so it ignores the id.
        mCallback = new ClickCallbackImpl(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings sets both the text and the
        // click listener.
        invalidateAll();
    }

    /**
     * Reads the listener and position when the tap happens, so values set after binding still
     * apply. With no listener the tap is dropped; a null position reaches the listener as 0
     * through safeUnbox.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        ReelClickListener listener = mListener;
        if (listener != null) {
            listener.onReelClick(callbackArg, safeUnbox(mPosition));
        }
    }

    public void setReel(@Nullable FeedItem reel) {
        this.mReel = reel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reel);
        super.requestRebind();
    }

    public void setListener(@Nullable ReelClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * Returns true only for the reel, listener and position ids. A value of the wrong type fails
     * its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.reel == variableId) {
            setReel((FeedItem) variable);
        } else if (BR.listener == variableId) {
            setListener((ReelClickListener) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the flags and clears them under the lock, so a setter that runs during binding
            // marks a new pending rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 covers reel (0x1) or full rebind (0x8). After setReel alone the flags are 0x1, so
        // only the text changes. A null reel clears the text.
        if ((dirtyFlags & 0x9L) != 0) {
            FeedItem reel = mReel;
            TextViewBindingAdapter.setText(this.publisherText, reel != null ? reel.getPublisherName() : null);
        }
        // The same mCallback serves for the binding's life, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.reelLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
