/*
 * The same SDK fragment as the Reels tab with different arguments, plus a public refresh hook.
 */
package messenger.chat.social.messenger.fragments;

import com.calvetec.newsfeedsdk.dialogs.NewsFeedFragment;

/**
 * The main screen's Feed tab: the SDK's home feed, which also opens the post the app was opened on. Its video
 * plays only while the tab is shown (setActive).
 */
public class FeedFragment extends NewsFeedFragment {

    public FeedFragment() {
        // Arguments set in the constructor survive recreation, because the system rebuilds
        // fragments through it.
        setArguments(NewsFeedFragment.args("for_you", 0, true));
    }

    /** Loads the feed again (a second tap on the Feed tab). */
    public void refresh() {
        // Delegates to the inherited refreshFeed.
        refreshFeed();
    }
}
