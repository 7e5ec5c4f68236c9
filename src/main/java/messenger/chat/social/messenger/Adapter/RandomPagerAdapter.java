/*
 * Builds each page in code as a bare ImageView, loads the promo's image into it with Glide, and
 * removes it when the pager lets go. The page object is the view itself, which isViewFromObject
 * compares by identity.
 */
package messenger.chat.social.messenger.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Models.PromoItem;

/**
 * The Home promo carousel: one page a promo, showing its image; a tap goes to the listener.
 */
public class RandomPagerAdapter extends PagerAdapter {
    private final Context context;
    private final PromoClickListener listener;
    /**
     * Kept by reference, not copied; after changing it, this adapter needs notifyDataSetChanged.
     */
    private final ArrayList<PromoItem> promos;

    public interface PromoClickListener {
        void onPromoClick(PromoItem item, int position);
    }

    public RandomPagerAdapter(Context context, PromoClickListener listener, ArrayList<PromoItem> promos) {
        this.context = context;
        this.listener = listener;
        this.promos = promos;
    }

    @Override
    public int getCount() {
        return promos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(promos.get(position).getImageurl()).placeholder(R.drawable.placeholder).into(image);
        // The click passes the promo and position captured when the page was created.
        image.setOnClickListener(v -> listener.onPromoClick(promos.get(position), position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Works because instantiateItem returns the very view it added.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
