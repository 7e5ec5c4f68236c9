/*
 * The URL stays private behind a getter, while the name and thumbnail sit in public nested objects
 * that GridItemViewHolder reads directly.
 */
package messenger.chat.social.messenger.Models;

/**
 * One game of the game catalogue, as the game API sends it and GameCache stores it.
 */
public class Game {
    private String gameUrl;
    public GameNames gameNames;
    public Assets assets;

    public String getGameUrl() {
        return gameUrl;
    }

    public static class GameNames {
        public String englishName;
    }

    public static class Assets {
        public String thumb;
    }
}
