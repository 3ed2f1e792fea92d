/*
 * Runs a Google Play purchase as an activity. startPurchase asks the server for an order, then
 * createOrderResult rejects recently seen order ids, checks purchases already on the account, and
 * either settles leftovers or launches the billing flow. A purchased, unacknowledged item for the
 * requested product goes to sendStone, which reports it to the server and, on an accepted code,
 * consumes or acknowledges it before calling paySuccess. Failure paths end in payFail. Subclasses
 * supply the PayEntity and the two result hooks, and the billing connection opens in onCreate and
 * closes in onDestroy.
 */
package com.talnora.googlepay.purchase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.googlepay.bean.EfunOrder;
import com.talnora.googlepay.bean.PayEntity;
import com.talnora.googlepay.bean.SendStoneResponse;
import com.talnora.googlepay.billing.BillingContract;
import com.talnora.googlepay.billing.BillingProxy;
import com.talnora.googlepay.billing.Pur;

import java.util.List;

/**
 * 描述: 谷歌基本付费类
 */
public abstract class BaseBilling extends BaseActivity {
    private static final String TAG = BaseBilling.class.getSimpleName();
    private static final String VERSION = "4.3.3";
    private static final String VERSION_BILLING = "6.2.0";
    /**
     * Centered spinner added in onCreate, shown on every resume and hidden on pause or when the
     * server answers a sendStone request.
     */
    private ProgressBar mProgressBar;
    /**
     * Compared with the error text from launchBilling's fail callback to choose which status
     * string changeOrderStatus sends.
     */
    protected final static String USER_CANCELED = "USER_CANCELED";
    /**
     * Purchase most recently passed to sendStone; its server callback only reports a result while
     * this still has the same SKU as the purchase that was sent.
     */
    private Pur mPurchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EfunLogUtil.logI(TAG, "onCreate: Called!");
        // The content view is a full-screen frame whose only child is the progress bar, which
        // starts hidden.
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        mProgressBar = new ProgressBar(this);
        mProgressBar.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        frameLayout.addView(mProgressBar, params);
        EfunLogUtil.logI(TAG, "onCreate: init !");
        // Billing setup runs after the view exists; onDestroy undoes it with endConnection.
        BillingProxy.init(this);
    }

    protected void startPurchase() {
        PayEntity billingEntity = getPayEntity();
        // A missing entity or product id fails before any network call, so no server order is
        // created.
        if (null == billingEntity || TextUtils.isEmpty(billingEntity.getProductId())) {//判空
            EfunLogUtil.logW(TAG, "Billing Entity is null or key param is empty!");
            payFail("Empty Param Error");
            return;
        }
        GoogleOrder.createOrder(this, billingEntity, new EfunHttpRequestCallback<EfunOrder>() {
            @Override
            public void onSuccess(EfunOrder response) {
                createOrderResult(response);
            }

            @Override
            public void onFailed(String error) {
                EfunLogUtil.logW(TAG, "createOrder onFailed: " + error);
                // Substitutes a fixed message when order creation fails with an empty error text.
                if (TextUtils.isEmpty(error)) {
                    payFail("create orderId error");
                } else {
                    payFail(error);
                }
            }
        });

    }

    /**
     * Continues only when the server answers code 1000 with a non-empty order id and the entity is
     * still available; any other answer fails with the server's message.
     */
    private void createOrderResult(EfunOrder response) {
        if (null == response) {
            EfunLogUtil.logW(TAG, "createOrderResult: EfunOrder is null");
            payFail("create orderId error");
            return;
        }
        if ("1000".equals(response.getCode()) && null != response.getData() && !TextUtils.isEmpty(response.getData().getEfunOrderId())
                && null != getPayEntity()) {
            // Order id and token are stored on the entity because sendStone later sends the order
            // id and changeOrderStatus sends both.
            getPayEntity().setEfunOrderId(response.getData().getEfunOrderId());
            getPayEntity().setToken(response.getData().getToken());
            // A recently used order id stops the flow; the message appends remark and order id in
            // angle brackets, e.g. remark r1 and order 9001 give "<r1,9001>". For the KR market
            // code the wording depends on whether EFUN_VIOLATION is NO; other markets get an
            // English message.
            if (isRepeatOrderId()) {
                String regionName = EfunResourceUtil.findStringByName(this, "efun_market_code");
                if ("KR".equalsIgnoreCase(regionName)) {
                    String region = EfunResourceUtil.findStringByName(this, "EFUN_VIOLATION");
                    if ("NO".equalsIgnoreCase(region)) {
                        payFail("네트워크가 원활하지 않습니다. 다시 시도해 주시기 바랍니다." + "<" + getPayEntity().getRemark() + "," + getPayEntity().getEfunOrderId() + ">");
                    } else {
                        payFail("인터넷 연결 오류가 발생했습니다. 다시 시도해 주세요." + "<" + getPayEntity().getRemark() + "," + getPayEntity().getEfunOrderId() + ">");
                    }
                } else {
                    payFail("Order error,please try again later." + "<" + getPayEntity().getRemark() + "," + getPayEntity().getEfunOrderId() + ">");
                }
                return;
            }
            String productId = getPayEntity().getProductId();
            // Play billing receives MD5 hashes of the user id and role id rather than the ids
            // themselves.
            String obfuscatedAccountId = EfunStringUtil.toMd5(getPayEntity().getUserId(), false);
            String obfuscatedProfileId = EfunStringUtil.toMd5(getPayEntity().getRoleId(), false);
            // Existing purchases are checked first: a null or empty list goes straight to the
            // billing flow, otherwise handleHistoryPurchase decides whether to resend, consume or
            // relaunch.
            BillingProxy.queryPurchases(this, new BillingContract.PurchaseCallback() {
                @Override
                public void result(List<Pur> purchase) {
                    EfunLogUtil.logI(TAG, "queryPurchases result: Called!");
                    //检查购买
                    if (null == purchase || purchase.isEmpty()) {
                        launchPurChase(productId, obfuscatedAccountId, obfuscatedProfileId);
                    } else {
                        handleHistoryPurchase(purchase, productId, obfuscatedAccountId, obfuscatedProfileId);
                    }
                }

                @Override
                public void fail(String code, String error) {
                    EfunLogUtil.logE(TAG, "launchPurChase fail:" + code);
                    EfunLogUtil.logE(TAG, "launchPurChase fail:" + error);
                    // Without error text the message falls back to the code, e.g. code 5 gives
                    // "Error Code : 5".
                    payFail(TextUtils.isEmpty(error) ? "Error Code : " + code : error);
                }
            });
        } else {
            EfunLogUtil.logW(TAG, "createOrderResult: " + response.getMessage());
            payFail(response.getMessage());
        }
    }

    // 本地保存最近的订单号，检测当前订单号是否重复
    private boolean isRepeatOrderId() {
        String curOrderId = getPayEntity().getEfunOrderId();
        String orderList = EfunDatabase.getSimpleString(this, "Efun.db", "billing_order_list");
        EfunLogUtil.logI("efunisRepeatOrderId orderId : " + curOrderId);
        EfunLogUtil.logI("efunisRepeatOrderId orderList : " + orderList);
        if (TextUtils.isEmpty(orderList)) {
            EfunDatabase.saveSimpleInfo(this, "Efun.db", "billing_order_list", curOrderId);
            return false;
        }
        if (!orderList.contains(",")) {
            if (curOrderId.equals(orderList)) {
                return true;
            }
            EfunDatabase.saveSimpleInfo(this, "Efun.db", "billing_order_list", orderList + "," + curOrderId);
            return false;
        }
        boolean isRepeat = false;
        String[] orders = orderList.split(",");
        StringBuilder sb = new StringBuilder();
        sb.append(curOrderId).append(",");
        // Example: "x" then "y" stores "x,y"; "z" gives "z,x,y"; after "w" and "v" it is
        // "v,w,z,x,y", and "u" then yields "u,v,w,z,x" because only indices 0 to 3 are copied.
        for (int i = 0; i < orders.length; i++) {
            if (curOrderId.equals(orders[i])) {
                isRepeat = true;
                break;
            }
            if (i <= 3) {
                sb.append(orders[i]).append(",");
            }
        }
        if (!isRepeat) {
            // Drops the trailing comma left by the last append.
            sb.deleteCharAt(sb.length() - 1);
            EfunDatabase.saveSimpleInfo(this, "Efun.db", "billing_order_list", sb.toString());
        }
        return isRepeat;
    }

    /**
     * Called many times during one purchase; the order id and token set on its result in
     * createOrderResult are read back later, so repeated calls need to return the same object.
     */
    protected abstract PayEntity getPayEntity();

    /**
     * Called after the purchase is consumed or acknowledged; price and currency can be null when
     * no source supplied them.
     */
    protected abstract void paySuccess(String productId, String price, String currency);

    protected abstract void payFail(String error);

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BillingProxy.endConnection(this);
        EfunLogUtil.logI(TAG, "onDestroy: Called!");
    }

    /**
     * Settles purchases already on the account before buying skuId. Entries not in PURCHASED state
     * are skipped. An unacknowledged one for skuId is resent through sendStone, while
     * unacknowledged ones for other SKUs are left alone. An acknowledged one for skuId is consumed
     * and the billing flow starts in the consume callback, ending the loop; acknowledged ones for
     * other SKUs with an order id are consumed without a callback. If no skuId case matched, the
     * billing flow starts directly.
     */
    private void handleHistoryPurchase(List<Pur> purchase, String skuId, String obfuscatedAccountId, String obfuscatedProfileId) {
        EfunLogUtil.logI(TAG, "handleHistoryPurchase: Called!");
        boolean isRepurchase = true;
        for (Pur p : purchase) {
            EfunLogUtil.logI(TAG, "purchase: " + p.getOriginalJson());
            if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            if (!p.isAcknowledged()) {
                if (p.getSku().equals(skuId)) {
                    sendStone(p);
                    isRepurchase = false;
                }
                continue;
            }
            if (p.getSku().equals(skuId)) {
                // Consuming before relaunching lets the same product be bought again; the callback
                // launches whatever message it receives.
                BillingProxy.consume(this, p, new BillingContract.ConsumeCallback() {
                    @Override
                    public void result(String msg) {
                        launchPurChase(skuId, obfuscatedAccountId, obfuscatedProfileId);
                    }
                });
                isRepurchase = false;
                break;
            }
            if (!TextUtils.isEmpty(p.getOrderId())) {
                BillingProxy.consume(this, p, null);
            }
        }
        if (isRepurchase) {
            launchPurChase(skuId, obfuscatedAccountId, obfuscatedProfileId);
        }
    }

    /**
     * Reports a purchase to the server for delivery, then settles it with Play according to the
     * answer. Codes 1000 and 1015 count as accepted; any other code, or a null response, fails.
     */
    private void sendStone(Pur purchase) {
        EfunLogUtil.logI(TAG, "sendStone: Called!");
        mPurchase = purchase;
        EfunLogUtil.logI(TAG, purchase.getOriginalJson());
        if (null != purchase.getSkuDetail())
            EfunLogUtil.logI(TAG, purchase.getSkuDetail().getOriginalJson());
        else
            EfunLogUtil.logW(TAG, "sendStone: purchase.getSkuDetail() is null");
        EfunLogUtil.logI(TAG, "sendStone: " + purchase.getOriginalJson());
        EfunHttpRequestCallback callback = new EfunHttpRequestCallback<SendStoneResponse>() {
            @Override
            public void onSuccess(SendStoneResponse response) {
                hideLoading();
                EfunLogUtil.logI(TAG, "sendStoneResult: Called!");
                if (null == response) {
                    payFail("Send Stone Response is Null");
                } else if ("1000".equals(response.getCode()) || "1015".equals(response.getCode())) {
                    // If mPurchase no longer has this purchase's SKU, neither paySuccess nor
                    // payFail is called here.
                    if (null != mPurchase && mPurchase.getSku().equals(purchase.getSku())) {
                        SendStoneResponse.DataBean bean = response.getData();
                        String price = null;
                        String currency = null;
                        // Price falls back in order: server price and currency, then the server's
                        // usd value with currency USD, then the Play price.
                        if (null != bean) {
                            price = bean.getPrice();
                            currency = bean.getCurrency();
                            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(currency)) {
                                price = bean.getUsd();
                                currency = "USD";
                            }
                        }
                        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(currency)) {
                            try {
                                // Play reports micro-units, so "4990000" becomes "4.99"; if
                                // parsing throws, price and currency keep what the earlier steps
                                // left.
                                price = "" + Double.parseDouble(purchase.getPriceAmountMicros()) / 1000000D;
                                currency = purchase.getPriceCurrencyCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Code 1000 consumes the purchase and reports success whatever message
                        // consume returns.
                        if ("1000".equals(response.getCode())) {
                            String finalPrice = price;
                            String finalCurrency = currency;
                            BillingProxy.consume(BaseBilling.this, mPurchase, new BillingContract.ConsumeCallback() {
                                @Override
                                public void result(String msg) {
                                    paySuccess(purchase.getSku(), finalPrice, finalCurrency);
                                }
                            });
                        } else {
                            String finalPrice = price;
                            String finalCurrency = currency;
                            // Code 1015 goes through consumeAcknowledged; an empty message from it
                            // becomes payFail with the server message, any other message becomes
                            // paySuccess.
                            BillingProxy.consumeAcknowledged(BaseBilling.this, mPurchase, new BillingContract.ConsumeCallback() {
                                @Override
                                public void result(String msg) {
                                    if (TextUtils.isEmpty(msg)) {
                                        payFail(response.getMessage());
                                    } else {
                                        paySuccess(purchase.getSku(), finalPrice, finalCurrency);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    payFail(response.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                // A request failure also hides the spinner and passes the error text through
                // unchanged.
                hideLoading();
                EfunLogUtil.logI(TAG, "sendStoneError: " + error);
                payFail(error);
            }
        };
        // Sends the order id stored by createOrderResult together with the Play purchase token.
        GoogleOrder.sendStone(this, getPayEntity(), purchase, callback);
    }

    /**
     * Opens the Play purchase sheet for productId with the hashed ids; the returned purchases go
     * to handlePurchase.
     */
    private void launchPurChase(String productId, String obfuscatedAccountId, String obfuscatedProfileId) {
        EfunLogUtil.logI(TAG, "launchPurChase: Called!");
        BillingProxy.launchBilling(this, productId, obfuscatedAccountId, obfuscatedProfileId, new BillingContract.PurchaseCallback() {
            @Override
            public void result(List<Pur> purchase) {
                handlePurchase(purchase, productId);
            }

            @Override
            public void fail(String code, String error) {
                EfunLogUtil.logE(TAG, "launchPurChase fail:" + code);
                EfunLogUtil.logE(TAG, "launchPurChase fail:" + error);
                // The server order status is updated only while the entity exists and the activity
                // is not finishing; it sends one of two fixed status strings, chosen by whether
                // the error equals USER_CANCELED, along with the billing code.
                if (null != getPayEntity() && !isFinishing()) {
                    String status = USER_CANCELED.equals(error) ? "取消支付" : "支付失敗";
                    GoogleOrder.changeOrderStatus(BaseBilling.this, getPayEntity().getEfunOrderId(), getPayEntity().getToken(), status, code);
                }
                payFail(TextUtils.isEmpty(error) ? "Error Code : " + code : error);
            }
        });
    }

    /**
     * Handles purchases returned by the billing flow: acknowledged ones are consumed with no
     * callback, and an unacknowledged one for skuId is sent to the server. Other entries are
     * skipped, and if none matches, no result hook is called here.
     */
    private void handlePurchase(List<Pur> purchase, String skuId) {
        EfunLogUtil.logI(TAG, "handlePurchase: Called!");
        for (Pur purchase1 : purchase) {
            if (purchase1.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            if (purchase1.isAcknowledged()) {
                BillingProxy.consume(this, purchase1, null);
            } else {
                if (purchase1.getSku().equals(skuId)) {
                    sendStone(purchase1);
                }
            }
        }
    }

    public void toast(CharSequence text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public boolean hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        return true;
    }

    public Context context() {
        return this;
    }
}
