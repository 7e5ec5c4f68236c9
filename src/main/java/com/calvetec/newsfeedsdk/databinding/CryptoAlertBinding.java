/*
 * Inflates crypto_alert and looks up its progress bar, list, empty view, buttons and two text
 * views once, keeping them in final fields.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvetec.newsfeedsdk.R;

/** View binding of crypto_alert: the views CryptoAlertFragment uses. */
public final class CryptoAlertBinding implements ViewBinding {
    private final View root;
    public final View progressBar;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View btnSeeAll;
    public final View tvSeeAll;
    /**
     * These are typed plain View, so callers get only View methods on them without a cast; title
     * and subtitle are TextView.
     */
    public final View btnRefresh;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    private CryptoAlertBinding(View root) {
        this.root = root;
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        btnSeeAll = root.findViewById(R.id.btnSeeAll);
        tvSeeAll = root.findViewById(R.id.tvSeeAll);
        btnRefresh = root.findViewById(R.id.btnRefresh);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvSubtitle = root.findViewById(R.id.tvSubtitle);
    }

    public static CryptoAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater hands back parent rather than the inflated
        // layout, so every lookup and getRoot use the parent.
        return new CryptoAlertBinding(inflater.inflate(R.layout.crypto_alert, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
