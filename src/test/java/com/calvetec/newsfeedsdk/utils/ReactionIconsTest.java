/*
 * Checks how ReactionIcons maps reaction and platform names to drawable resources, identifying
 * each icon by the resource id Robolectric records for the Drawable it was created from. Reaction
 * names match in any case, even under a Turkish default locale, where default-locale case
 * conversion turns the i in like into a dotted capital İ. Platform names match only in their exact
 * case.
 */
package com.calvetec.newsfeedsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import com.calvetec.newsfeedsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReactionIconsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ReactionIcons icons = new ReactionIcons();

    /**
     * Robolectric records which resource id a Drawable was loaded from, so icons are compared by
     * id instead of by pixels.
     */
    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void reactionNamesIgnoreCaseAndOnlyLikeHasAnActiveIcon() {
        assertEquals(R.drawable.ic_like_active, res(icons.getReactionDrawable("like", context, true)));
        assertEquals(R.drawable.ic_like, res(icons.getReactionDrawable("Like", context, false)));
        assertEquals(R.drawable.ic_reaction_love, res(icons.getReactionDrawable("LOVE", context, true)));
        // An empty name falls back to the default reaction icon.
        assertEquals(R.drawable.ic_reaction_default, res(icons.getReactionDrawable("", context, true)));
        // With a colour argument, a name without its own icon gets the default icon in that
        // colour's variant.
        assertEquals(R.drawable.ic_reaction_default_blue,
                res(icons.getReactionDrawableWithColor("clap", context, false, "blue")));
    }

    @Test
    public void reactionNamesMatchUnderATurkishDefaultLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            // All three lookup variants must still find like while the Turkish locale is the
            // default; the finally block restores the locale for other tests.
            assertEquals(R.drawable.ic_like, res(icons.getReactionDrawable("like", context, false)));
            assertEquals(R.drawable.ic_like_alt, res(icons.getReactionDrawableAlt("like", context, false)));
            assertEquals(R.drawable.ic_like, res(icons.getReactionDrawableWithColor("like", context, false, "blue")));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void platformNamesAreCaseSensitive() {
        assertEquals(R.drawable.ic_platform_youtube, res(icons.getPlatformDrawable("youtube", context)));
        // A differently cased platform name does not get the youtube icon, while videobytes maps
        // to the native platform icon.
        assertNotEquals(R.drawable.ic_platform_youtube, res(icons.getPlatformDrawable("YouTube", context)));
        assertEquals(R.drawable.ic_platform_native, res(icons.getPlatformDrawable("videobytes", context)));
    }
}
