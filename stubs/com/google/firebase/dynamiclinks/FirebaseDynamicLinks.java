/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks): getDynamicLink
 * reads the launching intent's data URI (no link: a null result).
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return new FirebaseDynamicLinks();
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        // In this stub any data URI passes as the link, unresolved; Firebase resolves only its own
        // links, to the deep link they carry.
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
