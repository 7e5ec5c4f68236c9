/*
 * Gives a player-ranking row its four views, looked up directly by id on the root rather than
 * through mapBindings. A missing id leaves its field null.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.R;

/** Binding of row_player_ranking_view: one player of a ranking list (PlayerRankingAdapter fills it). */
public class RowPlayerRankingViewBinding extends PlainLayoutBinding {
    public final ImageView playerImage;
    public final TextView playerName;
    public final TextView teamName;
    public final TextView points;

    public RowPlayerRankingViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        playerImage = root.findViewById(R.id.playerImage);
        playerName = root.findViewById(R.id.playerName);
        teamName = root.findViewById(R.id.teamName);
        points = root.findViewById(R.id.points);
    }
}
