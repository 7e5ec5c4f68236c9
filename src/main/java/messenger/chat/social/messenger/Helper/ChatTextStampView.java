/*
 * Builds a vertical LinearLayout in code with two TextViews, the message above and a smaller stamp
 * below; setMessage fills both in one call.
 */
package messenger.chat.social.messenger.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A chat bubble's text with its time stamp below; the user's own messages also show a tick, two
 * once the other user has read them.
 */
public class ChatTextStampView extends LinearLayout {
    private final TextView textView;
    private final TextView stampView;

    public ChatTextStampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        stampView = new TextView(context);
        // Ten in scaled pixels, the unit that setTextSize(float) uses.
        stampView.setTextSize(10);
        addView(textView);
        addView(stampView);
    }

    public void setMessage(Context context, String text, String time, boolean isOwn, boolean isRead) {
        textView.setText(text);
        // Own messages get one check mark after the time, or two once read, such as "10:05 AM ✓✓".
        // Other people's messages show only the time and ignore isRead.
        stampView.setText(isOwn ? time + (isRead ? " \u2713\u2713" : " \u2713") : time);
    }
}
