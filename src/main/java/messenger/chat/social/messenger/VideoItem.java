/*
 * An immutable record; only path and thumbPath have getters, so folderName and id are stored but
 * not read through this class.
 */
package messenger.chat.social.messenger;

/**
 * A downloaded video: its file path, folder, media-store id and thumbnail path.
 */
public class VideoItem {
    private final String path;
    private final String folderName;
    private final String id;
    private final String thumbPath;

    public VideoItem(String path, String folderName, String id, String thumbPath) {
        this.path = path;
        this.folderName = folderName;
        this.id = id;
        this.thumbPath = thumbPath;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
