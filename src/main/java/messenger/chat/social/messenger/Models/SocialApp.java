/*
 * A read-only record of one list entry; each getter returns its field as held.
 */
package messenger.chat.social.messenger.Models;

/**
 * A social app of the remote config list social_apps: its name, web address and icon.
 */
public class SocialApp {
    private String name;
    private String url;
    private String thumb;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }
}
