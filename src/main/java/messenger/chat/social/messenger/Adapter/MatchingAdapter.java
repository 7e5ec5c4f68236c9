/*
 * Shows drawable-and-label pairs from two parallel lists and forwards image taps to a listener
 * supplied in the constructor. Index i of both lists forms one item. The count comes from the
 * drawable list only, so a shorter label list makes binding throw IndexOutOfBoundsException, and
 * extra labels are never shown.
 */
package messenger.chat.social.messenger.Adapter;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MatchingAdapter extends RecyclerView.Adapter<MatchingAdapter.MatchingViewHolder> {
    private List<Drawable> drawables;
    private List<String> labels;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public MatchingAdapter(Context context, List<Drawable> drawables, List<String> labels, OnItemClickListener onItemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.drawables = drawables;
        this.labels = labels;
        this.listener = onItemClickListener;
    }

    public void onBindViewHolder(MatchingViewHolder matchingViewHolder, int position) {
        // Both lists are indexed with the holder's adapter position rather than the position
        // argument.
        matchingViewHolder.label.setText(this.labels.get(matchingViewHolder.getAdapterPosition()));
        matchingViewHolder.image.setImageDrawable(this.drawables.get(matchingViewHolder.getAdapterPosition()));
    }

    public MatchingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MatchingViewHolder(this.inflater.inflate(R.layout.recycler_matching_item, viewGroup, false));
    }

    public int getItemCount() {
        return this.drawables.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public class MatchingViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        MatchingViewHolder(View view) {
            super(view);
            this.image = view.findViewById(io.paperdb.R.id.image);
            this.label = view.findViewById(R.id.label);
            // The listener is attached once per holder when the holder is created. It receives
            // only the tapped image view, not a position, so it must work out the item from the
            // view itself.
            this.image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MatchingAdapter.this.listener.onItemClick(view);
                }
            });
        }
    }
}
