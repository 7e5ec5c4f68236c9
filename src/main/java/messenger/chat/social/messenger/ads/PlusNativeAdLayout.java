/*
 * Differs from its parent only in its layout, native_plus_ad; loading, the listener and destroy
 * are inherited.
 */
package messenger.chat.social.messenger.ads;

import android.content.Context;

import allinone.social.smart.lite.app.R;

/**
 * The native ad of Home's Messenger Plus section, in the size of the section's tiles.
 */
public class PlusNativeAdLayout extends NativeAdLayout {

    public PlusNativeAdLayout(Context context) {
        super(context, R.layout.native_plus_ad);
    }
}
