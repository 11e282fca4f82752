/*
 * Robolectric shadow of BillingClient.Builder: it keeps the purchases listener the app sets and
 * makes build() return PlayClient, which answers each call it handles at once, on the caller's
 * thread. The static lists record the app's side: flows holds the product of each billing flow,
 * and acknowledged holds each token sent for acknowledgement. querySkuDetailsAsync stores the
 * first requested product, and the next launchBillingFlow buys or cancels that one, so details
 * must be queried before each flow.
 */
package com.talnoren.skinmakerpremium29;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test stand-in for Google Play's billing service: the billing client that BillingClient.newBuilder(..).build() gives
 * answers from here. It owns what a test put in owned, and every billing flow ends as cancelled by the user unless a test called
 * payNextFlow().
 */
@Implements(className = "com.android.billingclient.api.BillingClient$Builder", isInAndroidSdk = false)
public class ShadowPlayBilling {
    static final List<String> flows = new ArrayList<>();
    static final List<String> acknowledged = new ArrayList<>();
    static final List<String> owned = new ArrayList<>();
    /**
     * Consumed by the next launchBillingFlow, so one payNextFlow call pays for exactly one flow.
     */
    private static boolean payNext;
    /**
     * The builder being shadowed; setListener returns it so the app's chained builder calls keep
     * working.
     */
    @RealObject
    private BillingClient.Builder builder;
    /**
     * Held by this builder's shadow until build() hands it to the client, which reports each
     * flow's outcome to it.
     */
    private PurchasesUpdatedListener listener;

    static void payNextFlow() {
        payNext = true;
    }

    static void reset() {
        payNext = false;
        flows.clear();
        acknowledged.clear();
        owned.clear();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return builder;
    }

    @Implementation
    protected BillingClient build() {
        return new PlayClient(listener);
    }

    static class PlayClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private String sku;

        PlayClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            // Setup succeeds at once, inside the call to startConnection.
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
            List<Purchase> purchases = new ArrayList<>();
            for (String ownedSku : owned) {
                // Owned products come back with acknowledged true, which is why PurchaseTest sees
                // no acknowledgement for them.
                purchases.add(purchase(ownedSku, true));
            }
            purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
            // Only the first requested product is kept, replacing the one before; an empty product
            // list would make get(0) throw.
            sku = params.getSkusList().get(0);
            try {
                SkuDetails details = new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\"}");
                detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK), Collections.singletonList(details));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Recorded before the outcome is decided, so cancelled flows are listed too.
            flows.add(sku);
            if (!payNext) {
                // A cancel reaches the listener with a null purchase list, while the launch call
                // itself still returns OK.
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                return result(BillingResponseCode.OK);
            }
            // Cleared before the listener runs, so a flow started from inside the listener is
            // cancelled unless paid for again.
            payNext = false;
            // The new purchase is unacknowledged and its token is token- plus the product id, for
            // example token-iap.robux.2.
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase(sku, false)));
            return result(BillingResponseCode.OK);
        }

        private static Purchase purchase(String sku, boolean acknowledged) {
            try {
                return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                        + "\",\"acknowledged\":" + acknowledged + "}", "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
            // Only the token is recorded, and the listener is told OK at once.
            acknowledged.add(params.getPurchaseToken());
            ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
        }

        // the rest of the client, unused by the app
        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return null;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            return null;
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                      PriceChangeConfirmationListener changeListener) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        }
    }
}
