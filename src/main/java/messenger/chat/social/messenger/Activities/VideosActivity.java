/*
 * Lists videos whose stored path contains the downloads folder followed by "/fblite", showing them
 * in a two-column grid once storage permission is held. onCreate creates the shared list, adapter
 * and views, then either loads at once or asks for permission. The permission callback for request
 * code 0 runs the load when it is granted. loadVideos appends to the same list the adapter was
 * given, so it only needs to notify the adapter, or it swaps in the empty view when nothing
 * matched. A separate method deletes a file by path.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import messenger.chat.social.messenger.VideoAdapter;
import messenger.chat.social.messenger.VideoItem;

public class VideosActivity extends AppUpdateActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * This list is the one handed to the adapter in onCreate. Filling it in place is what lets a
     * plain notify refresh the grid, so it must not be reassigned afterwards.
     */
    List<VideoItem> videos;

    RecyclerView recyclerView;
    VideoAdapter adapter;
    TextView emptyView;

    private void loadVideos() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // The selection below matches rows by substring on the file path. For example,
        // "/storage/emulated/0/Download/fblite/a.mp4" matches the pattern "%Download/fblite%", and
        // results come newest first by date taken.
        String download = Environment.DIRECTORY_DOWNLOADS;
        String folder_name = "/fblite";

        String[] projection = new String[]{
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.Thumbnails.DATA
        };


        // Query the external video store
        Cursor cursor = getApplicationContext().getContentResolver().query(uri,
                projection, // Which columns to return
                MediaStore.Video.Media.DATA + " like?", // Only videos inside the download folder
                new String[]{"%" + download + folder_name + "%"},       // Selection arguments
                // Ordering
                MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");


        // Get the column index of the Video name
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int column_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        // The image and thumbnail DATA constants name the same path column as the video DATA
        // column, so thumb_path ends up holding the video file's path.
        int column_thumb = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        // Looping through all rows and adding to list
        while (cursor.moveToNext()) {

            String video_path = cursor.getString(column_index_data);

            Log.e("Column", video_path);
            Log.e("Folder", cursor.getString(column_index_folder_name));
            Log.e("column_id", cursor.getString(column_id));
            Log.e("thum", cursor.getString(column_thumb));

            String bucket_name = cursor.getString(column_index_folder_name);
            String video_id = cursor.getString(column_id);
            String thumb_path = cursor.getString(column_thumb);


            // Saving to Object
            VideoItem objectItem = new VideoItem(
                    video_path,
                    bucket_name,
                    video_id,
                    thumb_path);

            // Save to ArrayList
            videos.add(objectItem);

        }
        // The cursor is closed only after every row has been copied into VideoItem objects, since
        // the strings are read from it row by row.
        cursor.close();

        // When no rows matched, the grid is hidden and the text view shown. Otherwise the adapter
        // is told that its shared list has grown.
        if (videos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Both branches make the identical request with code 0, the code that
     * onRequestPermissionsResult checks for before loading.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(VideosActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        } else {
            // Storage permission has not been granted yet. Request it
            // directly.
            ActivityCompat.requestPermissions(VideosActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }
    }

    public void deleteVideo(String path) {
        // File.delete returns false when the file is missing or cannot be removed, and in that
        // case no message is shown.
        if (new File(path).delete())
            Toast.makeText(VideosActivity.this, "Video Deleted Successfully!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        recyclerView = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.textNoItems);

        ButterKnife.bind(this);

        // The list must exist before the adapter is built, because the adapter keeps this same
        // instance.
        videos = new ArrayList<>();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideoAdapter(this, videos);
        recyclerView.setAdapter(adapter);
        // Without the permission, loading is deferred to the permission callback. With it, loading
        // happens synchronously here.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {
            loadVideos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are passed to the superclass, which may have issued them.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Only one permission is requested, so exactly one result is expected. On denial, or on an
        // empty result array, nothing loads and the grid stays empty.
        if (grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }
}
