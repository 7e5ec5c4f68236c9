/*
 * Stand-in for Firebase Dynamic Links' link data under its shortened name f_2 (= PendingDynamicLinkData):
 * a() = getLink.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class f_2 {
    private final Uri link;

    f_2(Uri link) {
        this.link = link;
    }

    public Uri a() {
        return link;
    }
}
