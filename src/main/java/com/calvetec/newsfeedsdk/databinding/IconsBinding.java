/*
 * Inflates icons and finds its single RecyclerView once, exposing it as iconsRecyclerView.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.newsfeedsdk.R;

/** View binding of icons: the icon picker's grid. */
public final class IconsBinding implements ViewBinding {
    private final View root;
    public final RecyclerView iconsRecyclerView;

    private IconsBinding(View root) {
        this.root = root;
        iconsRecyclerView = root.findViewById(R.id.iconsRecyclerView);
    }

    public static IconsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true returns parent from the inflater, so the grid is looked up in the
        // parent and getRoot gives back the parent.
        return new IconsBinding(inflater.inflate(R.layout.icons, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
