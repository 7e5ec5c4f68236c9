/*
 * An immutable banner record: all four fields are final and set once, in the constructor.
 */
package messenger.chat.social.messenger.Models;

/**
 * A banner of the Home carousel (remote config homepage_topads): where it leads, how it opens
 * ("in-app", "browser", "webview"), its image and how long it stays, in milliseconds.
 */
public class PromoItem {
    private final String url;
    /**
     * Stored as given; checking it against the three open modes is left to the caller.
     */
    private final String type;
    private final String imageurl;
    /**
     * Milliseconds the banner stays, so 5000 keeps it for 5 seconds; an int holds up to about 24
     * days.
     */
    private final int refreshRate;

    public PromoItem(String url, String type, String imageurl, int refreshRate) {
        this.url = url;
        this.type = type;
        this.imageurl = imageurl;
        this.refreshRate = refreshRate;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getRefreshRate() {
        return refreshRate;
    }
}
