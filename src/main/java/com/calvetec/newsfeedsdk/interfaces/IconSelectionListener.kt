/*
 * Lets the picker's rows call back to their host; deselectIcon names the icon and its section.
 */
package com.calvetec.newsfeedsdk.interfaces

/** The icon picker: reload the icons, or clear one icon's mark in a section ("solid" or "color"). */
interface IconSelectionListener {
    fun onRefresh()
    fun deselectIcon(iconName: String, type: String)
}
