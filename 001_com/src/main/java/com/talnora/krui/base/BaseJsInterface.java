/*
 * Gives web-page screens shared pieces without wiring them up: fields for the web view and
 * progress bar, a chrome client that drives the bar and turns page alerts into native dialogs, and
 * a script bridge whose close() ends the screen. Nothing here attaches the client or the bridge to
 * wv, so a subclass has to do that.
 */
package com.talnora.krui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Base of the SDK's web page screens: the web view, its progress bar, a chrome client that shows
 * the page's progress and alerts, and the object the page reaches as "ESDK".
 */
public class BaseJsInterface extends Activity {

    protected WebView wv;
    protected ProgressBar pb;
    /** The page's alert on screen, if any. */
    protected Dialog dialog;

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (pb != null) {
                pb.setProgress(newProgress);
                // The bar is hidden once loading reaches 100 and shown below that, so a reload
                // brings it back; the null check lets screens without a bar use the same client.
                pb.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // On a finishing activity the alert is cancelled at once, with no dialog shown.
            // Returning true tells the WebView the alert was handled either way.
            if (isFinishing()) {
                result.cancel();
                return true;
            }
            dialog = new AlertDialog.Builder(BaseJsInterface.this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            result.confirm();
                        }
                    }).create();
            dialog.show();
            return true;
        }
    };

    /**
     * What the page can call: close() closes this screen as its close button does (through
     * onBackPressed, which also tells the game where the screen reports its close).
     */
    protected Object openForJava() {
        return new Object() {
            @JavascriptInterface
            public void close() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                });
            }
        };
    }
}
