// Stand-in for the T store IAP plugin (no registry serves it): there is no T store on this
// machine, so every payment request is answered unpaid and every receipt is unknown.
package com.skplanet.dodo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.skplanet.dodo.helper.PaymentParams;
import com.skplanet.dodo.pdu.Response;

public class IapPlugin {

    /** The result code of a payment the store did not complete. */
    private static final String CODE_NOT_PAID = "9100";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mMode;
    private int mRequests;
    private boolean mExited;

    private IapPlugin(String mode) {
        mMode = mode;
    }

    /** mode: "development" or "release". */
    public static IapPlugin getPlugin(Context context, String mode) {
        return new IapPlugin(mode);
    }

    /**
     * Starts a payment. Returns the request id, or null when the request is refused (no app id or
     * product id, or the plugin has exited). The answer comes later on the main thread.
     */
    public String sendPaymentRequest(final AbsRequestCallback callback, PaymentParams params) {
        if (mExited || callback == null || params == null
                || TextUtils.isEmpty(params.getAppid()) || TextUtils.isEmpty(params.getProductId())) {
            return null;
        }
        final String reqId = mMode + "-" + (++mRequests);
        final Response response = new Response();
        response.result = new Response.Result();
        response.result.code = CODE_NOT_PAID;
        response.result.message = "The payment was not completed: no T store on this device.";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response);
            }
        });
        return reqId;
    }

    /** Asks the store about a receipt; the store knows none, so the receipt is unverified. */
    public void sendReceiptVerificationRequest(String appId, String txid, String receipt,
                                               final ReceiptVerificationTask.AbsRequestCallback callback) {
        if (callback == null) {
            return;
        }
        mHandler.post(new ReceiptVerificationTask(appId, txid, receipt, callback));
    }

    public void exit() {
        mExited = true;
    }

    public abstract static class AbsRequestCallback {
        public abstract void onError(String reqId, String errorCode, String errorMessage);

        protected abstract void onResponse(Response response);
    }
}
