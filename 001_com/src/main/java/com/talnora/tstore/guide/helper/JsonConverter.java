/*
 * Converts the T store plugin's request to JSON and its payment and receipt answers back into
 * objects, using only org.json. Each method builds a fresh object, copies only the keys it knows,
 * and leaves absent string keys null. A JSONException is printed before the method returns null.
 */
package com.talnora.tstore.guide.helper;

import com.talnora.tstore.guide.pde.CommandRequest;
import com.talnora.tstore.guide.pde.Response;
import com.talnora.tstore.guide.pde.VerifyReceipt;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json, the converter that needs no Gson. Unreadable JSON gives null.
 */
public class JsonConverter implements Converter {

    public String toJson(CommandRequest request) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", request.method);
            // param is written only when present. product_id is wrapped in a JSONArray, and action
            // is left out when null instead of being written as a JSON null.
            if (request.param != null) {
                JSONObject param = new JSONObject();
                param.put("appid", request.param.appid);
                param.put("product_id", new JSONArray(request.param.product_id));
                if (request.param.action != null) {
                    param.put("action", request.param.action);
                }
                json.put("param", param);
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Response fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Response response = new Response();
            // A missing result, or one that is not an object, leaves response.result null; callers
            // must check it before reading code or txid.
            JSONObject result = object.optJSONObject("result");
            if (result != null) {
                response.result = new Response.Result();
                // The null fallback keeps absent keys null instead of org.json's default fallback
                // for optString.
                response.result.code = result.optString("code", null);
                response.result.message = result.optString("message", null);
                response.result.txid = result.optString("txid", null);
                response.result.receipt = result.optString("receipt", null);
            }
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public VerifyReceipt fromJson2VerifyReceipt(String json) {
        try {
            JSONObject object = new JSONObject(json);
            VerifyReceipt receipt = new VerifyReceipt();
            // status is read only when the key exists; otherwise the field keeps whatever
            // VerifyReceipt gave it. A non-numeric value throws, which makes the whole receipt
            // null.
            if (object.has("status")) {
                receipt.status = object.getInt("status");
            }
            receipt.detail = object.optString("detail", null);
            receipt.message = object.optString("message", null);
            // product becomes a list only when the key holds an array. An empty array gives an
            // empty list, and an absent key leaves the field unset. One element that is not an
            // object throws and nulls the whole receipt.
            JSONArray products = object.optJSONArray("product");
            if (products != null) {
                receipt.product = new ArrayList<VerifyReceipt.Product>();
                for (int i = 0; i < products.length(); i++) {
                    JSONObject item = products.getJSONObject(i);
                    VerifyReceipt.Product product = new VerifyReceipt.Product();
                    product.product_id = item.optString("product_id", null);
                    product.tid = item.optString("tid", null);
                    receipt.product.add(product);
                }
            }
            return receipt;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
