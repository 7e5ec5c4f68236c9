/*
 * Gives typed access to the views of the web_view_layout layout, whose root must be a
 * LinearLayout. inflate builds the layout without attaching it, optionally adds it to the parent,
 * and then calls bind. bind looks up each required child by resource ID and fails on the first one
 * that is absent. The root serves both as the binding's root and as mainLayout.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.newsfeedsdk.R;

import im.delight.android.webview.AdvancedWebView;

public final class WebViewLayoutBinding implements ViewBinding {

    /**
     * Same object as mainLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final AdvancedWebView webView;
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Only reached from bind after every lookup has succeeded, so none of the stored views is
     * null.
     */
    private WebViewLayoutBinding(@NonNull LinearLayout rootLayout,
                                 @NonNull AppCompatImageView actionIcon, @NonNull AppCompatTextView titleView,
                                 @NonNull LinearLayout contentLayout, @NonNull LinearLayout mainLayout,
                                 @NonNull LinearLayout footerLayout, @NonNull AppCompatTextView subtitleView,
                                 @NonNull ProgressBar progressBar, @NonNull AppCompatImageView iconView,
                                 @NonNull AppCompatImageView imageView, @NonNull TextView descriptionView,
                                 @NonNull AdvancedWebView webView, @NonNull AppCompatImageView closeIcon) {
        this.rootLayout = rootLayout;
        this.actionIcon = actionIcon;
        this.titleView = titleView;
        this.mainLayout = mainLayout;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.imageView = imageView;
        this.descriptionView = descriptionView;
        this.webView = webView;
        this.closeIcon = closeIcon;
    }

    @NonNull
    public static WebViewLayoutBinding bind(@NonNull View rootView) {
        // id always holds the resource ID of the latest lookup, so when a check breaks out of the
        // block, id names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the error below. Lookups run in order, so only the first missing view is
        // reported.
        missingId:
        {
            id = R.id.action_icon;
            AppCompatImageView actionIcon = rootView.findViewById(id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.title_view;
            AppCompatTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root itself is used as mainLayout; a root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.footer_layout;
            LinearLayout footerLayout = rootView.findViewById(id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            AppCompatTextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.icon_view;
            AppCompatImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.description_view;
            TextView descriptionView = rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.web_view;
            AdvancedWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.close_icon;
            AppCompatImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            // Passes mainLayout twice: once as the binding root and once as the mainLayout field.
            return new WebViewLayoutBinding(mainLayout, actionIcon, titleView, contentLayout,
                    mainLayout, footerLayout, subtitleView, progressBar, iconView, imageView,
                    descriptionView, webView, closeIcon);
        }
        // Example: if the close icon is absent but every earlier view exists, id holds
        // R.id.close_icon, and the message carries that resource's full name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which bind needs, while a non-null parent still supplies layout parameters.
        // Attaching is then done by hand. A true attachToParent with a null parent fails with
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.web_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the inflated LinearLayout, the same object as mainLayout.
        return rootLayout;
    }
}
