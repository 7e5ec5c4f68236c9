/*
 * Inflates crypto_feed and finds its loader and RecyclerView by id a single time, when the binding
 * is built.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvetec.newsfeedsdk.R;

/** View binding of crypto_feed: the views CryptoFeedFragment uses. */
public final class CryptoFeedBinding implements ViewBinding {
    private final View root;
    public final View loader;
    public final RecyclerView recyclerView;

    private CryptoFeedBinding(View root) {
        this.root = root;
        // A missing id leaves the field null.
        loader = root.findViewById(R.id.loader);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static CryptoFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true makes the inflater return parent, so root and both lookups then
        // refer to the parent view.
        return new CryptoFeedBinding(inflater.inflate(R.layout.crypto_feed, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
