package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_past_match: the root only, as no present caller binds it. */
public class ItemPastMatchBinding extends PlainLayoutBinding {
    public ItemPastMatchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
