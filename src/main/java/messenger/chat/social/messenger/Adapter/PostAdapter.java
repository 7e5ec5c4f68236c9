/*
 * Holds one mixed list of Post and NativeAd objects and picks each row's type by the entry's
 * runtime class, so callers place ads just by putting NativeAd objects between posts. Ad rows are
 * bound into the native ad layout, and post rows show title, source and image. A tap on a post
 * hands IndividualNewsActivity the posts alone, without ads, together with the tapped post's index
 * in that filtered list.
 */
package messenger.chat.social.messenger.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Models2.Post;
import messenger.chat.social.messenger.news.IndividualNewsActivity;

/**
 * The Top Stories list: news posts with native ads between them. A post row opens the stories in
 * IndividualNewsActivity at the tapped one; a null list shows nothing.
 */
public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POST = 0;
    private static final int AD = 1;
    private final Context context;
    /**
     * Never null, because setItems swaps null for an empty list. The caller's list is kept, not
     * copied, so changing it later needs another setItems or notify call.
     */
    private ArrayList<Object> items = new ArrayList<>();

    public PostAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry that is not a NativeAd must be a Post, because onBindViewHolder casts it to
        // one.
        return items.get(position) instanceof NativeAd ? AD : POST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ad layout's root must be a NativeAdView, since onBindViewHolder casts the whole row
        // to it.
        View view = LayoutInflater.from(context).inflate(viewType == AD ? R.layout.layout_homepage_nativead : R.layout.single_news, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (items.get(position) instanceof NativeAd) {
            NativeAd ad = (NativeAd) items.get(position);
            NativeAdView adView = (NativeAdView) row;
            // Registering the asset views before setNativeAd lets the ad view tie them to the ad;
            // they are looked up again on every bind.
            adView.setHeadlineView(row.findViewById(R.id.ad_headline));
            adView.setBodyView(row.findViewById(R.id.ad_body));
            adView.setCallToActionView(row.findViewById(R.id.ad_call_to_action));
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            // setNativeAd comes last, after the asset views are registered and filled.
            adView.setNativeAd(ad);
            // Ad rows get no click listener of their own.
            return;
        }
        Post post = (Post) items.get(position);
        ((TextView) row.findViewById(R.id.title)).setText(post.title);
        ((TextView) row.findViewById(R.id.source)).setText(post.source);
        Glide.with(context).load(post.imageUrl).placeholder(R.drawable.placeholder).into((ImageView) row.findViewById(R.id.newsImage));
        row.setOnClickListener(v -> {
            // Rebuilt at tap time from the current items. For example, items [post A, ad, post B]
            // give [A, B], and tapping B sends openedAt 1, not its adapter position 2.
            ArrayList<Post> posts = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof Post) posts.add((Post) item);
            }
            // The list goes in as a Serializable extra, so every Post in it must be serializable.
            context.startActivity(new Intent(context, IndividualNewsActivity.class)
                    .putExtra("news", posts)
                    .putExtra("openedAt", posts.indexOf(post)));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
