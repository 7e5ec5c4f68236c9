/*
 * An empty LinearLayout lifecycle observer holding a lateinit fragment list, which throws if read
 * unassigned.
 */
package com.calvetec.newsfeedsdk.customview

import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

import java.util.ArrayList

class CryptoNewsView protected constructor() : LinearLayout(null), LifecycleObserver {
    lateinit var fragmentList : ArrayList<Fragment>
}
