/*
 * Stand-in for anjlab in-app billing's purchase data (com.anjlab.android.iab.v3.PurchaseData), fields under the
 * shortened names the app reads: a = order id, h = auto-renewing.
 */
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public final String a;
    public final boolean h;

    PurchaseData(String orderId, boolean autoRenewing) {
        a = orderId;
        h = autoRenewing;
    }
}
