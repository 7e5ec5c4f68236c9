/*
 * A bare PlainLayoutBinding subclass: the constructor forwards its two arguments unchanged and
 * nothing else is declared.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_alert_select: the root only, as no present caller binds it. */
public class ItemAlertSelectBinding extends PlainLayoutBinding {
    public ItemAlertSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
