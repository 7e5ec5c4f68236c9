/*
 * Adds only rank to the brand tile. Kept as text: for "1" to "8" the text order equals the numeric
 * order, unlike "10" sorting before "2".
 */
package messenger.chat.social.messenger.Models.ads;

import messenger.chat.social.messenger.Models.AdModels;

/**
 * A brand tile of the Home grid: the free-apps AdItem with its rank ("1" to "8") in the list.
 */
public class AdItem extends AdModels.AdItem {
    private String rank;

    public String getRank() {
        return rank;
    }
}
