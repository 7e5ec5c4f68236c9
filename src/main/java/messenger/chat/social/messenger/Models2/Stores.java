/*
 * As in Posts, count and the list arrive separately and aren't cross-checked.
 */
package messenger.chat.social.messenger.Models2;

import java.util.ArrayList;

/**
 * The shopping-stores answer for one country.
 */
public class Stores {
    public int count;
    public ArrayList<Store> stores;
}
