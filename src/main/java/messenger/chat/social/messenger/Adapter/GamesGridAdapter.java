/*
 * Binds games into a grid and reports taps to a listener given through setListener rather than
 * acting on them itself. The inflater is created once from the constructor context and reused for
 * every holder.
 */
package messenger.chat.social.messenger.Adapter;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import messenger.chat.social.messenger.Models.GridItemViewHolder;
import messenger.chat.social.messenger.Models.Game;

public class GamesGridAdapter extends RecyclerView.Adapter<GridItemViewHolder> {
    OnGameClickListener listener;
    private List<Game> games;
    private Context context;
    private LayoutInflater inflater;

    public GamesGridAdapter(Context context, List<Game> list) {
        this.games = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private void bindGame(GridItemViewHolder holder, int position) {
        // The Game is captured at bind time, so the listener receives the object bound to this
        // holder, typed as Object.
        final Game game = this.games.get(position);
        holder.bindData(game);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // setListener must be called before any tap; with no listener set, this call
                // throws a NullPointerException.
                GamesGridAdapter.this.listener.onGameClick(game);
            }
        });
    }

    public void onBindViewHolder(GridItemViewHolder gridItemViewHolder, int position) {
        bindGame(gridItemViewHolder, position);
    }

    public GridItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GridItemViewHolder(this.inflater.inflate(R.layout.item_games_grid, viewGroup, false), 0, this.context);
    }

    public void setListener(OnGameClickListener onGameClickListener) {
        this.listener = onGameClickListener;
    }

    public int getItemCount() {
        List<Game> list = this.games;
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnGameClickListener {
        void onGameClick(Object game);
    }
}
