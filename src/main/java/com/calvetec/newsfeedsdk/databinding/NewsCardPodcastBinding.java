/*
 * Binds a podcast feed card to a layout made of a root LinearLayout, one image and three text
 * views, and shows the first item of the bound Card. Each setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views tied to them. Clicks on the root layout reach handleClick,
 * which reads the current position, card and listener when the click happens rather than during
 * binding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.FeedItemHandler;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.generated.callback.ClickCallbackImpl;
import com.calvetec.newsfeedsdk.listeners.CardHandler;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.calvetec.newsfeedsdk.model.feeds.FeedMedia;

import java.util.List;

/**
 * The card, position and actionListener fields and the podcastImage view come from
 * NewsCardPodcastBindingBase; this class adds the other four views and the dirty-flag bookkeeping.
 */
public class NewsCardPodcastBinding extends NewsCardPodcastBindingBase implements ClickCallbackImpl.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout cardLayout;

    @NonNull
    private final AppCompatTextView titleText;

    @NonNull
    private final TextView durationText;

    @NonNull
    private final TextView publisherText;

    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 card, 0x2 position, 0x4 actionListener, 0x10 full refresh. The -1 start value is
     * replaced, not merged, by the invalidateAll call at the end of the constructor, which leaves
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public NewsCardPodcastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the inflated views; both static tables are null,
        // so the views are found by their binding tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsCardPodcastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the base class as podcastImage; slots 0 and 2 to 4 are kept here.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        this.cardLayout = (LinearLayout) bindings[0];
        // Once mapBindings has located a view its tag is cleared, so each bound view starts with a
        // null tag.
        this.cardLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.durationText = (TextView) bindings[3];
        this.durationText.setTag(null);
        this.publisherText = (TextView) bindings[4];
        this.publisherText.setTag(null);
        this.podcastImage.setTag(null);
        setRootTag(root);
        // This binding creates only callback id 1, and handleClick ignores the id.
        this.clickListener = new ClickCallbackImpl(this, 1);
        // Marks everything dirty, so the first executeBindings sets the fonts and click listener
        // as well as the card content.
        invalidateAll();
    }

    @Override
    public final void handleClick(int position, View view) {
        Card card = this.card;
        Integer adapterPosition = this.position;
        CardHandler actionListener = this.actionListener;
        boolean hasListener = actionListener != null;
        if (hasListener) {
            actionListener.onPodcastClicked(view, adapterPosition, card);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    @Override
    public void setCard(@Nullable Card card) {
        // Each setter works in the same order: store the field, set its bit under the lock, notify
        // observers, then request a rebind. The bit is set before requestRebind so the scheduled
        // pass sees it.
        this.card = card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setActionListener(@Nullable CardHandler actionListener) {
        this.actionListener = actionListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionListener);
        super.requestRebind();
    }

    /**
     * Stores nothing, so setVariable accepts BR.itemHandler but the value affects no view or
     * click.
     */
    public void setItemHandler(@Nullable FeedItemHandler itemHandler) {
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until the next executeBindings clears it, including
            // 0x2 and 0x4, which no view block tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which replaces any pending bits with 0x10. Every mask
            // executeBindings tests includes 0x10, so all view updates still run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((Card) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.actionListener == variableId) {
            setActionListener((CardHandler) variable);
        } else if (BR.itemHandler == variableId) {
            setItemHandler((FeedItemHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change events never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again and schedules another pass, so no change is lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Card card = this.card;
        // model.items
        List<FeedItem> modelItems = null;
        // model.items.get(0).getContent().getDuration()
        String modelItems0ContentDuration = null;
        // model.items.get(0)
        FeedItem modelItems0 = null;
        // model.items.get(0).getContent()
        FeedContent modelItems0Content = null;
        // model.items.get(0).getContent().getDescription()
        String modelItems0ContentDescription = null;
        // model.items.get(0).getContent().getImages()
        List<List<FeedMedia>> modelItems0ContentImages = null;
        // model.items.get(0).getContent().getImages().get(0)
        List<FeedMedia> modelItems0ContentImages0 = null;
        String modelItems0ContentTitle = null;
        // model.items.get(0).getContent().getImages().get(0).get(0)
        FeedMedia modelItems0ContentImages0_0 = null;
        // model.items.get(0).getContent().getImages().get(0).get(0).getUrl()
        String modelItems0ContentImages0_0Url = null;
        String modelItems0PublisherName = null;
        int secondaryFont = 0;

        // 0x11 is a card change or a full refresh. Each step stops on null, and getFromList
        // returns null for a null list or an out-of-range index. A card with an empty items list
        // therefore leaves every derived value null, and the helpers below receive nulls.
        if ((dirtyFlags & 0x11L) != 0) {
            if (card != null) {

                modelItems = card.getItems();
            }
            if (modelItems != null) {

                modelItems0 = getFromList(modelItems, 0);
            }


            if (modelItems0 != null) {

                modelItems0Content = modelItems0.getContent();

                modelItems0PublisherName = modelItems0.getPublisherName();
            }


            if (modelItems0Content != null) {

                modelItems0ContentDuration = modelItems0Content.getDuration();

                modelItems0ContentDescription = modelItems0Content.getDescription();

                modelItems0ContentImages = modelItems0Content.getImages();
                modelItems0ContentTitle = modelItems0Content.getTitle();
            }


            if (modelItems0ContentImages != null) {

                // Images is a list of lists, and only the first entry of the first inner list
                // supplies the URL: [[a, b], [c]] uses a's URL.
                modelItems0ContentImages0 = getFromList(modelItems0ContentImages, 0);

            }


            if (modelItems0ContentImages0 != null) {

                modelItems0ContentImages0_0 = getFromList(modelItems0ContentImages0, 0);


            }


            if (modelItems0ContentImages0_0 != null) {

                modelItems0ContentImages0_0Url = modelItems0ContentImages0_0.getUrl();
            }
        }


        // Only a full refresh sets the fonts and the click listener. After setCard alone the flags
        // are 0x1, so this block and the next are skipped.
        if ((dirtyFlags & 0x10L) != 0) {
            secondaryFont = R.font.b;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.cardLayout.setOnClickListener(clickListener);
            Card.setFontFamily(this.titleText, secondaryFont, false);
            Card.setFontFamily(this.durationText, secondaryFont, false);
            Card.setFontFamily(this.publisherText, secondaryFont, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The title and the description are both handed to Card.setTitle for titleText.
            Card.setTitle(this.titleText, modelItems0ContentTitle, modelItems0ContentDescription);
            Card.setPodcastDuration(this.durationText, modelItems0ContentDuration);
            TextViewBindingAdapter.setText(this.publisherText, modelItems0PublisherName);
            // The URL is null whenever any link of the image chain was missing; false and null
            // pass to Card.loadImage unchanged.
            Card.loadImage(this.podcastImage, modelItems0ContentImages0_0Url, false, null);
        }
    }
}
