/*
 * Gives layouts that bind no variable a binding whose update methods do nothing: there is never a
 * pending binding, no variable is accepted, and no field change is observed. Subclasses look up
 * their views after this constructor has run.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * What the data-binding compiler generates for a layout that binds no variable: the root, marked as bound. The
 * mapper's layouts that no present caller binds extend it; a subclass adds the views that its callers use by id.
 */
public abstract class PlainLayoutBinding extends BaseBinding {

    protected PlainLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks the root with this binding so that a lookup from the view finds it.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, so a caller setting a variable learns that this layout has none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
