/*
 * Android requires requestWindowFeature to run before content is set, so a subclass should call
 * setContentView only after super.onCreate returns.
 */
package com.talnora.googlepay.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the Google pay and web pay screens: a window without a title bar.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
