/*
 * Adds a tab row on top of the WebviewApps browser. TAB_NAMES and TAB_URLS are parallel arrays,
 * and a tab's position indexes both.
 */
package messenger.chat.social.messenger.Activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import allinone.social.smart.lite.app.R;

/**
 * Facebook's mobile site with a tab row: Feed, Friends, Messages, Search. It opens the "URL" extra
 * with tab "tab" selected; choosing another tab opens that tab's page.
 */
public class FbWebViewActivity extends WebviewApps {
    private static final String[] TAB_NAMES = {"Feed", "Friends", "Messages", "Search"};
    /**
     * Must keep the same order and length as TAB_NAMES, because a tab's position picks its
     * address.
     */
    private static final String[] TAB_URLS = {"https://m.facebook.com/home.php",
            "https://m.facebook.com/friends/center/friends/", "https://m.facebook.com/messages",
            "https://m.facebook.com/search/?query=fb"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabLayout tabs = findViewById(R.id.fbTabs);
        tabs.setVisibility(View.VISIBLE);
        // Tabs are added unselected so that the selection below alone decides which one is marked.
        for (String name : TAB_NAMES) tabs.addTab(tabs.newTab().setText(name), false);
        // An index outside 0 to 3 gives null, which leaves no tab selected.
        TabLayout.Tab opened = tabs.getTabAt(getIntent().getIntExtra("tab", 0));
        if (opened != null) opened.select();
        // The listener is added after the first select, so that selection does not replace the
        // "URL" page the base class already loaded.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                webView.loadUrl(TAB_URLS[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again reloads its page from the start.
                webView.loadUrl(TAB_URLS[tab.getPosition()]);
            }
        });
    }

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("URL");
    }
}
