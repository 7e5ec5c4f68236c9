/*
 * Binds a video feed card: a publisher header, titles, a PlayerView, reaction and comment counts,
 * and a row of buttons, all filled from the first item of the bound Card. Six setters store the
 * card, the video and player listeners, the CardHandler, the adapter position and an item handler.
 * Five of them OR their own bit into mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits, reads only the model values the set bits need, and pushes them to the
 * views through static helpers on Card and FeedItem. Nine ClickCallbackImpl instances send button
 * clicks to handleClick, which picks a CardHandler method by callback id.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.FeedItemHandler;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.generated.callback.ClickCallbackImpl;
import com.calvetec.newsfeedsdk.listeners.CardHandler;
import com.calvetec.newsfeedsdk.listeners.PlayerListener;
import com.calvetec.newsfeedsdk.listeners.VideoListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Most views, plus the card, listener and position fields, live in NewsCardVideoBindingBase; the
 * six views declared here are the ones the base constructor does not take.
 */
public class NewsCardVideoBinding extends NewsCardVideoBindingBase implements ClickCallbackImpl.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout shareLayout;
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final AppCompatTextView subtitleText;
    @NonNull
    private final LinearLayout publisherLayout;
    @NonNull
    private final AppCompatTextView commentText;
    @Nullable
    private final View.OnClickListener mainClickListener;
    @Nullable
    private final View.OnClickListener menuClickListener;
    @Nullable
    private final View.OnClickListener followClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;
    @Nullable
    private final View.OnClickListener videoClickListener;
    @Nullable
    private final View.OnClickListener profileClickListener;
    @Nullable
    private final View.OnClickListener commentClickListener;
    @Nullable
    private final View.OnClickListener cardClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    /**
     * Bits: 0x1 card, 0x2 videoListener, 0x4 actionListener, 0x10 playerListener, 0x20 position,
     * 0x40 full refresh. The constructor's invalidateAll replaces the -1 start value with 0x40.
     */
    private long mDirtyFlags = -1L;

    public NewsCardVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35-slot array holds tagged views in slots 0 to 23 and, in slots 24 to 34, the views
        // listed by resource id in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private NewsCardVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match the base constructor's parameter order; swapping two indices
        // would cast the wrong view or bind data to the wrong widget.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[27], (TextView) bindings[12], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[30], (AppCompatImageView) bindings[34], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[32], (View) bindings[31], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[23], (LinearLayout) bindings[20], (LinearLayout) bindings[17], (AppCompatImageView) bindings[24], (CircleImageView) bindings[2], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[7], (TextView) bindings[6], (AppCompatTextView) bindings[16], (PlayerView) bindings[11], (LinearLayout) bindings[25], (AppCompatImageView) bindings[26], (AppCompatSeekBar) bindings[29], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[3], (LinearLayout) bindings[33], (RelativeLayout) bindings[13]);
        this.labelText.setTag(null);
        this.likeView.setTag(null);
        this.platformView.setTag(null);
        this.mainButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.menuButton.setTag(null);
        this.profileButton.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.shareLayout = (LinearLayout) bindings[1];
        this.shareLayout.setTag(null);
        // titleText and the other five views kept here come from slots 0, 1, 5, 9, 14 and 15.
        this.titleText = (AppCompatTextView) bindings[14];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[15];
        this.subtitleText.setTag(null);
        this.publisherLayout = (LinearLayout) bindings[5];
        this.publisherLayout.setTag(null);
        this.commentText = (AppCompatTextView) bindings[9];
        this.commentText.setTag(null);
        this.publisherImage.setTag(null);
        this.shareButton.setTag(null);
        this.publishedTimeText.setTag(null);
        this.publisherNameText.setTag(null);
        this.videoTitleText.setTag(null);
        this.playerView.setTag(null);
        this.commentCountText.setTag(null);
        this.followButton.setTag(null);
        this.likeCountText.setTag(null);
        this.infoText.setTag(null);
        this.videoButton.setTag(null);
        setRootTag(root);
        // The id given to each ClickCallbackImpl, not the field name, decides the route in
        // handleClick. For example, followClickListener carries id 9 and ends in onActionClicked
        // with true.
        this.mainClickListener = new ClickCallbackImpl(this, 8);
        this.menuClickListener = new ClickCallbackImpl(this, 7);
        this.followClickListener = new ClickCallbackImpl(this, 9);
        this.actionClickListener = new ClickCallbackImpl(this, 2);
        this.videoClickListener = new ClickCallbackImpl(this, 5);
        this.profileClickListener = new ClickCallbackImpl(this, 6);
        this.commentClickListener = new ClickCallbackImpl(this, 3);
        this.cardClickListener = new ClickCallbackImpl(this, 1);
        this.shareClickListener = new ClickCallbackImpl(this, 4);
        // Sets only 0x40. Because 0x40 is in every mask executeBindings tests, the first pass
        // configures fonts and listeners and also binds all content.
        invalidateAll();
    }

    // Dispatches clicks from the generated listeners by their source id.
    @Override
    public final void handleClick(int position, View view) {
        // Each case reads position, listener and, where needed, card at click time, so changes
        // made after the last executeBindings are seen; a null listener drops the click. Ids 1
        // (shareLayout), 5 (videoButton) and 7 (menuButton) all end in onItemClicked, and id 2
        // comes from followButton and calls onFollowClicked.
        switch (position) {
            case 1: {
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    actionListener.onItemClicked(view, adapterPosition);
                }
                break;
            }
            case 2: {
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    actionListener.onFollowClicked(view, adapterPosition);
                }
                break;
            }
            case 3: {
                Card card = this.card;
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    // The comment callback always receives an empty string as its last argument
                    // from this card.
                    actionListener.onCommentClicked(view, adapterPosition, card, "");
                }
                break;
            }
            case 4: {
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    actionListener.onShareClicked(view, adapterPosition);
                }
                break;
            }
            case 5: {
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    actionListener.onItemClicked(view, adapterPosition);
                }
                break;
            }
            case 6: {
                Card card = this.card;
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    actionListener.onProfileClicked(view, adapterPosition, card);
                }
                break;
            }
            case 7: {
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    actionListener.onItemClicked(view, adapterPosition);
                }
                break;
            }
            case 8: {
                Card card = this.card;
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    // Ids 8 (mainButton) and 9 (secondaryButton) share onActionClicked and differ
                    // only in the final flag, false versus true.
                    actionListener.onActionClicked(view, adapterPosition, card, false);
                }
                break;
            }
            case 9: {
                Card card = this.card;
                Integer adapterPosition = this.position;
                CardHandler actionListener = this.actionListener;
                boolean hasListener = actionListener != null;
                if (hasListener) {
                    actionListener.onActionClicked(view, adapterPosition, card, true);
                }
                break;
            }
            default:
                break;
        }
    }

    static {
        sIncludes = null;
        // Views found by resource id instead of a binding tag go into these slots of the bindings
        // array; each id maps to one index from 24 to 34.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.X2, 24);
        sViewsWithIds.put(R.id.P3, 25);
        sViewsWithIds.put(R.id.Q3, 26);
        sViewsWithIds.put(R.id.E, 27);
        sViewsWithIds.put(R.id.d1, 28);
        sViewsWithIds.put(R.id.V5, 29);
        sViewsWithIds.put(R.id.x1, 30);
        sViewsWithIds.put(R.id.a2, 31);
        sViewsWithIds.put(R.id.Z1, 32);
        sViewsWithIds.put(R.id.K8, 33);
        sViewsWithIds.put(R.id.H1, 34);
    }


    @Override
    public void setCard(@Nullable Card card) {
        // Each setter stores the field, sets its bit under the lock, notifies observers of the BR
        // id, then requests a rebind, so the pass it schedules sees the new bit.
        this.card = card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setVideoListener(@Nullable VideoListener videoListener) {
        this.videoListener = videoListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoListener);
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
     * Stores nothing and sets no bit, so an itemHandler passed through setVariable changes
     * nothing.
     */
    public void setItemHandler(@Nullable FeedItemHandler itemHandler) {
    }

    @Override
    public void setPlayerListener(@Nullable PlayerListener playerListener) {
        this.playerListener = playerListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.playerListener);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example 0x20 after setPosition, until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 drops other pending bits without loss, because every mask tested
            // below includes 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((Card) variable);
        } else if (BR.videoListener == variableId) {
            setVideoListener((VideoListener) variable);
        } else if (BR.actionListener == variableId) {
            setActionListener((CardHandler) variable);
        } else if (BR.itemHandler == variableId) {
            setItemHandler((FeedItemHandler) variable);
        } else if (BR.playerListener == variableId) {
            setPlayerListener((PlayerListener) variable);
        } else if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this binding reacts only to setter calls.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a setter that runs during this pass
        // re-mark its bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Card card = this.card;
        VideoListener videoListener = this.videoListener;
        CardHandler actionListener = this.actionListener;
        PlayerListener playerListener = this.playerListener;
        // All five variables are copied to locals once, so every check below works on one snapshot
        // even if a setter runs during the pass.
        Integer position = this.position;
        // model.items
        List<FeedItem> modelItems = null;
        FeedItem.ReactionsCount modelItems0ReactionsCount = null;
        String modelItems0Platform = null;
        FeedContent modelItems0Content = null;
        boolean modelItems0IsShortVideo = false;
        String modelItems0PostId = null;
        Boolean modelItems0IsFollowingPublisher = null;
        String modelItems0PublisherName = null;
        String modelItems0PublisherProfilePic = null;
        String modelItems0ItemIsReacted = null;
        Integer modelItems0AppComments = null;
        String modelItems0AppCommentsToString = null;
        String modelItems0PublishedOn = null;
        // Counts default to 0 and unboxed values to 0 or false, so the views still receive numbers
        // when the item or its reactions are missing.
        int modelItems0ReactionsCountSadCount = 0;
        int modelItems0ReactionsCountLaughCount = 0;
        int modelItems0ReactionsCountLoveCount = 0;
        int modelItems0ReactionsCountAngryCount = 0;
        int modelItems0ReactionsCountLikeCount = 0;
        int modelItems0ReactionsCountWowCount = 0;
        boolean modelItems0IsFollowingPublisherBoolean = false;
        FeedItem modelItems0 = null;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        List<String> modelItems0ContentMediaList = null;
        String modelItems0Content0MediaList0 = null;
        String modelItems0ContentCaption = null;
        String modelItems0ContentDescription = null;
        String modelItems0ContentTitle = null;
        int primaryFont = 0;
        int secondaryFont = 0;

        // 0x65 is a card, actionListener or position change, or a full refresh. The first item is
        // read for all four because setPublisherListener at the end needs it even when only the
        // position or the listener changed.
        if ((dirtyFlags & 0x65L) != 0) {
            if (card != null) {
                // read card.getItems()
                modelItems = card.getItems();
            }
            if (modelItems != null) {
                // read model.items.get(0)
                modelItems0 = getFromList(modelItems, 0);
            }


            // Item details are read only for a card change or a full refresh (0x41). If only the
            // position changed (0x20), the item is fetched but its fields keep their defaults, and
            // the block that would show them is skipped as well.
            if ((dirtyFlags & 0x41L) != 0) {


                if (modelItems0 != null) {
                    modelItems0ReactionsCount = modelItems0.getReactionsCount();
                    modelItems0Platform = modelItems0.getPlatform();
                    modelItems0Content = modelItems0.getContent();
                    modelItems0IsShortVideo = modelItems0.getShortVideo();
                    modelItems0PostId = modelItems0.getPostId();
                    modelItems0IsFollowingPublisher = modelItems0.isFollowingPublisher();
                    modelItems0PublisherName = modelItems0.getPublisherName();
                    modelItems0PublisherProfilePic = modelItems0.getPublisherProfilePic();
                    modelItems0ItemIsReacted = modelItems0.isReacted();
                    modelItems0AppComments = modelItems0.getAppComments();
                    modelItems0PublishedOn = modelItems0.getPublishedOn();
                }



                // A null ReactionsCount leaves all six counts at 0, so setPostLikes receives six
                // zeros.
                if (modelItems0ReactionsCount != null) {
                    // read modelItems0.getReactionsCount().getSadCount()
                    modelItems0ReactionsCountSadCount = modelItems0ReactionsCount.getSadCount();
                    // read modelItems0.getReactionsCount().getLaughCount()
                    modelItems0ReactionsCountLaughCount = modelItems0ReactionsCount.getLaughCount();
                    // read modelItems0.getReactionsCount().getLoveCount()
                    modelItems0ReactionsCountLoveCount = modelItems0ReactionsCount.getLoveCount();
                    // read modelItems0.getReactionsCount().getAngryCount()
                    modelItems0ReactionsCountAngryCount = modelItems0ReactionsCount.getAngryCount();
                    // read modelItems0.getReactionsCount().getLikeCount()
                    modelItems0ReactionsCountLikeCount = modelItems0ReactionsCount.getLikeCount();
                    // read modelItems0.getReactionsCount().getWowCount()
                    modelItems0ReactionsCountWowCount = modelItems0ReactionsCount.getWowCount();
                }




                if (modelItems0Content != null) {
                    // read modelItems0.getContent().getMediaList()
                    modelItems0ContentMediaList = modelItems0Content.getMediaList();
                    // read modelItems0.getContent().getCaption()
                    modelItems0ContentCaption = modelItems0Content.getCaption();
                    // read modelItems0.getContent().getDescription()
                    modelItems0ContentDescription = modelItems0Content.getDescription();
                    // read modelItems0.getContent().getTitle()
                    modelItems0ContentTitle = modelItems0Content.getTitle();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(modelItems0IsFollowingPublisher)
                modelItems0IsFollowingPublisherBoolean = safeUnbox(modelItems0IsFollowingPublisher);
                // A null comment count stays null rather than becoming text; 12 becomes "12" for
                // commentCountText.
                if (modelItems0AppComments != null) {
                    // read modelItems0.getAppComments().toString()
                    modelItems0AppCommentsToString = modelItems0AppComments.toString();
                }



                if (modelItems0ContentMediaList != null) {
                    // read modelItems0.getContent().getMediaList().get(0); null for an empty list
                    modelItems0Content0MediaList0 = getFromList(modelItems0ContentMediaList, 0);
                }
            }
        }
        // Fonts are chosen only on a full refresh. Otherwise primaryFont and secondaryFont stay 0,
        // but the block that uses them runs under the same 0x40 test.
        if ((dirtyFlags & 0x40L) != 0) {

            primaryFont = R.font.a;

            secondaryFont = R.font.b;
        }
        // 0x77 covers every setter bit plus 0x40, so position is unboxed on any change. safeUnbox
        // turns a null position into 0, which setPublisherListener and setListener then receive.
        if ((dirtyFlags & 0x77L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(position)
            androidxDatabindingViewDataBindingSafeUnboxPosition = safeUnbox(position);
        }
        // Click listeners and fonts are applied only on a full refresh; the ClickCallbackImpl
        // objects are final, so later passes need not attach them again.
        if ((dirtyFlags & 0x40L) != 0) {

            Card.setFontFamily(this.labelText, secondaryFont, false);

            this.mainButton.setOnClickListener(mainClickListener);
            this.secondaryButton.setOnClickListener(followClickListener);
            this.menuButton.setOnClickListener(menuClickListener);
            this.profileButton.setOnClickListener(profileClickListener);
            this.shareLayout.setOnClickListener(cardClickListener);

            Card.setFontFamily(this.titleText, primaryFont, true);
            Card.setFontFamily(this.subtitleText, primaryFont, false);

            // commentText gets false and followButton gets true from FeedItem.setVisibility; both
            // are fixed values that no model field changes.
            FeedItem.setVisibility(this.commentText, false);
            Card.setFontFamily(this.commentText, secondaryFont, false);
            this.commentText.setOnClickListener(commentClickListener);
            Card.setFontFamily(this.publishedTimeText, primaryFont, false);
            this.shareButton.setOnClickListener(shareClickListener);
            Card.setFontFamily(this.publisherNameText, primaryFont, true);
            Card.setFontFamily(this.videoTitleText, primaryFont, false);
            Card.setFontFamily(this.commentCountText, primaryFont, false);
            this.followButton.setOnClickListener(actionClickListener);
            FeedItem.setVisibility(this.followButton, true);
            Card.setFontFamily(this.followButton, secondaryFont, false);
            Card.setFontFamily(this.likeCountText, primaryFont, false);
            Card.setFontFamily(this.infoText, primaryFont, false);
            this.videoButton.setOnClickListener(videoClickListener);
        }
        // Runs on a card change or a full refresh. Values left null or 0 above pass straight
        // through, so an empty items list gives each helper nulls and zeros.
        if ((dirtyFlags & 0x41L) != 0) {

            Card.setLiked(this.likeView, modelItems0ItemIsReacted);
            Card.setPlatform(this.platformView, modelItems0Platform);
            Card.loadImage(this.publisherImage, modelItems0PublisherProfilePic, R.id.N7, modelItems0PublisherName);
            Card.setFormattedTime(this.publishedTimeText, modelItems0PublishedOn);
            TextViewBindingAdapter.setText(this.publisherNameText, modelItems0PublisherName);
            Card.setVideoTitle(this.videoTitleText, modelItems0ContentTitle, modelItems0ContentDescription, modelItems0ContentCaption, modelItems0Platform);
            // setVideoUrl receives the first media entry (null when the list is missing or empty),
            // four resource ids, the post id and the short-video flag.
            Card.setVideoUrl(this.playerView, modelItems0Content0MediaList0, R.id.K8, R.id.f9, R.id.X2, R.id.P3, modelItems0PostId, modelItems0IsShortVideo);
            TextViewBindingAdapter.setText(this.commentCountText, modelItems0AppCommentsToString);
            Card.setFollowing(this.followButton, modelItems0IsFollowingPublisherBoolean);

            // The six counts follow the argument order setPostLikes expects: like, angry, laugh,
            // love, sad, wow. Reordering them would mix up the reaction totals.
            Card.setPostLikes(this.likeCountText, modelItems0ReactionsCountLikeCount, modelItems0ReactionsCountAngryCount, modelItems0ReactionsCountLaughCount, modelItems0ReactionsCountLoveCount, modelItems0ReactionsCountSadCount, modelItems0ReactionsCountWowCount);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // Under 0x65 the publisher layout's listener is refreshed whenever the card,
            // actionListener or position changes, receiving the item, the unboxed position and the
            // handler together.
            Card.setPublisherListener(this.publisherLayout, modelItems0, androidxDatabindingViewDataBindingSafeUnboxPosition, actionListener);
        }

        if ((dirtyFlags & 0x72L) != 0) {

            // Under 0x72 the player listeners are bound again when either listener or the position
            // changes. A card change alone (0x1) does not rerun this call.
            Card.setListener(this.playerView, playerListener, videoListener, androidxDatabindingViewDataBindingSafeUnboxPosition);
        }
    }

}
