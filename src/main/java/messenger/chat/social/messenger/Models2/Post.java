/*
 * Serializable so a list of posts can travel in an intent extra, the way IndividualNewsActivity
 * reads "news".
 */
package messenger.chat.social.messenger.Models2;

import java.io.Serializable;

/**
 * A news post. timestamp is the publishing time in Unix seconds, as text.
 */
public class Post implements Serializable {
    public String imageUrl;
    public String title;
    public String source;
    public String timestamp;
}
