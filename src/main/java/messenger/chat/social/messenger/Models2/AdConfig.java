/*
 * config is a list, so a keyName can appear twice; this class neither merges nor checks the pairs,
 * and both halves are text.
 */
package messenger.chat.social.messenger.Models2;

import java.util.ArrayList;

/**
 * The server's ad config: name/value pairs that the splash saves into the bannerAds preferences.
 */
public class AdConfig {
    public ArrayList<Config> config;

    public static class Config {
        public String keyName;
        public String keyValue;
    }
}
