/*
 * Abstract base for data-binding classes that passes the binding component, root view and
 * observed-field count straight to ViewDataBinding.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
