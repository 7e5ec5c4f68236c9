/*
 * Shows up to six news posts, each with an image, title, source and relative age. Tapping a post
 * opens IndividualNewsActivity with the whole post list and the tapped index. Posts arrive through
 * setPosts, and until then the adapter reports no items. Ages come from timeAgo, which turns a
 * Unix timestamp string in seconds into text such as "2 hours, 5 minutes ago".
 */
package messenger.chat.social.messenger.Adapter;

import allinone.social.smart.lite.app.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import messenger.chat.social.messenger.Models2.Post;
import messenger.chat.social.messenger.news.IndividualNewsActivity;

public class NewsAdapter extends RecyclerView.Adapter {
    ArrayList<Post> posts;
    Context context;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    // Turns a Unix timestamp in seconds into a relative "... ago" text
    private String timeAgo(String timestamp) {
        // Elapsed seconds as an int, now minus the post time. A non-numeric timestamp makes
        // Integer.parseInt throw out of the bind. For 3725 seconds: days 0, hours 1, minutes 62 -
        // 60 = 2.
        int elapsed = ((int) (System.currentTimeMillis() / 1000)) - Integer.parseInt(timestamp);
        TimeUnit unit = TimeUnit.SECONDS;
        long elapsedSeconds = elapsed;
        int days = (int) unit.toDays(elapsedSeconds);
        // Hours and minutes are remainders after removing whole days and whole hours, so for a
        // past timestamp they stay below 24 and 60.
        long hours = unit.toHours(elapsedSeconds) - days * 24;
        long minutes = unit.toMinutes(elapsedSeconds) - unit.toHours(elapsedSeconds) * 60L;
        unit.toSeconds(elapsedSeconds);
        unit.toMinutes(elapsedSeconds);
        String hourLabel;
        if (hours == 1L) {
            hourLabel = "hour";
        } else {
            hourLabel = "hours";
        }
        String minuteLabel;
        if (minutes == 1L) {
            minuteLabel = "minute";
        } else {
            minuteLabel = "minutes";
        }
        // Days win outright and drop hours and minutes, so 90000 seconds gives "1 day ago". With
        // hours, minutes are added only when non-zero: 3725 seconds gives "1 hour, 2 minutes ago"
        // and 3600 gives "1 hour ago". Anything under a minute, or a timestamp in the future,
        // falls through to "Few seconds ago".
        if (days > 0) {
            if (days == 1) {
                return "1 day ago";
            }
            return days + " days ago";
        }
        if (hours > 0L) {
            if (minutes == 0L) {
                return hours + " " + hourLabel + " ago";
            }
            return hours + " " + hourLabel + ", " + minutes + " " + minuteLabel + " ago";
        }
        if (minutes > 0L) {
            return minutes + " " + minuteLabel + " ago";
        }
        return "Few seconds ago";
    }

    public void setPosts(ArrayList<Post> posts) {
        // The lists are compared by reference, so passing the same list instance again skips
        // notifyDataSetChanged. In-place edits to that list need a separate refresh.
        if (this.posts != posts) {
            this.posts = posts;
            notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        if (posts != null) {
            // Posts beyond the sixth are never shown, although a tap passes the whole list on.
            return posts.size() > 6 ? 6 : posts.size();
        }
        return 0;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The post is read at the holder's adapter position instead of the position argument.
        Post post = this.posts.get(holder.getAdapterPosition());
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        Glide.with(this.context).load(post.imageUrl).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(newsViewHolder.imageView);
        newsViewHolder.titleView.setText(post.title);
        newsViewHolder.sourceView.setText(post.source);
        newsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(NewsAdapter.this.context, IndividualNewsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("news", NewsAdapter.this.posts);
                // The index is read when the tap happens, so it matches the holder's current slot.
                bundle.putInt("openedAt", holder.getAdapterPosition());
                intent.putExtras(bundle);
                NewsAdapter.this.context.startActivity(intent);
            }
        });
        newsViewHolder.timeView.setText(timeAgo(post.timestamp));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.single_news, viewGroup, false));
    }

    public int getItemViewType(int position) {
        return 1;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView sourceView;
        ImageView imageView;

        public NewsViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(io.paperdb.R.id.title);
            this.timeView = view.findViewById(io.paperdb.R.id.time);
            this.sourceView = view.findViewById(R.id.source);
            this.imageView = view.findViewById(R.id.newsImage);
        }
    }
}
