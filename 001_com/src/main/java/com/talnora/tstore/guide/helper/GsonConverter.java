/*
 * Implements the converter with a single Gson instance per object: it serializes requests to JSON
 * and parses JSON into Response or VerifyReceipt. Because the factory holds one instance, all
 * callers share this Gson.
 */
package com.talnora.tstore.guide.helper;

import com.talnora.tstore.guide.pde.CommandRequest;
import com.talnora.tstore.guide.pde.Response;
import com.talnora.tstore.guide.pde.VerifyReceipt;
import com.google.gson.Gson;

/**
 * GSON.
 * 
 *
 */
public class GsonConverter implements Converter {

    private final Gson mGson;

    /**
     * Constructor.
     */
    public GsonConverter() {
        this.mGson = new Gson();
    }

    public String toJson(CommandRequest request) {
        return this.mGson.toJson(request);
    }

    public Response fromJson(String json) {
        return this.mGson.fromJson(json, Response.class);
    }

    @Override
    public VerifyReceipt fromJson2VerifyReceipt(String json) {
        return this.mGson.fromJson(json, VerifyReceipt.class);
    }
}
