/*
 * Plays one video whose path arrives as the "VIDEO" string extra of the launching intent. The path
 * is parsed into a Uri and handed to the video view, and playback then starts right after the
 * layout is set.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import butterknife.ButterKnife;

public class VideoPlayerActivity extends AppUpdateActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The lookup must come after setContentView, because before that the layout has no views
        // and this would return null.
        videoView = findViewById(R.id.video_view);

        ButterKnife.bind(this);


        String videoPath = getIntent().getStringExtra("VIDEO");


        // When the extra is absent, no Uri is built and the view is given no source, yet start
        // below is still called.
        Uri myUri = videoPath != null ? Uri.parse(videoPath) : null;

        if (videoPath!=null){
            videoView.setVideoURI(myUri);
        }

        videoView.start();
    }

    VideoView videoView;
}
