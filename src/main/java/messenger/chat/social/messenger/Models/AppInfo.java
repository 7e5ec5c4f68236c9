/*
 * A read-only record with no setters and no constructor arguments; each getter returns its field
 * as held.
 */
package messenger.chat.social.messenger.Models;

/**
 * An app shown in a store-page list: its package, store fallback link, name and icon URL.
 */
public class AppInfo {
    private String appPackage;
    /**
     * Used when the app named by appPackage can't be opened directly.
     */
    private String link;
    private String appName;
    private String appIcon;

    public String getAppPackage() {
        return appPackage;
    }

    public String getLink() {
        return link;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
