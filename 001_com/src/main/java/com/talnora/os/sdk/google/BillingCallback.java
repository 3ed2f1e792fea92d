/*
 * Lazily created singleton holding the EfunPayCallBack that BillingActivity reads to report
 * results. If none is set when a purchase ends, BillingActivity's null checks drop the result.
 */
package com.talnora.os.sdk.google;

import com.talnora.core.callback.EfunPayCallBack;

public class BillingCallback {

    private static BillingCallback mCallback;
    private EfunPayCallBack efunPayCallBack;

    private BillingCallback() {
    }

    public static BillingCallback getInstance() {
        if (mCallback == null) {
            mCallback = new BillingCallback();
        }
        return mCallback;
    }

    public EfunPayCallBack getEfunPayCallBack() {
        return efunPayCallBack;
    }

    public void setEfunPayCallBack(EfunPayCallBack efunPayCallBack) {
        this.efunPayCallBack = efunPayCallBack;
    }
}
