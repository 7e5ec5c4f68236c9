/*
 * Binds a live-match card layout to the bound card. The first feed item of that card supplies the
 * team names, images, series and innings scores. A full rebind applies the card font, the width
 * from AdConfig2.ScoreFormatter and the click listener. Each setter sets a dirty bit under the
 * object lock and requests a rebind; executeBindings later takes and clears those bits and updates
 * only the view groups they select. Clicks go through mCallback to _internalCallbackOnClick, which
 * reads the position and listener held at click time.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.AdConfig2;
import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.generated.callback.ClickCallbackImpl;
import com.calvetec.newsfeedsdk.listeners.CardClickHandler;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

public class LiveMatchCardBinding extends LiveMatchCardBaseBinding implements ClickCallbackImpl.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 10 of the mapped array holds the divider, found by its resource ID.
        sViewsWithIds.put(R.id.divider_view, 10);
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // 0x1: card, 0x2: position, 0x8: listener, 0x10: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps the 11 view slots of the inflated layout and hands the array to the private
     * constructor, which casts each slot to its typed field.
     */
    public LiveMatchCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    private LiveMatchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this binding watches no observable fields,
        // matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.view.View) bindings[10]
        );
        this.cardView.setTag(null);
        this.teamAImage.setTag(null);
        this.teamBImage.setTag(null);
        this.timeView.setTag(null);
        this.matchInfoView.setTag(null);
        this.teamAScoreView.setTag(null);
        this.teamBScoreView.setTag(null);
        this.seriesView.setTag(null);
        this.teamANameView.setTag(null);
        this.teamBNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallbackImpl(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings applies font, width, click
        // listener and card content together; this replaces the all-ones start value of
        // mDirtyFlags.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Position and listener are read when the click happens, not during binding, so changing
        // them needs no view update. A null listener drops the click, a null position is passed
        // through as is, and sourceId is not consulted.
        Integer position = mPosition;
        CardClickHandler listener = mListener;

        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onCardClick(callbackArg, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Card card = mCard;
        // Card content is rebuilt when the card bit 0x1 or the full-rebind bit 0x10 is set.
        // Example: after setCard alone the flags are 0x1, so 0x1 & 0x11 is non-zero while 0x1 &
        // 0x10 is zero, leaving font and width untouched.
        long cardDirtyFlags = dirtyFlags & 0x11L;
        FeedItem firstItem = null;
        String seriesName = null;
        String teamBImageUrl = null;
        String teamAImageUrl = null;
        String innScore2 = null;
        String innScore1 = null;
        String innScore4 = null;
        String innScore3 = null;
        String teamB = null;
        String teamA = null;

        if (cardDirtyFlags != 0) {
            // A null card, null item list or empty list leaves firstItem null, so every text and
            // image below is bound to null.
            List<FeedItem> items = (card != null) ? card.getItems() : null;
            if (items != null) {
                firstItem = ViewDataBinding.getFromList(items, 0);
            }
            if (firstItem != null) {
                seriesName = firstItem.getSeriesname();
                teamBImageUrl = firstItem.getTeamb_image();
                teamAImageUrl = firstItem.getTeama_image();
                innScore2 = firstItem.getInn_score_2();
                innScore1 = firstItem.getInn_score_1();
                innScore4 = firstItem.getInn_score_4();
                innScore3 = firstItem.getInn_score_3();
                teamB = firstItem.getTeamb();
                teamA = firstItem.getTeama();
            }
        }
        // Font, card width and click listener depend on no variable, so they are applied only on a
        // full rebind.
        long fontDirtyFlags = dirtyFlags & 0x10L;
        int fontFamily;
        String cardWidth;
        // Outside a full rebind the zero font and null width are placeholders that are never
        // applied, since the view updates below test the same 0x10 mask.
        if (fontDirtyFlags != 0) {
            fontFamily = R.font.card_font;
            cardWidth = AdConfig2.ScoreFormatter.getCardWidth();
        } else {
            fontFamily = 0;
            cardWidth = null;
        }

        if (fontDirtyFlags != 0) {
            this.cardView.setOnClickListener(mCallback);
            Card.setWidth(this.cardView, cardWidth);
            Card.setFontFamily(this.timeView, fontFamily, false);
            Card.setFontFamily(this.matchInfoView, fontFamily, false);
            Card.setFontFamily(this.teamAScoreView, fontFamily, false);
            Card.setFontFamily(this.teamBScoreView, fontFamily, false);
            Card.setFontFamily(this.seriesView, fontFamily, false);
            Card.setFontFamily(this.teamANameView, fontFamily, false);
            Card.setFontFamily(this.teamBNameView, fontFamily, false);
        }
        if (cardDirtyFlags != 0) {
            FeedItem.setImage(this.teamAImage, teamAImageUrl);
            FeedItem.setImage(this.teamBImage, teamBImageUrl);
            Card.setLiveMatchValue(this.matchInfoView, firstItem);
            // Team A's score is built from innings 1 and 3, and team B's from innings 2 and 4.
            Card.setMatchScore(this.teamAScoreView, innScore1, innScore3);
            Card.setMatchScore(this.teamBScoreView, innScore2, innScore4);
            TextViewBindingAdapter.setText(this.seriesView, seriesName);
            TextViewBindingAdapter.setText(this.teamANameView, teamA);
            TextViewBindingAdapter.setText(this.teamBNameView, teamB);
        }
    }

    /**
     * Reports pending work while any dirty bit remains, that is until executeBindings has taken
     * and cleared the bits.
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
            // Assigns rather than ORs, but 0x10 is also part of the card mask 0x11, so a full
            // rebind still refreshes the card content.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCard(@Nullable Card Card) {
        this.mCard = Card;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable CardClickHandler Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No view is rebound for the listener bit 0x8, because the click callback reads
            // mListener directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setPresenter(@Nullable AdConfig2 Presenter) {
    }

    /**
     * Routes a variable by its BR id to the matching setter. An unknown id returns false, and a
     * value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((Card) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((AdConfig2) variable);
        } else if (BR.listener == variableId) {
            setListener((CardClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
