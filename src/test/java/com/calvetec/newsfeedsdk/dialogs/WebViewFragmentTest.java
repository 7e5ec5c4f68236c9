package com.calvetec.newsfeedsdk.dialogs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    @Test
    public void showsThePageOfTheCoin() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment fragment = WebViewFragment.newInstance("BTC<");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        String page = shadowOf((WebView) fragment.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h2 id=\"symbol\">BTC&lt;</h2>"));
    }
}
