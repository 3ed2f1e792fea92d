/*
 * Gives the SDK's web views a chrome client; it only passes the activity to BaseWebChromeClient
 * and adds nothing of its own.
 */
package com.talnora.core.component;

import android.app.Activity;

import com.talnora.core.base.BaseWebChromeClient;

/**
 * The SDK's chrome client for its web views (file picking through the activity).
 */
public class EfunWebChromeClient extends BaseWebChromeClient {

    public EfunWebChromeClient(Activity activity) {
        super(activity);
    }
}
