/*
 * Declares nothing but a constructor that hands its component and inflated root to
 * PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_cricket_home_view: the root only, as no present caller binds it. */
public class ItemCricketHomeViewBinding extends PlainLayoutBinding {
    public ItemCricketHomeViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
