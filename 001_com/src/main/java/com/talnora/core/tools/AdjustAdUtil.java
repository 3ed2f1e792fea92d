/*
 * Reads the Adjust advertising id and turns null or any exception into an empty string, so callers
 * get text and not null.
 */
package com.talnora.core.tools;

import com.adjust.sdk.Adjust;

public class AdjustAdUtil {

    /** The device's Adjust id; "" until the Adjust SDK has one. */
    public static String getAdjustId() {
        try {
            String adid = Adjust.getAdid();
            return adid == null ? "" : adid;
        } catch (Exception e) {
            return "";
        }
    }
}
