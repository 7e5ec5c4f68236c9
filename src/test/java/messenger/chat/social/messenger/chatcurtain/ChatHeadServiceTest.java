/*
 * Starts ChatHeadService through Robolectric's ServiceController with a message extra, then counts
 * the views added to the shadow WindowManager. After start there is one view, the head. Tapping
 * the head adds the curtain as a second view, showing the message text, and tapping the curtain
 * removes it again. Destroying the service must leave no views. Indexes follow the order in which
 * views were added.
 */
package messenger.chat.social.messenger.chatcurtain;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The chat mask: starting the service shows its head, a tap draws the curtain, stopping removes both. */
@RunWith(RobolectricTestRunner.class)
public class ChatHeadServiceTest {

    @Test
    public void startsTogglesTheCurtainAndStops() {
        ServiceController<ChatHeadService> controller = Robolectric.buildService(ChatHeadService.class,
                new Intent().putExtra(ChatCurtainUtils.EXTRA_MESSAGE, "test by tester")).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        assertEquals(1, views.size());

        views.get(0).performClick();
        assertEquals(2, windows.getViews().size());
        assertEquals("test by tester", ((TextView) windows.getViews().get(1)).getText().toString());
        windows.getViews().get(1).performClick();
        assertEquals(1, windows.getViews().size());

        controller.destroy();
        assertEquals(0, windows.getViews().size());
    }
}
