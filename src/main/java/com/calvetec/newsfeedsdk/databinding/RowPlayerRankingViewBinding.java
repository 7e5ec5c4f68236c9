package com.calvetec.newsfeedsdk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of row_player_ranking_view: the root only, as no present caller binds it. */
public class RowPlayerRankingViewBinding extends PlainLayoutBinding {
    public RowPlayerRankingViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
