/*
 * Binds a replaceable list of Store items to RecyclerView tiles. setStores swaps in the whole list
 * and redraws. onCreateViewHolder picks one of two tile layouts from the grid flag, which is fixed
 * at construction. onBindViewHolder fills the name and the icon, then wires a tap that starts
 * WebviewApps with the store's url and name as extras.
 */
package messenger.chat.social.messenger.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Models2.Store;

/**
 * Shopping store tiles: icon and name, in the Home row (grid false) or the all-stores grid (true);
 * a tap opens the store's site in WebviewApps.
 */
public class ShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final boolean grid;
    /**
     * Starts empty rather than null, so getItemCount returns 0 before setStores is ever called.
     */
    private ArrayList<Store> stores = new ArrayList<>();

    public ShoppingAdapter(Context context, boolean grid) {
        this.context = context;
        this.grid = grid;
    }

    public void setStores(ArrayList<Store> stores) {
        // A null list is swapped for an empty one, so getItemCount and onBindViewHolder never see
        // null. The caller's list is kept by reference, so the caller's later changes show only
        // after another notify.
        this.stores = stores == null ? new ArrayList<>() : stores;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tile = LayoutInflater.from(context).inflate(grid ? R.layout.single_free_apps_grid : R.layout.single_free_apps, parent, false);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. Views are
        // looked up with findViewById on every bind rather than held in the holder.
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Store store = stores.get(position);
        ((TextView) holder.itemView.findViewById(R.id.app_name)).setText(store.name);
        // Glide clears any earlier request on this ImageView and shows the placeholder until
        // store.icon arrives, so a recycled tile never keeps the previous store's icon.
        Glide.with(context).load(store.icon).placeholder(R.drawable.placeholder).into((ImageView) holder.itemView.findViewById(R.id.app_icon));
        // The lambda captures this bind's store, so rebinding a recycled tile replaces the
        // listener and a tap always opens the store currently shown.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, WebviewApps.class)
                .putExtra("url", store.url)
                .putExtra("name", store.name)));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }
}
