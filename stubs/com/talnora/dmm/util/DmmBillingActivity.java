// Stand-in for the DMM billing screen (its SDK can't be had here): it takes the order and reports it unpaid.
package com.talnora.dmm.util;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.dmm.EfunDmmProxy;

public class DmmBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EfunLogUtil.logI("DmmBillingActivity", "order " + getIntent().getSerializableExtra("dmmOrderInfo") + ": unpaid");
        EfunPayCallBack callBack = EfunDmmProxy.getInstance().getEfunPayCallback();
        if (callBack != null) {
            callBack.onPayFailure(null);
        }
        finish();
    }
}
