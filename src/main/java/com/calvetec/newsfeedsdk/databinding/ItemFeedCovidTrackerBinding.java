/*
 * Wraps the given root view in a typed binding that adds no fields or overrides, inheriting all
 * behaviour from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_feed_covid_tracker: the root only, as no present caller binds it. */
public class ItemFeedCovidTrackerBinding extends PlainLayoutBinding {
    public ItemFeedCovidTrackerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
