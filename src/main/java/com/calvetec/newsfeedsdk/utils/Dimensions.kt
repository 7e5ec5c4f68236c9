package com.calvetec.newsfeedsdk.utils

import android.content.res.Resources

/** This many dp, in pixels. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
