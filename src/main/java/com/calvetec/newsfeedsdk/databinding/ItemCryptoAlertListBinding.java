/*
 * Pushes the card variable straight into the root view via Card.setAlert instead of storing it.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.BR;
import com.calvetec.newsfeedsdk.model.feeds.Card;

/** Binding of item_crypto_alert_list: an alert's coin and bound (Card.setAlert), from the variable that CardAdapter sets. */
public class ItemCryptoAlertListBinding extends PlainLayoutBinding {
    public ItemCryptoAlertListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false for any other id tells the caller that this binding does not handle the
        // variable.
        if (variableId != BR.card) return false;
        // A non-Card value throws ClassCastException at this cast.
        Card.setAlert(getRoot(), (Card) variable);
        return true;
    }
}
