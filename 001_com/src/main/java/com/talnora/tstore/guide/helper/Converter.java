/*
 * Declares conversion between the store guide's request, response and receipt objects and JSON
 * text: one serializing method and two parsing methods.
 */
package com.talnora.tstore.guide.helper;

import com.talnora.tstore.guide.pde.CommandRequest;
import com.talnora.tstore.guide.pde.Response;
import com.talnora.tstore.guide.pde.VerifyReceipt;

/**
 * Converter interface
 * 
 *
 */
public interface Converter {

    public String toJson(CommandRequest response);
    public Response fromJson(String json);
    public VerifyReceipt fromJson2VerifyReceipt(String json);

}
