/*
 * Its constructor passes the binding component and root view up unchanged; no other member is
 * declared.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_commentary_tab: the root only, as no present caller binds it. */
public class ItemCommentaryTabBinding extends PlainLayoutBinding {
    public ItemCommentaryTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
