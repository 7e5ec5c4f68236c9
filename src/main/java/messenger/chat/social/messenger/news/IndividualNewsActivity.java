/*
 * Reads the post list from the intent, shows it in a ViewPager2 through an inline adapter, then
 * jumps to the post that was opened. All state lives in the intent and in the list the adapter
 * captures.
 */
package messenger.chat.social.messenger.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Models2.Post;

/**
 * The news stories of the "news" list, one a page, opened at the one at "openedAt"; swiping goes to
 * the others.
 */
public class IndividualNewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_news);
        // Extras lose their generic type, hence the unchecked cast; it relies on the sender
        // putting an ArrayList of Post under "news".
        @SuppressWarnings("unchecked")
        ArrayList<Post> posts = (ArrayList<Post>) getIntent().getSerializableExtra("news");
        ViewPager2 pager = findViewById(R.id.newsPager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as
                // the holder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_page, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Post post = posts.get(position);
                // The views are looked up on every bind instead of being kept in the holder, and a
                // page is reused for other posts as the user swipes.
                View page = holder.itemView;
                ((TextView) page.findViewById(R.id.title)).setText(post.title);
                ((TextView) page.findViewById(R.id.source)).setText(post.source);
                // Glide.with(page) ties the load to the page view, so the load stops with the
                // view.
                Glide.with(page).load(post.imageUrl).into((ImageView) page.findViewById(R.id.newsImage));
            }

            @Override
            public int getItemCount() {
                // Reads the posts captured in onCreate on every call.
                return posts.size();
            }
        });
        // Comes after setAdapter so the count is known, and smoothScroll false jumps straight
        // there. ViewPager2 clamps the index, so openedAt 7 with 5 posts opens the fifth post,
        // index 4.
        pager.setCurrentItem(getIntent().getIntExtra("openedAt", 0), false);
    }
}
