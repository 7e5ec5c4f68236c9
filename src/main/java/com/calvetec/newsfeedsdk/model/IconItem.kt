package com.calvetec.newsfeedsdk.model

/** One row of the icon picker: an icon of the sticky bar in one style ("solid", "color"), or a "HEADER". */
data class IconItem(val iconName: String, val drawable: Int, var isSelected: Boolean, val type: String)
