package messenger.chat.social.messenger.Models2;

/**
 * An icon ad entry of the Home grid; the grid shows it in the mobvista_ad_icon tile.
 */
public class MobVistaIconAd {
}
