/*
 * Connects to Google Play Billing as soon as it is built and, once setup succeeds, asks for the
 * in-app products already owned, passing them through the same handler as new purchases.
 * paymentInapp looks up the details of one of the three product ids and opens the purchase screen
 * on the held activity. onPurchasesUpdated marks every product id of each completed purchase as
 * bought through MySharedPre and then acknowledges any purchase not yet acknowledged. Failed
 * results and pending purchases leave the stored flags unchanged.
 */
package com.talnoren.skinmakerpremium29.inapp;

import android.app.Activity;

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

import java.util.Collections;
import java.util.List;

public class BaseInappPurchase implements PurchasesUpdatedListener {
    // plan index 0, 1, 2: the product ids the screens read
    public static final String[] SKUS = {"iap.robux.1", "iap.robux.2", "iap.robux.3"};
    Activity activity;
    BillingClient billingClient;

    public BaseInappPurchase(Activity activity) {
        this.activity = activity;
        // setListener(this) sends every purchase result to onPurchasesUpdated, and the billing
        // library requires enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // If setup fails, owned products are not queried, so the stored flags keep
                // whatever was written earlier.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                    return;
                // record the products already owned
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        // Reusing the purchase handler means restored purchases are recorded and
                        // acknowledged exactly like new ones.
                        onPurchasesUpdated(billingResult, list);
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * index must be 0, 1 or 2; anything else throws ArrayIndexOutOfBoundsException before any
     * billing call.
     */
    public void paymentInapp(int index) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(SKUS[index]))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // A failed query or unknown product id opens nothing and reports nothing to the
                // caller.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && list != null && !list.isEmpty()) {
                    // Only one id was requested, so the first entry is its details.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                    billingClient.launchBillingFlow(activity, flowParams);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A cancelled or failed purchase arrives here with a non-OK code and is ignored.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null)
            return;
        for (Purchase purchase : list) {
            // A pending purchase is recorded only when a later update or the startup query reports
            // it as purchased.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                continue;
            for (String sku : purchase.getSkus()) {
                // The flag is set before acknowledging and stays set whatever the acknowledgement
                // result is.
                MySharedPre.setPurchaseItemValueToPref(activity, sku, true);
            }
            // Purchases restored at startup are usually already acknowledged, so each token is
            // acknowledged once; Play refunds purchases left unacknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    }
                });
            }
        }
    }
}
