package messenger.chat.social.messenger.Models2;

import java.io.Serializable;

/**
 * A shopping store of the stores answer; passed between screens in the "stores" extra.
 */
public class Store implements Serializable {
}
