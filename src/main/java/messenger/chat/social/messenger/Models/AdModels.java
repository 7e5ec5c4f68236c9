/*
 * The outer class has no members of its own; it only holds the nested AdItem, which the ads
 * package's AdItem extends with a rank.
 */
package messenger.chat.social.messenger.Models;

/**
 * Ad models of the free-apps lists.
 */
public class AdModels {

    /**
     * A brand tile: the brand's name, its icon URL and the redirect URL its tap opens.
     */
    public static class AdItem {
        private String brand;
        private String iurl;
        /**
         * Kept apart from iurl: iurl is the image the tile shows, and rurl is where a tap leads.
         */
        private String rurl;

        public String getBrand() {
            return brand;
        }

        public String getIurl() {
            return iurl;
        }

        public String getRurl() {
            return rurl;
        }
    }
}
