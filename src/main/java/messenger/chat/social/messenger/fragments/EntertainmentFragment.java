/*
 * Configures the SDK fragment only through its arguments; all of its behaviour comes from
 * NewsFeedFragment.
 */
package messenger.chat.social.messenger.fragments;

import com.calvetec.newsfeedsdk.dialogs.NewsFeedFragment;

/** The main screen's Reels tab: the SDK's video feed, whose video plays only while the tab is shown (setActive). */
public class EntertainmentFragment extends NewsFeedFragment {

    /**
     * Set in the constructor, so a fragment that the system recreates through this no-argument
     * constructor gets the same arguments.
     */
    public EntertainmentFragment() {
        setArguments(NewsFeedFragment.args("reels", 0, false));
    }
}
