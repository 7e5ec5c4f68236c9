/*
 * Receives the whole value after each key, not the key itself.
 */
package com.calvetec.newsfeedsdk.listeners

/** The number pad's value after each key, with the cursor position after the change. */
interface NumPadListener {
    fun onInputChanged(value: String, cursor: Int)
}
