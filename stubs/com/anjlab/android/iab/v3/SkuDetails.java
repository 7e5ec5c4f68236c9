/*
 * Stand-in for anjlab in-app billing's product details (com.anjlab.android.iab.v3.SkuDetails): the formatted
 * price under the shortened field name o. No store here lists products, so none is ever made.
 */
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String o;

    SkuDetails(String priceText) {
        o = priceText;
    }
}
