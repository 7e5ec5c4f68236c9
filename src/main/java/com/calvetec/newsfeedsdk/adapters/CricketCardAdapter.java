package com.calvetec.newsfeedsdk.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.listeners.ActionHandler;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import java.util.List;

/**
 * A strip of cricket tabs: each item's title (its content's title, else its key), the selected one in bold. A tap
 * goes to the listener, which moves the pages; the pages' owner then sets the selection.
 */
public class CricketCardAdapter extends RecyclerView.Adapter<CricketCardAdapter.TabHolder> {
    private final List<FeedItem> items;
    private final ActionHandler listener;
    private int selectedPosition;
    private RecyclerView recyclerView;

    public CricketCardAdapter(List<FeedItem> items, ActionHandler listener) {
        this(items, listener, "", 0);
    }

    public CricketCardAdapter(List<FeedItem> items, ActionHandler listener, String type, int selectedPosition) {
        this.items = items;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cricket_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        FeedItem item = items.get(position);
        TextView title = (TextView) holder.itemView;
        title.setText(item.getContent() != null && item.getContent().getTitle() != null
                ? item.getContent().getTitle() : item.getKey_id());
        title.setSelected(position == selectedPosition);
        title.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        title.setOnClickListener(v -> listener.onTabClicked(v, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int currentPosition() {
        return selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    /** The first tab the strip shows, 0 before it is laid out. */
    public int getFirstVisiblePosition() {
        return recyclerView == null ? 0
                : Math.max(0, ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        TabHolder(View itemView) {
            super(itemView);
        }
    }
}
