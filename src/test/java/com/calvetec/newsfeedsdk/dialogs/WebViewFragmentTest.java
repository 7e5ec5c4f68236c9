/*
 * Drives WebViewFragment inside a Robolectric FragmentActivity and reads back the WebView that the
 * fragment returns as its root view. The first test checks that the symbol given to newInstance is
 * HTML-escaped in the page loaded with loadDataWithBaseURL. The second checks that one WebView
 * outlives an activity recreation, no longer holds the first activity as its context, and is
 * destroyed when the fragment is removed.
 */
package com.calvetec.newsfeedsdk.dialogs;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    @Test
    public void showsThePageOfTheCoin() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The trailing '<' must appear as &lt; inside the symbol heading, so an unescaped symbol
        // fails the contains check below.
        WebViewFragment fragment = WebViewFragment.newInstance("BTC<");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        String page = shadowOf((WebView) fragment.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h2 id=\"symbol\">BTC&lt;</h2>"));
    }

    @Test
    public void theKeptPageHoldsNoRotatedActivityAndIsDestroyedWithTheFragment() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity first = controller.get();
        WebViewFragment fragment = WebViewFragment.newInstance("ETH");
        first.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "web").commitNow();
        WebView web = (WebView) fragment.getView();

        // recreate() tears down the first activity and builds a new one; the fragment, found again
        // under the tag "web", must hand back the very same WebView instance.
        controller.recreate();
        assertSame(web, controller.get().getSupportFragmentManager().findFragmentByTag("web").getView());
        assertNotSame(first, web.getContext());
        // The removal goes through the new activity's manager, and wasDestroyCalled then proves
        // that WebView.destroy ran on the kept view.
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
