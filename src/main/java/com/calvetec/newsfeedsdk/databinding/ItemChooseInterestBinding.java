/*
 * Nothing is overridden here; the single constructor passes the component and root up to
 * PlainLayoutBinding unchanged.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_choose_interest: the root only, as no present caller binds it. */
public class ItemChooseInterestBinding extends PlainLayoutBinding {
    public ItemChooseInterestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
