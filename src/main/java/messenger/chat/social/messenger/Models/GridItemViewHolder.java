/*
 * Holds the views of one tile, looked up once per holder, and binds a Game into them; type goes
 * along so that adapters can tell the kinds of tile apart.
 */
package messenger.chat.social.messenger.Models;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allinone.social.smart.lite.app.R;

/**
 * A grid tile (single_messenger, item_games_grid, mobvista_ad_icon): icon, name, usage line, "Ad"
 * label and highlight dot. type tells the adapters which kind of tile it is.
 */
public class GridItemViewHolder extends RecyclerView.ViewHolder {
    public View parent;
    public int type;
    public TextView appName;
    public ImageView appIcon;
    public TextView usage;
    public View ad;
    public View highlighter;
    private final Context context;

    /**
     * findViewById returns null for an id the inflated layout lacks, so bindData needs a layout
     * with app_name, app_icon, percentageUse, ad and highlighter.
     */
    public GridItemViewHolder(View view, int type, Context context) {
        super(view);
        this.type = type;
        this.context = context;
        parent = view;
        appName = view.findViewById(R.id.app_name);
        appIcon = view.findViewById(R.id.app_icon);
        usage = view.findViewById(R.id.percentageUse);
        ad = view.findViewById(R.id.ad);
        highlighter = view.findViewById(R.id.highlighter);
    }

    public void bindData(Game game) {
        appName.setText(game.gameNames.englishName);
        // RecyclerView reuses holders, so a tile bound earlier to another kind of item could still
        // show these; a game tile hides all three on every bind.
        usage.setVisibility(View.GONE);
        ad.setVisibility(View.GONE);
        highlighter.setVisibility(View.GONE);
        // The thumbnail loads asynchronously, and Glide ties the request to context rather than to
        // the view.
        Glide.with(context).load(game.assets.thumb).into(appIcon);
    }
}
