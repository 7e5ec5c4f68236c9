/*
 * Stand-in for Firebase Dynamic Links under its shortened name e_2 (= FirebaseDynamicLinks): c() = getInstance,
 * b(Intent) = getDynamicLink, which reads the launching intent's data URI (no link: a null result).
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e_2 {
    private e_2() {
    }

    public static e_2 c() {
        return new e_2();
    }

    public Task<f_2> b(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        return Tasks.forResult(link == null ? null : new f_2(link));
    }
}
