/*
 * Wraps one static Play Billing client for one-off in-app purchases. init builds and connects it,
 * setListener picks who hears results, and purchase looks up the SKU and launches the store flow.
 * Results return through the purchases listener set in init, which consumes each bought item.
 * Every outcome ends in notifyResult, which turns OK into onReward and any other code into onFail.
 * All state is static and shared, so init has to run before purchase, and the listener is read
 * when a result arrives, not when the purchase began.
 */
package com.example.tyad.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.tyad.RewardListener;

import java.util.Collections;
import java.util.List;

public class Billing {
    private static Activity activity;
    /**
     * Null until init runs, and purchase calls it directly, so calling purchase first throws
     * NullPointerException.
     */
    private static BillingClient billingClient;
    /**
     * A later setListener also receives the results of purchases already under way.
     */
    private static RewardListener listener;
    private static String logTag = "Billing";

    /**
     * Builds the billing client on the activity and connects it to the store. Every purchase that
     * comes back is consumed, so the item can be bought again.
     */
    public static void init(Activity activity) {
        Billing.activity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // Both cases pass on the store's own code, so a cancel with USER_CANCELED
                        // (1) reaches onFail(1).
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                            notifyResult(billingResult.getResponseCode());
                            return;
                        }
                        // Nothing is reported here: each purchase reports once its consume
                        // answers, so two purchases in one update give two callbacks.
                        for (Purchase purchase : purchases) {
                            consume(purchase);
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        // The connection result is only logged; purchase neither waits for it nor checks it.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.i(logTag, "onBillingSetupFinished: " + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(logTag, "onBillingServiceDisconnected");
            }
        });
    }

    public static void setListener(RewardListener listener) {
        Billing.listener = listener;
    }

    /**
     * Looks up the SKU's details and launches the store's purchase flow for it. A SKU the store
     * does not know fails with ITEM_UNAVAILABLE.
     */
    public static void purchase(String sku) {
        // Asks about exactly one in-app SKU, so the first details entry below is that SKU's.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    notifyResult(billingResult.getResponseCode());
                    return;
                }
                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    notifyResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
                    return;
                }
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0))
                        .build();
                // The outcome arrives later through the PurchasesUpdatedListener set in init; the
                // BillingResult returned here is not used.
                billingClient.launchBillingFlow(activity, flowParams);
            }
        });
    }

    private static void consume(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // The game sees the consume's code: OK becomes onReward, and a failed consume gives onFail
        // with its code even after payment.
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                notifyResult(billingResult.getResponseCode());
            }
        });
    }

    // OK means the item was bought and consumed; any other code is passed on as a failure
    private static void notifyResult(int code) {
        Log.i(logTag, "notifyResult: " + code);
        // With no listener set, a result is only logged.
        if (listener != null) {
            if (code == BillingClient.BillingResponseCode.OK)
                listener.onReward();
            else
                listener.onFail(code);
        }
    }
}
