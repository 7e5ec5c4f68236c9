/*
 * Stand-in for Android-AdvancedWebView (im.delight.android.webview.AdvancedWebView): the app only finds it in
 * a layout, as a WebView.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A plain WebView here; the library adds a listener, file uploads and more.
 */
public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
