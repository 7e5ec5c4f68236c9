/*
 * Stand-in for anjlab in-app billing's purchase (com.anjlab.android.iab.v3.PurchaseInfo): its purchase data
 * under the shortened field name d_3.
 */
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
    public final PurchaseData d_3;

    PurchaseInfo(PurchaseData purchaseData) {
        d_3 = purchaseData;
    }
}
