package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_upcoming_match: the root only, as no present caller binds it. */
public class ItemUpcomingMatchBinding extends PlainLayoutBinding {
    public ItemUpcomingMatchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
