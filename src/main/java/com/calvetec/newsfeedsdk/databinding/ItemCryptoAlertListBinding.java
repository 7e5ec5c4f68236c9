package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_crypto_alert_list: the root only, as no present caller binds it. */
public class ItemCryptoAlertListBinding extends PlainLayoutBinding {
    public ItemCryptoAlertListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
