/*
 * count comes separately from posts; nothing here checks that they agree.
 */
package messenger.chat.social.messenger.Models2;

import java.util.ArrayList;

/**
 * The news answer for one country.
 */
public class Posts {
    public int count;
    public ArrayList<Post> posts;
}
