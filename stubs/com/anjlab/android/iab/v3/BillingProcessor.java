/*
 * Stand-in for anjlab in-app billing v3 (com.anjlab.android.iab.v3.BillingProcessor), members as the app calls
 * them: newBillingProcessor, Q() = initialize, W(t) = loadOwnedPurchasesFromGoogleAsync, F = getPurchaseInfo,
 * H = getPurchaseListingDetailsAsync, purchase, release. There is no store here: it answers unpaid. Nothing is
 * owned and no purchase can be paid; only a test's own call to testPurchase records one.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingProcessor {
    /** Store answers, as the store's response codes. */
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_ALREADY_OWNED = 7;
    /** Products owned, per application. */
    private static final Map<Context, Map<String, PurchaseInfo>> OWNED = new WeakHashMap<>();
    private final Context context;
    private final IBillingHandler handler;

    public interface IBillingHandler {
        void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, @Nullable Throwable error);

        void onBillingInitialized();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(@Nullable List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    /** Answer to W: a() when the owned purchases are loaded, b() on an error. */
    public interface t {
        void a();

        void b();
    }

    private BillingProcessor(Context context, IBillingHandler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    /**
     * licenseKey is ignored here; anjlab's uses it to verify purchase signatures.
     */
    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(context, handler);
    }

    private Map<String, PurchaseInfo> owned() {
        synchronized (OWNED) {
            return OWNED.computeIfAbsent(context, app -> new HashMap<>());
        }
    }

    /** initialize: reports itself ready on the main thread. */
    public void Q() {
        // Reports ready without binding to any store; anjlab's does so only after connecting to
        // Google Play billing.
        new Handler(Looper.getMainLooper()).post(handler::onBillingInitialized);
    }

    /** The owned purchases are local: loaded at once. */
    public void W(t listener) {
        // Calls back before W returns; anjlab's answers only after querying the store.
        listener.a();
    }

    /** The purchase of productId, or null when it is not owned. */
    public PurchaseInfo F(String productId) {
        synchronized (OWNED) {
            return owned().get(productId);
        }
    }

    /** No store lists products here. */
    public void H(String productId, ISkuDetailsResponseListener listener) {
        listener.onSkuDetailsError("no product details: there is no store");
    }

    /** No purchase can be paid here: an owned product answers "already owned", any other "billing unavailable". */
    public boolean purchase(Activity activity, String productId) {
        handler.onBillingError(F(productId) != null ? ITEM_ALREADY_OWNED : BILLING_UNAVAILABLE, null);
        return false;
    }

    /** Nothing to unbind: there is no store connection. */
    public void release() {
    }

    /**
     * For tests only: records productId as bought and paid, as the store would after its purchase screen,
     * and tells the handler. No setting, intent or file leads here.
     */
    public void testPurchase(String productId) {
        PurchaseInfo info = new PurchaseInfo(new PurchaseData("test-" + productId, false));
        synchronized (OWNED) {
            owned().put(productId, info);
        }
        handler.onProductPurchased(productId, info);
    }
}
