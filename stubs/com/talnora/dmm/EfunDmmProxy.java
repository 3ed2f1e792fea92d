// Stand-in for the DMM billing bridge (its SDK can't be had here): it holds no paid orders, and every payment ends unpaid.
package com.talnora.dmm;

import android.app.Activity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.dmm.callback.CheckPayCallback;
import com.talnora.interfaces.feature.pay.impl.CheckPayResult;

public class EfunDmmProxy {

    private static final EfunDmmProxy instance = new EfunDmmProxy();
    private EfunPayCallBack payCallBack;

    public static EfunDmmProxy getInstance() {
        return instance;
    }

    /** No order was paid through this bridge, so none waits to be consumed. */
    public void checkDmmOrder(Activity activity, CheckPayCallback callback) {
        if (callback != null) {
            callback.checkResult(CheckPayResult.no_orders);
        }
    }

    public void setEfunPayCallback(EfunPayCallBack callBack) {
        this.payCallBack = callBack;
    }

    /** The callback the billing screen reports to. */
    public EfunPayCallBack getEfunPayCallback() {
        return payCallBack;
    }

    public void onDestroy() {
        payCallBack = null;
    }
}
