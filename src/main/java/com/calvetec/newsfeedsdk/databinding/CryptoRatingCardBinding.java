/*
 * Adds no views or variables to PlainLayoutBinding; its constructor only hands the binding
 * component and root to the superclass.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of crypto_rating_card: the root only, as no present caller binds it. */
public class CryptoRatingCardBinding extends PlainLayoutBinding {
    public CryptoRatingCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
