/*
 * Stand-in for Google Play Billing Library's SkuDetails (see BillingClient).
 */
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
