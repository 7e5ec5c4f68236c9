/*
 * Wraps the given root view in its own typed binding that adds no fields or overrides, inheriting
 * all behaviour from PlainLayoutBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of list_item_state_covid_tracker: the root only, as no present caller binds it. */
public class ListItemStateCovidTrackerBinding extends PlainLayoutBinding {
    public ListItemStateCovidTrackerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
