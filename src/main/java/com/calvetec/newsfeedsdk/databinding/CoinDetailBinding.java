/*
 * Inflates coin_detail and resolves its loader and list once by id, so callers read fields rather
 * than search the view tree.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvetec.newsfeedsdk.R;

/** View binding of coin_detail: the views CoinDetailFragment uses. */
public final class CoinDetailBinding implements ViewBinding {
    private final View root;
    public final View loader;
    public final RecyclerView recyclerView;

    private CoinDetailBinding(View root) {
        this.root = root;
        loader = root.findViewById(R.id.loader);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static CoinDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns parent itself, so the lookups run over the
        // parent and getRoot returns it.
        return new CoinDetailBinding(inflater.inflate(R.layout.coin_detail, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
