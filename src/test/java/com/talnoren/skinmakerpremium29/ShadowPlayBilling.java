package com.talnoren.skinmakerpremium29;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test stand-in for Google Play's billing service, answering the real billing client (BillingClientImpl) in tests:
 * it owns nothing, and every billing flow ends as cancelled by the user unless a test called payNextFlow().
 */
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class ShadowPlayBilling {
    static final List<String> flows = new ArrayList<>();
    static final List<String> acknowledged = new ArrayList<>();
    private static boolean payNext;
    private PurchasesUpdatedListener listener;
    private String sku;

    static void payNextFlow() {
        payNext = true;
    }

    static void reset() {
        payNext = false;
        flows.clear();
        acknowledged.clear();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Implementation
    protected void __constructor__(String version, boolean enablePendingPurchases, Context context,
                                   PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK));
    }

    @Implementation
    protected void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        purchasesListener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), new ArrayList<Purchase>());
    }

    @Implementation
    protected void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener)
            throws JSONException {
        sku = params.getSkusList().get(0);
        SkuDetails details = new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\"}");
        detailsListener.onSkuDetailsResponse(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(details));
    }

    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws JSONException {
        flows.add(sku);
        if (!payNext) {
            listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        } else {
            payNext = false;
            Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                    + "\",\"acknowledged\":false}", "");
            listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return result(BillingClient.BillingResponseCode.OK);
    }

    @Implementation
    protected void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        acknowledged.add(params.getPurchaseToken());
        ackListener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK));
    }
}
