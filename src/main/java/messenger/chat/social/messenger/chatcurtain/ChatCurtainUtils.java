package messenger.chat.social.messenger.chatcurtain;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The chat mask's overlay permission and its start extra.
 */
public class ChatCurtainUtils {
    /** The text that ChatHeadService shows on its curtain. */
    public static final String EXTRA_MESSAGE = "chat_curtain_message";

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
