/*
 * A bare LinearLayout subtype with no behaviour of its own; it gives ad views a common type that
 * grid tiles can hold.
 */
package messenger.chat.social.messenger.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A view that a grid puts in its ad tile (ad_holder). messenger.chat.social.messenger.ads
 * .NativeAdLayout, the icon ad, is one.
 */
public class NativeAdLayout extends LinearLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }
}
