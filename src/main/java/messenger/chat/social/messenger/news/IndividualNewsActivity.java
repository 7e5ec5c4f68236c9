package messenger.chat.social.messenger.news;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Models2.Post;

/**
 * One news story: the post at "openedAt" of the "news" list.
 */
public class IndividualNewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_news);
        @SuppressWarnings("unchecked")
        ArrayList<Post> posts = (ArrayList<Post>) getIntent().getSerializableExtra("news");
        Post post = posts.get(getIntent().getIntExtra("openedAt", 0));
        ((TextView) findViewById(R.id.title)).setText(post.title);
        ((TextView) findViewById(R.id.source)).setText(post.source);
        Glide.with(this).load(post.imageUrl).into((ImageView) findViewById(R.id.newsImage));
    }
}
