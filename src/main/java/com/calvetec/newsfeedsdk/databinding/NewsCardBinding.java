/*
 * Binds a news card layout to one FeedItem. The first media URL becomes the image, and the content
 * title and description go to the title view. Either the publisher name or the update time is
 * shown. Each setter sets a dirty bit under the object lock and requests a rebind. executeBindings
 * takes and clears the bits, recomputes item-derived values when the item or full-rebind bit is
 * set, and applies the font and click listener only on a full rebind. Clicks reach
 * _internalCallbackOnClick, which passes the current position to the current listener.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.generated.callback.ClickCallbackImpl;
import com.calvetec.newsfeedsdk.listeners.ItemClickListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.calvetec.newsfeedsdk.model.utils.ImageBindingAdapter;

import java.util.List;

public class NewsCardBinding extends NewsCardBaseBinding implements ClickCallbackImpl.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The overlay and background images are found by resource ID and placed in slots 6 and 7;
        // executeBindings updates neither of them.
        sViewsWithIds.put(R.id.overlay_image, 6);
        sViewsWithIds.put(R.id.background_image, 7);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    /**
     * The card root and the update-time view are kept here rather than in the base class; the
     * private constructor fills them from slots 0 and 5.
     */
    @NonNull
    private final android.widget.TextView updatedAtView;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // 0x1: item, 0x2: position, 0x4: listener, 0x10: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps 8 view slots from the inflated layout; the private constructor then casts them into
     * typed fields.
     */
    public NewsCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private NewsCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.publisherView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.updatedAtView = (android.widget.TextView) bindings[5];
        this.updatedAtView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallbackImpl(this, 1);
        // Starts with only the full-rebind bit set, so the first executeBindings applies the item
        // content, font and click listener at once.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Position and listener are read at click time, so setPosition and setListener affect
        // clicks without any view update. The click is ignored while the listener is null, and
        // sourceId is not consulted.
        Integer position = mPosition;
        ItemClickListener listener = mListener;

        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onItemClick(callbackArg, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedItem item = mItem;
        int fontFamily = 0;
        String imageUrl = null;
        // Item content is recomputed when the item bit 0x1 or the full-rebind bit 0x10 is set;
        // setPosition (0x2) or setListener (0x4) alone leave every view as it was.
        long itemDirtyFlags = dirtyFlags & 0x11L;
        String publisherName;
        String updatedAtText;
        String description;
        String title;
        int publisherVisibility;
        int updatedAtVisibility;
        if (itemDirtyFlags != 0) {
            String updatedAt;
            FeedContent content;
            // A null item or null content yields null text and a null image URL. Because the
            // update time is then null, the publisher is visible and the update-time view is
            // hidden.
            if (item != null) {
                updatedAt = item.getUpdated_at();
                publisherName = item.getPublisherName();
                content = item.getContent();
            } else {
                content = null;
                updatedAt = null;
                publisherName = null;
            }
            boolean updatedAtNull = updatedAt == null;
            if (itemDirtyFlags != 0) {
                if (updatedAtNull) {
                    dirtyFlags |= 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L;
                }
            }
            // Example: an item with a non-null updated_at shows that text, with the update-time
            // view VISIBLE and the publisher GONE; with a null updated_at the visibilities swap
            // and the text is cleared.
            updatedAtText = updatedAt != null ? updatedAt.toString() : null;
            List<String> mediaList;
            if (content != null) {
                mediaList = content.getMediaList();
                description = content.getDescription();
                title = content.getTitle();
            } else {
                title = null;
                mediaList = null;
                description = null;
            }
            // the publisher is shown only while there is no update time
            publisherVisibility = updatedAtNull ? View.VISIBLE : View.GONE;
            updatedAtVisibility = updatedAtNull ? View.GONE : View.VISIBLE;
            // Only the first media URL is used. A null content or null media list leaves imageUrl
            // null, and that null is still passed to loadImage.
            if (mediaList != null) {
                imageUrl = ViewDataBinding.getFromList(mediaList, 0);
            }
        } else {
            // These placeholders are never applied, because the view updates below use the same
            // 0x11 mask.
            title = null;
            updatedAtText = null;
            publisherName = null;
            description = null;
            publisherVisibility = 0;
            updatedAtVisibility = 0;
        }
        // The card font and the click listener depend on no variable, so they are set only on a
        // full rebind.
        long fontDirtyFlags = dirtyFlags & 0x10L;
        if (fontDirtyFlags != 0) {
            fontFamily = R.font.card_font;
        }

        if ((dirtyFlags & 0x11L) != 0) {
            ImageBindingAdapter.loadImage(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.publisherView, publisherName);
            this.publisherView.setVisibility(publisherVisibility);
            // The title view receives both the title and the description; Card.setTitle decides
            // how they combine.
            Card.setTitle(this.titleView, title, description);
            this.updatedAtView.setVisibility(updatedAtVisibility);
            TextViewBindingAdapter.setText(this.updatedAtView, updatedAtText);
        }
        if (fontDirtyFlags != 0) {
            Card.setFontFamily(this.publisherView, fontFamily, true);
            Card.setFontFamily(this.iconView, fontFamily, true);
            Card.setFontFamily(this.titleView, fontFamily, true);
            this.cardView.setOnClickListener(mCallback);
        }
    }

    /**
     * True while any dirty bit is set, until executeBindings takes and clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x10, which still covers the item content because
            // 0x10 is part of the 0x11 mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable FeedItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so a
            // change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * No view depends on the listener; setting it only matters to the click callback.
     */
    public void setListener(@Nullable ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * Only stores the view: no dirty bit is set and no rebind is requested.
     */
    public void setView(@Nullable View View) {
        this.mView = View;
    }

    /**
     * Dispatches a variable by its BR id to the matching setter. Unknown ids return false, and a
     * value of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((FeedItem) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.listener == variableId) {
            setListener((ItemClickListener) variable);
        } else if (BR.view == variableId) {
            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
