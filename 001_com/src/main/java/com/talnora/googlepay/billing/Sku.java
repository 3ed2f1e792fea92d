/*
 * Parses the item JSON once and keeps the raw text. Every getter uses optString, so an absent key
 * gives "" and a numeric value comes back as its text. toString returns the original string
 * unchanged, so it can be stored and parsed into an equal Sku again.
 */
package com.talnora.googlepay.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details of one in-app item, read from its JSON in the item-details form (productId, price,
 * price_amount_micros, price_currency_code).
 */
public class Sku {
    private final String mOriginalJson;
    private final JSONObject mJson;

    public Sku(String originalJson) throws JSONException {
        mOriginalJson = originalJson;
        mJson = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSku() {
        return mJson.optString("productId");
    }

    public String getPrice() {
        return mJson.optString("price");
    }

    public String getPriceAmountMicros() {
        return mJson.optString("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return mJson.optString("price_currency_code");
    }

    @Override
    public String toString() {
        return mOriginalJson;
    }
}
