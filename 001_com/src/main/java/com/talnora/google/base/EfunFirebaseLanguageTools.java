/*
 * Converts the SDK language setting into the tag format used on the Firebase side.
 */
package com.talnora.google.base;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;

public class EfunFirebaseLanguageTools {

    /**
     * efunLagFirebaseLanguage
     */
    public static String efunLagFirebaseLanguage(Context context) {
        String lag = EfunResConfiguration.getSDKLanguage(context);
        return efunLagFromSdkToFirebase(lag);
    }

    /**
     * efunLagFromSdkToFirebase, e.g. zh_TW -> zh-TW, zh_CH -> zh-CN
     */
    private static String efunLagFromSdkToFirebase(String sdkLag) {
        // Only the two zh-CH spellings map to zh-CN; any other value has every underscore replaced
        // with a hyphen.
        if ("zh_CH".equals(sdkLag)
                || "zh-CH".equals(sdkLag)) {
            return "zh-CN";
        } else {
            sdkLag = sdkLag.replace("_", "-");
        }
        return sdkLag;
    }

}
