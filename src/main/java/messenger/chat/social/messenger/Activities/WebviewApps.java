/*
 * Builds the browser in onCreate: the toolbar, an optional drawer listing the saved social apps,
 * the WebView loading pageUrl(), and an optional adaptive banner. Subclasses change only
 * pageUrl(). webView is protected so that they can load other pages into it, and closeNavigation
 * shuts the drawer from outside. Back steps through the page history before leaving the screen.
 */
package messenger.chat.social.messenger.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Adapter.FreeAppsAdapter;
import messenger.chat.social.messenger.AppPreferences;

/**
 * The in-app browser for social apps and games: extras url, name (the title), hideToolbar,
 * hideNavigation (no drawer of social apps) and bannerAdEnabled (a banner below the page). The
 * other web screens extend it, each opening its own address (pageUrl).
 */
public class WebviewApps extends AppCompatActivity {
    /**
     * Set in onCreate; closeNavigation depends on it, so it must not be called before onCreate.
     */
    private DrawerLayout drawer;
    protected WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_apps);
        drawer = findViewById(R.id.drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("name"));
        // The title is set even when the toolbar ends up hidden.
        if (getIntent().getBooleanExtra("hideToolbar", false)) toolbar.setVisibility(View.GONE);

        if (getIntent().getBooleanExtra("hideNavigation", false)) {
            // Locked closed, so the drawer cannot be swiped open, and its list is never filled.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            RecyclerView apps = findViewById(R.id.navApps);
            apps.setLayoutManager(new LinearLayoutManager(this));
            apps.setAdapter(new FreeAppsAdapter(this, FreeApps.readSocialApps(this), 2));
        }

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Called during onCreate, so an override may rely only on the intent or resources, not on
        // state a subclass sets after super.onCreate.
        webView.loadUrl(pageUrl());

        // A banner needs both the extra and a user who is not ad-free.
        if (getIntent().getBooleanExtra("bannerAdEnabled", false) && !new AppPreferences(this).isAdFree()) {
            AdView banner = new AdView(this);
            banner.setAdUnitId(getString(R.string.admob_banner_webview));
            // Screen width in dp: for example, 1080 px at density 2.625 gives 411, the width the
            // adaptive banner size is computed for.
            int widthDp = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
            banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp));
            ((FrameLayout) findViewById(R.id.bannerArea)).addView(banner);
            banner.loadAd(new AdRequest.Builder().build());
        }
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    public void closeNavigation() {
        drawer.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history and closes the screen only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
