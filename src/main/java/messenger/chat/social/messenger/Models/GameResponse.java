/*
 * getGames hands back the held array itself, so callers share it.
 */
package messenger.chat.social.messenger.Models;

/**
 * The game API's answer: the catalogue's games.
 */
public class GameResponse {
    private Game[] games;

    public Game[] getGames() {
        return games;
    }
}
