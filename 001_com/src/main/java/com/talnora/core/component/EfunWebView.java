/*
 * A web view type for the SDK that adds nothing to BaseWebView; its one constructor passes the
 * context up.
 */
package com.talnora.core.component;

import android.content.Context;

import com.talnora.core.base.BaseWebView;

/**
 * The SDK's web view: a BaseWebView with its defaults (JavaScript, DOM storage, UTF-8, file
 * picking).
 */
public class EfunWebView extends BaseWebView {

    public EfunWebView(Context context) {
        super(context);
    }
}
