/*
 * Receives product lookup results from the Play Billing library, either as ProductDetails or as
 * the older SkuDetails form, each paired with its BillingResult status.
 */
package com.talnora.googlepay.callback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * 描述: 查询商品回调
 */

public interface QueryCallback {
    void productResult(BillingResult result, List<ProductDetails> productDetailsList);

    void skuResult(BillingResult result, List<SkuDetails> skuDetailsList);
}
