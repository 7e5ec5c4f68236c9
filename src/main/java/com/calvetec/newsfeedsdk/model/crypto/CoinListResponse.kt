/*
 * Subclasses ArrayList, so the array answer parses straight into a list of coins with no wrapper
 * object.
 */
package com.calvetec.newsfeedsdk.model.crypto

/** The coins a search found (the server answers with a JSON array). */
class CoinListResponse : ArrayList<CoinListResponse.Coin>() {
    class Coin(val coinId: String?, val coinName: String?, val coinSymbol: String?, val image: String?)
}
