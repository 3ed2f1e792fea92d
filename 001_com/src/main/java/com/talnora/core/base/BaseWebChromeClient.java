/*
 * A WebChromeClient that serves a page's file input with the system picker. onShowFileChooser
 * keeps the page's callback and starts the picker for a result. The host activity must forward
 * onActivityResult here, which answers the kept callback once and clears it. Only one callback is
 * pending at a time.
 */
package com.talnora.core.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talnora.core.tools.EfunLogUtil;

/**
 * Lets a page's file input pick a file: opens the system picker from the activity and hands the
 * pick back to the page when the activity forwards its onActivityResult here. Without an activity
 * the page's file input is refused.
 */
public class BaseWebChromeClient extends WebChromeClient {

    /**
     * The request code that onActivityResult matches. The host activity must not use it for any
     * other request.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 0x2f01;

    private final Activity activity;
    /**
     * The callback of the chooser now open. It is null while none is open.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public BaseWebChromeClient() {
        this(null);
    }

    public BaseWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (activity == null) {
            // Returning false tells the WebView the chooser was not handled, so the page's file
            // input gets no file.
            return false;
        }
        if (filePathCallback != null) {
            // An unanswered earlier chooser gets null first. The WebView expects every callback to
            // be answered once, and otherwise that page's input could stay stuck.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            EfunLogUtil.logW("efun", "no file picker: " + e);
            // Cleared so that no later result is delivered to a chooser that never opened.
            filePathCallback = null;
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            return;
        }
        // parseResult gives null when the user cancels, which tells the page that no file was
        // chosen.
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
