/*
 * Shows a caller-owned list of VideoItem and edits that same list on delete, so the caller's list
 * and the grid stay in step. VideosActivity does the deletion itself; the adapter only checks
 * afterwards whether the file is gone before it drops the tile.
 */
package messenger.chat.social.messenger;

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

import java.io.File;
import java.util.List;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Activities.VideoPlayerActivity;
import messenger.chat.social.messenger.Activities.VideosActivity;

/**
 * The downloaded videos: each tile shows the video's thumbnail and file name; a tap plays it in
 * VideoPlayerActivity, and Delete deletes the file through VideosActivity and drops the tile.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    private final Context context;
    private final List<VideoItem> videos;

    public VideoAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // Both listeners capture video at bind time, so a tap acts on the item bound here even
        // after the list shifts.
        VideoItem video = videos.get(position);
        Glide.with(context).load(video.getThumbPath()).into(holder.thumb);
        // File.getName keeps the last part of the path: "/videos/a.mp4" shows as "a.mp4".
        holder.name.setText(new File(video.getPath()).getName());
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, VideoPlayerActivity.class)
                .putExtra("VIDEO", video.getPath())));
        // The cast needs the adapter to be built with a VideosActivity as its context; any other
        // context throws ClassCastException when Delete is tapped.
        holder.delete.setOnClickListener(v -> {
            ((VideosActivity) context).deleteVideo(video.getPath());
            // Checking the file afterwards keeps the tile when the delete did not remove the file.
            if (!new File(video.getPath()).exists()) {
                videos.remove(video);
                // A full rebind rather than a single-item notice; the items after the removed one
                // move up one position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's live size, so a removal counts at once.
        return videos.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final View delete;

        VideoHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.videoThumb);
            name = view.findViewById(R.id.videoName);
            delete = view.findViewById(R.id.videoDelete);
        }
    }
}
