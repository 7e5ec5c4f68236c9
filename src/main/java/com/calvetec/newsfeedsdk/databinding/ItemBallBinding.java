/*
 * Holds no view references; its only member forwards the binding component and root to
 * PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_ball: the root only, as no present caller binds it. */
public class ItemBallBinding extends PlainLayoutBinding {
    public ItemBallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
