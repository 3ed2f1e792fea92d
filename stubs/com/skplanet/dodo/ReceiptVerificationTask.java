// Stand-in for the T store IAP plugin's receipt check (no registry serves it): the store on this
// machine has sold nothing, so every receipt comes back unverified.
package com.skplanet.dodo;

import com.skplanet.dodo.pdu.VerifyReceipt;

import java.util.ArrayList;

public class ReceiptVerificationTask implements Runnable {

    private final String mAppId;
    private final String mTxid;
    private final AbsRequestCallback mCallback;

    ReceiptVerificationTask(String appId, String txid, String receipt, AbsRequestCallback callback) {
        mAppId = appId;
        mTxid = txid;
        mCallback = callback;
    }

    @Override
    public void run() {
        VerifyReceipt answer = new VerifyReceipt();
        answer.status = 1;
        answer.detail = "";
        answer.message = "no purchase " + mTxid + " of app " + mAppId;
        answer.product = new ArrayList<VerifyReceipt.Product>();
        mCallback.onResponse(answer);
    }

    public abstract static class AbsRequestCallback {
        public abstract void onError(int errorCode);

        protected abstract void onResponse(VerifyReceipt response);
    }
}
