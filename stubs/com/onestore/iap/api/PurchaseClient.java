// Stand-in for the ONE store IAP client (no registry serves it): the ONE store service is not
// installed on this machine, so connecting asks for it to be installed and every request fails
// to reach it; nothing is ever paid.
package com.onestore.iap.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class PurchaseClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The context and public key are ignored in this stub, whereas the ONE store client keeps them
     * to bind to its service and to verify purchase signatures.
     */
    public PurchaseClient(Context context, String base64PublicKey) {
    }

    public void connect(final ServiceConnectionListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorNeedUpdateException();
            }
        });
    }

    /**
     * Does nothing in this stub, unlike the ONE store client, which unbinds from the store service
     * here.
     */
    public void terminate() {
    }

    public void isBillingSupportedAsync(int apiVersion, BillingSupportedListener listener) {
        unreachable(listener);
    }

    public void launchLoginFlowAsync(int apiVersion, Activity activity, int requestCode, LoginFlowListener listener) {
        unreachable(listener);
    }

    public void launchPurchaseFlowAsync(int apiVersion, Activity activity, int requestCode, String productId,
                                        String productName, String productType, String developerPayload,
                                        String gameUserId, boolean promotionApplicable, PurchaseFlowListener listener) {
        unreachable(listener);
    }

    public void consumeAsync(int apiVersion, PurchaseData purchaseData, ConsumeListener listener) {
        unreachable(listener);
    }

    public void queryPurchasesAsync(int apiVersion, String productType, QueryPurchaseListener listener) {
        unreachable(listener);
    }

    /** No store screen ran, so there is no purchase in the data. */
    public boolean handlePurchaseData(Intent data) {
        return false;
    }

    public boolean handleLoginData(Intent data) {
        return false;
    }

    private void unreachable(final ErrorListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onErrorRemoteException();
            }
        });
    }

    interface ErrorListener {
        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();

        void onError(IapResult result);
    }

    public interface ServiceConnectionListener {
        void onConnected();

        void onDisconnected();

        void onErrorNeedUpdateException();
    }

    public interface BillingSupportedListener extends ErrorListener {
        void onSuccess();
    }

    public interface LoginFlowListener extends ErrorListener {
        void onSuccess();
    }

    public interface PurchaseFlowListener extends ErrorListener {
        void onSuccess(PurchaseData purchaseData);
    }

    public interface ConsumeListener extends ErrorListener {
        void onSuccess(PurchaseData purchaseData);
    }

    public interface QueryPurchaseListener extends ErrorListener {
        void onSuccess(List<PurchaseData> purchaseDataList, String productType);
    }
}
