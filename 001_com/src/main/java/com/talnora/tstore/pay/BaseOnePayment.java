/*
 * Supplies the payment half of the abstract steps. paymentStart first runs historyPurchase, order
 * creation goes through efunRequest, and the returned order starts the OneStore purchase.
 * Purchased items are checked on the server one by one through customer, and each confirmed item
 * is consumed under PAYMENT_PURCHASE_CUSTOMER, whose answer in onestoreImpl ends the activity. The
 * server-side callback objects post all their dialog and flow work to the UI thread.
 */
package com.talnora.tstore.pay;

import android.content.DialogInterface;
import android.util.Log;

import com.talnora.tstore.guide.bean.OrderBean;
import com.talnora.tstore.impl.EfunCreateOrderImpl;
import com.talnora.tstore.impl.EfunCustomerImpl;
import com.talnora.tstore.pay.click.EfunAlertClick;
import com.talnora.tstore.request.EfunCustomer;
import com.talnora.tstore.request.OStoreRequest;
import com.onestore.iap.api.PurchaseData;

import java.util.List;

public abstract class BaseOnePayment extends BaseOneHistory {

    /**
     * Sends each purchase to the server for checking; it is destroyed in onDestroy.
     */
    private EfunCustomer customer=new EfunCustomer();
    /**
     * Order creation callbacks: a loading dialog whose cancel fails the payment, an alert on
     * error, and on success the OneStore purchase for the new order.
     */
    private EfunCreateOrderImpl createOrderImpl=new EfunCreateOrderImpl(){
        @Override
        public void beforeRequestInThread() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createDialog(getLocalString("efun_tstore_load","Load in..."), new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finishPaymentCallback(false, null);
                            finish();
                        }
                    });
                }
            });
        }

        @Override
        public void errorResult(int code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    alert(msg, new EfunAlertClick() {
                        @Override
                        public void click() {
                            finishPaymentCallback(false, null);
                            finish();
                        }
                    });
                }
            });
        }

        @Override
        public void successResult(final OrderBean orderBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    // The returned order carries both ids that purchaseInApp needs.
                    paymentPurchase(orderBean.getEfunOrderId(), orderBean.getProductId());
                }
            });
        }
    };
    /**
     * Same dialog and error handling as order creation, but success consumes the checked purchase.
     */
    private EfunCustomerImpl customerImpl=new EfunCustomerImpl(){
        @Override
        public void beforeRequestInThread() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createDialog(getLocalString("efun_tstore_load","Load in..."), new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finishPaymentCallback(false, null);
                            finish();
                        }
                    });
                }
            });
        }

        @Override
        public void errorResult(int code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    alert(msg, new EfunAlertClick() {
                        @Override
                        public void click() {
                            finishPaymentCallback(false, null);
                            finish();
                        }
                    });
                }
            });
        }

        @Override
        public void successResult(final OrderBean orderBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    paymentCustomer(orderBean.getPurchaseData());
                }
            });
        }
    };


    @Override
    protected void paymentStart() {
        // Every payment handles leftover history purchases first; the history branches in
        // onestoreImpl call paymentCreateOrderId once the list is empty or every item has
        // answered.
        historyPurchase();
    }

    @Override
    protected void paymentCreateOrderId() {
        // bean is sent as the order request, and the answer goes to createOrderImpl.
        efunRequest.createOrder(this,bean,createOrderImpl);
    }

    @Override
    protected void paymentPurchase(final String efunOrderId, final String productId) {
        Log.i("efun","onestore启动储值");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity itself is passed with PAYMENT_PURCHASE_CODE, so the purchase result
                // returns through onActivityResult as case 2001.
                osRequest.purchaseInApp(BaseOnePayment.this,PAYMENT_PURCHASE_CODE,mPurchaseClient,efunOrderId,productId,onestoreImpl);
            }
        });
    }

    @Override
    protected void paymentCheck(final List<PurchaseData> data) {
        Log.i("efun","onestore新商品储值，购买服务端检测");

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // For each purchase the ids are copied onto the shared bean before its server
                // check, with the developer payload read back as the efun order id and the
                // purchase time turned into text.
                for (int i=0;i<data.size();i++){
                    PurchaseData info=data.get(i);
                    bean.setEfunOrderId(info.getDeveloperPayload());
                    bean.setTstoreOrderId(info.getOrderId());
                    bean.setPurchaseId(info.getPurchaseId());
                    bean.setPurchaseTime(info.getPurchaseTime()+"");
                    bean.setProductId(info.getProductId());
                    bean.setPurchaseData(info);
                    customer.customer(BaseOnePayment.this,bean,customerImpl);
                }
            }
        });

    }
    @Override
    protected void paymentCustomer(final PurchaseData data) {
        Log.i("efun","onestore储值消费");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The consume result returns to onestoreImpl under PAYMENT_PURCHASE_CUSTOMER,
                // where both success and error report the payment and finish.
                osRequest.cunsume(PAYMENT_PURCHASE_CUSTOMER,mPurchaseClient,data,onestoreImpl);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the OneStore client is terminated before the server check
        // helper is destroyed.
        super.onDestroy();
        customer.destory();
        customer=null;
        customerImpl=null;
        createOrderImpl=null;
    }
}
