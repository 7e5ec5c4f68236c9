/*
 * Lets the coin list report a pick by coin id and ask for the keyboard to close.
 */
package com.calvetec.newsfeedsdk.listeners

/** A coin picked from the coin list, and the list asking its host to close the keyboard. */
interface CoinSelectListener {
    fun onCoinSelected(clickedCoinId: String)
    fun onHideKeyboard()
}
