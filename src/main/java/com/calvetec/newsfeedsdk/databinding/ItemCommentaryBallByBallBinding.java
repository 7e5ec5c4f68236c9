/*
 * Extends PlainLayoutBinding without adding anything: no view fields and no setVariable, just a
 * constructor forwarding both arguments.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_commentary_ball_by_ball: the root only, as no present caller binds it. */
public class ItemCommentaryBallByBallBinding extends PlainLayoutBinding {
    public ItemCommentaryBallByBallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
