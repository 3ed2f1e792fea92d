/*
 * Callback interface receiving an activity, an integer type, and untyped data.
 */
package com.talnora.krui.callback;

import android.app.Activity;

import com.talnora.core.callback.EfunCallBack;

public interface KrUiCallback extends EfunCallBack{
    void onCallback(Activity activity, int type, Object data);
}
