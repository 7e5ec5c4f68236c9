/*
 * Serializable so a store can travel in an intent extra; all three fields are public and mutable.
 */
package messenger.chat.social.messenger.Models2;

import java.io.Serializable;

/**
 * A shopping store of the stores answer: its name, icon (image URL) and the shop's web address;
 * passed between screens in the "stores" extra.
 */
public class Store implements Serializable {
    public String name;
    public String icon;
    public String url;
}
