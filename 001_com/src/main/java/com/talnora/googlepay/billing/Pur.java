/*
 * Parses the purchase JSON once in the constructor and keeps the raw text and signature beside it.
 * Every getter reads that parsed object through the opt methods, so a missing key gives a default
 * instead of an exception. The price getters go through a Sku attached later with setSkuDetail.
 */
package com.talnora.googlepay.billing;

import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Play Billing purchase, read from the purchase's JSON. The price fields come from the item
 * details set on it, and stay empty until they are.
 */
public class Pur {
    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mJson;
    private Sku mSkuDetail;

    public Pur(String originalJson, String signature) throws JSONException {
        mOriginalJson = originalJson;
        mSignature = signature;
        // Because parsing happens here, malformed JSON fails construction with a JSONException,
        // and a Pur never holds text it could not read.
        mJson = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getOrderId() {
        return mJson.optString("orderId");
    }

    /**
     * The product id: "productId", or the first of "productIds" when the purchase lists several.
     */
    public String getSku() {
        if (mJson.has("productIds")) {
            JSONArray ids = mJson.optJSONArray("productIds");
            // An empty "productIds" array, or one that is not an array, falls through to
            // "productId", which is "" when that key is absent too.
            if (ids != null && ids.length() > 0) {
                return ids.optString(0);
            }
        }
        return mJson.optString("productId");
    }

    public String getPurchaseToken() {
        // "token" wins over "purchaseToken", and when neither key is present the result is "".
        return mJson.optString("token", mJson.optString("purchaseToken"));
    }

    /**
     * Purchase.PurchaseState, as the billing library reads it: state 4 in the JSON is pending,
     * every other state is purchased.
     */
    public int getPurchaseState() {
        // A missing "purchaseState" defaults to 1, which is not 4, so it counts as purchased;
        // {"purchaseState":4} gives PENDING and {} gives PURCHASED.
        return mJson.optInt("purchaseState", 1) == 4 ? Purchase.PurchaseState.PENDING
                : Purchase.PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        // A purchase whose JSON lacks "acknowledged" is treated as already acknowledged.
        return mJson.optBoolean("acknowledged", true);
    }

    public Sku getSkuDetail() {
        return mSkuDetail;
    }

    public void setSkuDetail(Sku skuDetail) {
        mSkuDetail = skuDetail;
    }

    public String getPrice() {
        // Returning "" rather than null when no Sku is set lets callers use the price strings
        // without null checks.
        return mSkuDetail == null ? "" : mSkuDetail.getPrice();
    }

    public String getPriceAmountMicros() {
        return mSkuDetail == null ? "" : mSkuDetail.getPriceAmountMicros();
    }

    public String getPriceCurrencyCode() {
        return mSkuDetail == null ? "" : mSkuDetail.getPriceCurrencyCode();
    }

    @Override
    public String toString() {
        return "Pur{" + mOriginalJson + ", signature=" + mSignature + "}";
    }
}
