/*
 * Subclasses PlainLayoutBinding with a forwarding constructor only, so all behaviour comes from
 * the superclass.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_commentary_over: the root only, as no present caller binds it. */
public class ItemCommentaryOverBinding extends PlainLayoutBinding {
    public ItemCommentaryOverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
