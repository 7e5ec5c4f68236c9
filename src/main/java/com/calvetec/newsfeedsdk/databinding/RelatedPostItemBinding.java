/*
 * Holds the five views of a related-post row, found once by id when the binding is built, for an
 * adapter to fill; no data is bound here.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.R;

/**
 * Binding of related_post_item: the views that RelatedPostsAdapter fills, found by id.
 */
public class RelatedPostItemBinding extends PlainLayoutBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slots must match the
     * reads in the private constructor, and the size 6 passed to mapBindings must exceed the
     * largest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.post_image, 2);
        sViewsWithIds.put(R.id.link_button, 3);
        sViewsWithIds.put(R.id.video_button, 4);
        sViewsWithIds.put(R.id.published_on_text, 5);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView postImage;
    @NonNull
    public final View linkButton;
    @NonNull
    public final View videoButton;
    @NonNull
    public final TextView publishedOnText;

    public RelatedPostItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Slot 0 is not read; slots 1 to 5 hold the views whose ids map to them in sViewsWithIds.
     */
    private RelatedPostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.titleText = (TextView) bindings[1];
        this.postImage = (ImageView) bindings[2];
        this.linkButton = (View) bindings[3];
        this.videoButton = (View) bindings[4];
        this.publishedOnText = (TextView) bindings[5];
    }
}
