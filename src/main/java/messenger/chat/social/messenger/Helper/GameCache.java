/*
 * Writes a game list as UTF-8 JSON with Gson to a private file, and reads it back. Every failure
 * surfaces unchecked: an IOException, including a missing file, is wrapped in RuntimeException,
 * and an empty file raises IllegalStateException. The caller picks the file name, so several lists
 * can be cached side by side. loadGames is a second name for readGames.
 */
package messenger.chat.social.messenger.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import messenger.chat.social.messenger.Models.Game;

/**
 * The game list, kept as JSON in a file of the app's files folder. Reading a missing or broken
 * file throws, so that the callers fall back to the network.
 */
public class GameCache {

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    public static void saveGames(List<Game> games, Context context, String fileName) {
        // MODE_PRIVATE replaces the whole file, so the cache only ever holds the last list saved.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(new Gson().toJson(games).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static List<Game> readGames(String fileName, Context context) {
        try (Reader in = new InputStreamReader(context.openFileInput(fileName), "UTF-8")) {
            // The TypeToken keeps the element type, so Gson builds Game objects rather than
            // generic maps.
            List<Game> games = new Gson().fromJson(in, new TypeToken<ArrayList<Game>>() {
            }.getType());
            // Gson returns null for an empty stream; this turns that into an exception instead of
            // a null list.
            if (games == null) throw new IllegalStateException("empty game cache " + fileName);
            return games;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static List<Game> loadGames(String fileName, Context context) {
        return readGames(fileName, context);
    }
}
