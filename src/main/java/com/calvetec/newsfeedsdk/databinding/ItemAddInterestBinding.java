/*
 * Declares no fields or setVariable of its own, only a constructor handing the component and root
 * to PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_add_interest: the root only, as no present caller binds it. */
public class ItemAddInterestBinding extends PlainLayoutBinding {
    public ItemAddInterestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
