/*
 * Gson fills the fields from a product's JSON. toString then rebuilds it under the keys Sku reads,
 * moving formattedPrice, priceAmountMicros and priceCurrencyCode from the offer details to price,
 * price_amount_micros and price_currency_code. Feeding that string to new Sku(...) gives price
 * getters that work on data from the newer query.
 */
package com.talnora.googlepay.billing;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the newer billing query gives them (Gson reads the product JSON into it).
 * toString writes them in the older item-details form that Sku reads.
 */
class QueryDetails {
    @SerializedName("productId")
    String productId;
    @SerializedName("type")
    String type;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("oneTimePurchaseOfferDetails")
    OfferDetails oneTimePurchaseOfferDetails;

    static class OfferDetails {
        @SerializedName("formattedPrice")
        String formattedPrice;
        @SerializedName("priceAmountMicros")
        long priceAmountMicros;
        @SerializedName("priceCurrencyCode")
        String priceCurrencyCode;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a field Gson left null is
            // simply absent from the output.
            json.put("productId", productId);
            json.put("type", type);
            json.put("title", title);
            json.put("description", description);
            // Without one-time offer details the three price keys are left out, and Sku's price
            // getters then return "".
            if (oneTimePurchaseOfferDetails != null) {
                json.put("price", oneTimePurchaseOfferDetails.formattedPrice);
                // The long goes in as a JSON number, and Sku's optString turns it back into text,
                // so 1990000 becomes "1990000".
                json.put("price_amount_micros", oneTimePurchaseOfferDetails.priceAmountMicros);
                json.put("price_currency_code", oneTimePurchaseOfferDetails.priceCurrencyCode);
            }
        } catch (JSONException e) {
            // On a JSONException, the keys put before it are still returned in the string.
            e.printStackTrace();
        }
        return json.toString();
    }
}
