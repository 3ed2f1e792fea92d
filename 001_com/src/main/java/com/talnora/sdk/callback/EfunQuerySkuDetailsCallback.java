/*
 * Callback for a SKU details query: a string-keyed map of Sku objects on success, or an error
 * string.
 */
package com.talnora.sdk.callback;

import com.talnora.googlepay.billing.Sku;

import java.util.Map;

/**
 * query sku details callback
 */
public interface EfunQuerySkuDetailsCallback {
    public void success(Map<String, Sku> skuMap);

    public void failed(String error);
}
