/*
 * Lists games in a grid and, on tap, opens the tapped game's URL in WebviewApps with the toolbar
 * hidden and banner ads off. Each bind hands the game to GridItemViewHolder.bindData and attaches
 * a click listener to the holder's parent view, which routes through openGame.
 */
package messenger.chat.social.messenger.Adapter;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Models.GridItemViewHolder;
import messenger.chat.social.messenger.Models.Game;

public class GameListAdapter extends RecyclerView.Adapter<GridItemViewHolder> {
    List<Game> games;
    Context context;

    public GameListAdapter(List<Game> list, Context context) {
        this.games = list;
        this.context = context;
    }

    private void openGame(GridItemViewHolder gridItemViewHolder, View view) {
        Intent intent = new Intent(this.context, WebviewApps.class);
        // The position is read from the holder at click time rather than captured at bind, so the
        // game opened is the one currently in that slot. Its English name becomes the page name.
        intent.putExtra("url", this.games.get(gridItemViewHolder.getAdapterPosition()).getGameUrl());
        intent.putExtra("name", this.games.get(gridItemViewHolder.getAdapterPosition()).gameNames.englishName);
        intent.putExtra("hideToolbar", true);
        intent.putExtra("bannerAdEnabled", false);
        this.context.startActivity(intent);
    }

    // Stable ids are always enabled, whatever the caller passes
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    public void onBindViewHolder(final GridItemViewHolder gridItemViewHolder, int position) {
        gridItemViewHolder.bindData(this.games.get(position));
        gridItemViewHolder.parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GameListAdapter.this.openGame(gridItemViewHolder, view);
            }
        });
    }

    public GridItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GridItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_messenger, viewGroup, false), 1, this.context);
    }

    public int getItemCount() {
        List<Game> list = this.games;
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    public long getItemId(int position) {
        // Each id equals its position, and that is the value RecyclerView receives as the stable
        // id once setHasStableIds has run.
        return position;
    }
}
