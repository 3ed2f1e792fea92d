/*
 * Drives a OneStore in-app payment inside an activity by reacting to callbacks from onestoreImpl,
 * each tagged with a request code. initOneStoreService connects the PurchaseClient and checks
 * billing support. On success it runs paymentNow, which calls paymentStart, and the abstract steps
 * that subclasses supply carry the flow from the archived-gift (history) list through order
 * creation, purchase, server check and consume. History items are counted down in hositoryNum, so
 * order creation starts only after each one has answered. Results from OneStore screens return
 * through onActivityResult, and failures such as cancelled screens, disconnection or request
 * errors report finishPaymentCallback(false, null) before finish().
 */
package com.talnora.tstore.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tstore.impl.EfunOneStoreImpl;
import com.talnora.tstore.pay.click.EfunAlertClick;
import com.talnora.tstore.request.EfunRequest;
import com.talnora.tstore.request.OStoreRequest;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOneInit extends BaseActivity {

    /**
     * Created in initOneStoreService and null until then, which onDestroy checks before releasing
     * anything.
     */
    protected PurchaseClient mPurchaseClient;
    protected EfunRequest efunRequest = new EfunRequest();
    protected OStoreRequest osRequest = new OStoreRequest();
    /**
     * Request codes tag each OneStore call so the shared callbacks in onestoreImpl know which step
     * answered: 11xx values belong to the history flow and 20xx to the payment flow. The purchase,
     * login and history list codes are also matched in onActivityResult.
     */
    protected final   int LOGIN_REQUEST_CODE               = 1001 ;
    protected final   int SUPPORT_REQUEST_CODE             = 1010 ;
    protected final   int HISTORY_GETLIST_CODE             = 1101 ;//获取存档礼包列表
    protected final   int HISTORY_PURCHASE_CHECK           = 1102 ;//存档礼包本地校验
    protected final   int HISTORY_PURCHASE_CUSTOMER        = 1103 ;//存档礼包消费
    protected final   int PAYMENT_PURCHASE_CODE            = 2001 ;//充值商品
    protected final   int PAYMENT_PURCHASE_CHECK           = 2002 ;//充值商品本地校验
    protected final   int PAYMENT_PURCHASE_CUSTOMER        = 2003 ;//充值商品消费

    /**
     * Number of history purchases still waiting for a consume answer. It is set from the list size
     * and decremented by customerHistory, so 3 items give 3, 2, 1, 0, and order creation starts at
     * 0.
     */
    private int hositoryNum=0;

    /**
     * One callback object serves every request, and its methods are synchronized on this object,
     * so concurrent callbacks and the history countdown run one at a time.
     */
    protected EfunOneStoreImpl onestoreImpl=new EfunOneStoreImpl(){
        /**
         * 需求更新onestore商店
         * @param requestCode
         */
        @Override
        public synchronized void requestUpdateApp(int requestCode) {
            // An update request during a history consume only counts that item down, so one failed
            // item does not stop the payment. Any other step closes the dialog and asks for the
            // store app update.
            if (requestCode == HISTORY_PURCHASE_CUSTOMER) {
                customerHistory();
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        updateOrInstallOneStoreService();
                    }
                });
            }

        }

        /**
         * 请求成功
         * @param requestCode
         * @param data
         */
        @Override
        public synchronized void requestSuccess(int requestCode, List<PurchaseData> data) {
            // A null or empty history list skips straight to order creation; otherwise the count
            // is stored for customerHistory and every item is checked.
            if (requestCode == HISTORY_GETLIST_CODE) {
                if (data != null && data.size() > 0) {
                    hositoryNum = data.size();
                    historyPurchaseCheck(data);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            paymentCreateOrderId();
                        }
                    });
                }
            } else if (requestCode == HISTORY_PURCHASE_CUSTOMER) {
                customerHistory();
            }
            else {
                dismissDialog();
                Log.i("efun","onestore请求equestCode："+requestCode);
                // Billing support and login success both lead to paymentNow, so a login started
                // from requestLoginFirst resumes the payment.
                if (requestCode == SUPPORT_REQUEST_CODE || requestCode == LOGIN_REQUEST_CODE) {
                    paymentNow();
                } else if (requestCode == PAYMENT_PURCHASE_CODE) {
                    Log.i("efun", "商品购买成功："+data.size());
                    if (data != null && data.size() > 0) {
                        paymentCheck(data);
                    } else {
                        finishPaymentCallback(false, data);
                        finish();
                    }
                }

                // This check sits outside the chain above, but it matches only the consume code,
                // which none of those branches handle; a finished consume ends the payment as
                // successful.
                if (requestCode == PAYMENT_PURCHASE_CUSTOMER) {
                    finishPaymentCallback(true, data);
                    finish();
                }
            }
        }

        /**
         * 需要登录
         * @param requestCode
         */
        @Override
        public synchronized void requestLoginFirst(int requestCode) {
            // During a history consume a login demand only counts the item down; otherwise the
            // user is asked and confirming starts oneStoreLogin.
            if (requestCode == HISTORY_PURCHASE_CUSTOMER) {
                customerHistory();
            } else {
                dismissDialog();
                alert("원스토어 계정 정보를 확인 할 수 없습니다. 로그인 하시겠습니까?", new EfunAlertClick() {
                    @Override
                    public void click() {
                        oneStoreLogin();
                    }
                });
            }
        }

        /**
         * 请求异常
         * @param requestCode
         * @param message
         */
        @Override
        public synchronized void requestError(int requestCode, String message) {
            if(requestCode==HISTORY_PURCHASE_CUSTOMER){
                customerHistory();
            }else {
                dismissDialog();
                // A failed consume of a purchase is still reported as success, using the single
                // purchase that paymentCheck stored on bean.
                if (requestCode == PAYMENT_PURCHASE_CUSTOMER) {
                    List<PurchaseData> data = new ArrayList<PurchaseData>();
                    data.add(bean.getPurchaseData());
                    finishPaymentCallback(true, data);
                    finish();
                } else {
                    // When there is a message the user sees it first, and the failure is reported
                    // on clicking the alert; a null or empty message fails at once.
                    if (message != null && !"".equals(message)) {
                        alert(message, new EfunAlertClick() {
                            @Override
                            public void click() {
                                finishPaymentCallback(false, null);
                                finish();
                            }
                        });
                    } else {
                        finishPaymentCallback(false, null);
                        finish();
                    }
                }
            }
        }

        /**
         * 请求开始
         * @param requestCode
         */
        @Override
        public synchronized void beforeRequest(int requestCode) {
            // Only the list, support, purchase and consume requests open a progress dialog, posted
            // to the UI thread. The cancel listeners are empty, so cancelling the dialog does not
            // end the payment.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (requestCode == HISTORY_GETLIST_CODE) {
                        createDialog(getLocalString("efun_ostore_connected","Server connection..."), new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                    }
                    if (requestCode == SUPPORT_REQUEST_CODE || requestCode == PAYMENT_PURCHASE_CODE) {
                        createDialog(getLocalString("efun_ostore_connected","Server connection..."), new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                    }
                    if (requestCode == PAYMENT_PURCHASE_CUSTOMER) {
                        createDialog("데이터 처리 중...", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                    }

                }
            });
        }

        /**
         * 存档礼包消费完成
         */
        private synchronized void customerHistory() {
            // Runs once per history item answer, whatever its outcome; when the last one arrives,
            // the dialog closes and order creation starts on the UI thread.
            hositoryNum--;
            if (hositoryNum == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        paymentCreateOrderId();
                    }
                });
            }
        }
    };

    /**
     * 初始化服务
     * @param devicePublicKey
     */
    protected void initOneStoreService(String devicePublicKey) {
        // devicePublicKey is passed straight to PurchaseClient, and connect reports through the
        // listener below.
        mPurchaseClient = new PurchaseClient(this,devicePublicKey);
        mPurchaseClient.connect(new PurchaseClient.ServiceConnectionListener() {

            @Override
            public void onConnected() {
                EfunLogUtil.logI("onestore 服务连接成功!");
                // The answer arrives in onestoreImpl under SUPPORT_REQUEST_CODE, where success
                // continues with paymentNow.
                osRequest.isBillingSupport(SUPPORT_REQUEST_CODE,mPurchaseClient,onestoreImpl);
            }

            @Override
            public void onDisconnected() {
                Log.e("efun","Service disconnected");
                // Errors as well as exceptions are caught, so a failure while reporting or
                // finishing does not escape the connection callback.
                try {
                    finishPaymentCallback(false, null);
                    finish();
                } catch (Exception e) {
                    Log.e("efun","os disconnected exception:" + e.getMessage());
                } catch (Error e) {
                    Log.e("efun","os disconnected error:" + e.getMessage());
                }
            }

            @Override
            public void onErrorNeedUpdateException() {
                Log.e("efun","connect onError, 需要更新商店app");
                updateOrInstallOneStoreService();
            }
        });

    }


    /**
     * onestore账号登陆
     */
    private void oneStoreLogin(){
        Log.i("efun","onestore账号登陆");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is passed with LOGIN_REQUEST_CODE, and that code's activity result
                // is handled in onActivityResult.
                osRequest.userLogin(BaseOneInit.this,LOGIN_REQUEST_CODE,mPurchaseClient,onestoreImpl);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("efun","requestCode:" + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            // 2001 is the value of PAYMENT_PURCHASE_CODE, the code purchaseInApp is started with.
            // An OK result hands the intent to PurchaseClient, and any other result ends the
            // payment as failed.
            case 2001:
                if (resultCode == Activity.RESULT_OK) {
                    mPurchaseClient.handlePurchaseData(data);
                } else {
                    dismissDialog();
                    finishPaymentCallback(false, null);
                    finish();
                }
                break;
            // Login and history list results follow the same pattern: OK passes the data to
            // PurchaseClient, and anything else closes the dialog and fails the payment.
            case LOGIN_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    mPurchaseClient.handleLoginData(data);
                } else {
                    dismissDialog();
                    finishPaymentCallback(false, null);
                    finish();
                }
                break;
            case HISTORY_GETLIST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    mPurchaseClient.handlePurchaseData(data);
                } else {
                    dismissDialog();
                    finishPaymentCallback(false, null);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Leaving with back always counts as a failed payment.
        super.onBackPressed();
        finishPaymentCallback(false, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With no client, cleanup stops here; subclasses that override onDestroy still run their
        // own cleanup after super returns.
        if(mPurchaseClient == null) {
            Log.e("efun","PurchaseClient is not initialized");
            return;
        }
        // Terminates the OneStore connection, then releases the server request helper and clears
        // the references.
        mPurchaseClient.terminate();
        efunRequest.destory();
        efunRequest=null;
        osRequest=null;
        onestoreImpl=null;
    }

    private void paymentNow() {
        // With no network the payment fails immediately, after a short toast.
        if (!EfunLocalUtil.isNetworkAvaiable(this)) {
            Toast.makeText(this, EfunResourceUtil.findStringIdByName(this,"efun_network_error_message"), Toast.LENGTH_SHORT).show();
            finishPaymentCallback(false, null);
            finish();
            return;
        }
        // Payment starts only when bean carries a non-empty product id.
        if (bean.getProductId() != null && !"".equals(bean.getProductId())) {
            paymentStart();
        }
    }

    /**
     * 存档礼包校验
     * @param data
     */
    protected abstract void historyPurchaseCheck(List<PurchaseData> data) ;
    /**
     * 存档礼包消费
     * @param data
     */
    protected abstract void historyCustomer(PurchaseData data);
    /**
     * 存档礼包获取列表
     */
    protected abstract void historyPurchase();


    /**
     * 第一步开始支付
     */
    protected abstract void paymentStart();
    /**
     * 创建efunOrderid
     */
    protected abstract void paymentCreateOrderId() ;
    /**
     * 创建onestore订单
     * @param efunOrderid
     * @param productId
     */
    protected abstract void paymentPurchase(String efunOrderid, String productId) ;
    /**
     * 充值商品校验
     * @param data
     */
    protected abstract void paymentCheck(List<PurchaseData> data) ;
    /**
     * 充值商品消费
     * @param data
     */
    protected abstract void paymentCustomer(PurchaseData data) ;
}
