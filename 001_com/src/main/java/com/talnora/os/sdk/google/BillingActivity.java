/*
 * Runs a Google purchase on the BaseBilling base. The intent carries an EfunPayEntity, which is
 * converted once into the PayEntity the base asks for. Results go out through the EfunPayCallBack
 * held by the BillingCallback singleton, always with a null argument, and the activity finishes
 * after reporting. On success the purchase is also sent to four tracking helpers before the
 * callback.
 */
package com.talnora.os.sdk.google;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.googlepay.bean.PayEntity;
import com.talnora.googlepay.purchase.BaseBilling;
import com.talnora.interfaces.feature.pay.EfunPayUtil;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

public class BillingActivity extends BaseBilling {
    public static final String KEY_EFUN_PAY_ENTITY = "efunPayEntity";
    private EfunPayEntity mEfunPayEntity;
    private PayEntity mPayEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or wrong-typed extra fails instanceof, so payment never starts. payFail then
        // shows its message in a dialog, since the message is neither empty nor USER_CANCELED.
        Object object = getIntent().getSerializableExtra(KEY_EFUN_PAY_ENTITY);
        if (object instanceof EfunPayEntity) {
            mEfunPayEntity = (EfunPayEntity) object;
            EfunLogUtil.logI("开始储值流程:" + mEfunPayEntity.toString());
            startPurchase();
        } else {
            payFail("ProductId is empty");
        }
    }


    @Override
    protected void payFail(final String s) {
        try {
            // An empty message, USER_CANCELED, or an activity already finishing ends silently:
            // failure is reported and the activity finishes at once. Any other text, such as
            // "ProductId is empty", is shown in a non-cancelable dialog on the UI thread. Failure
            // is reported only when OK is pressed.
            if ((TextUtils.isEmpty(s) || "USER_CANCELED".equals(s)) || isFinishing()) {
                if (BillingCallback.getInstance().getEfunPayCallBack() != null) {
                    BillingCallback.getInstance().getEfunPayCallBack().onPayFailure(null);
                }
                finish();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BillingActivity.this);
                        builder.setMessage(s);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (BillingCallback.getInstance().getEfunPayCallBack() != null) {
                                    BillingCallback.getInstance().getEfunPayCallBack().onPayFailure(null);
                                }
                                BillingActivity.this.finish();
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions while reporting or building the dialog are printed and dropped.
            ex.printStackTrace();
        }
    }


    @Override
    protected void paySuccess(String productId, String price, String currencyCode) {
        //FB调用购买API
        EfunPayUtil.facebookPurchaseTrack(this, productId, price, currencyCode);
        //AF调用购买API
        EfunPayUtil.appsflyerPurchaseTrack(this, productId, price);
        //Adjust调用购买API
        EfunPayUtil.adjustPurchaseTrack(this, price, currencyCode);
        //Madhouse调用购买API
        EfunPayUtil.madhousePurchaseTrack(this, productId, price);
        // The callback may be unset. In that case the purchase is still tracked, but nobody is
        // told of the success.
        if (BillingCallback.getInstance().getEfunPayCallBack() != null) {
            BillingCallback.getInstance().getEfunPayCallBack().onPaySuccess(null);
        }
        finish();

    }


    @Override
    protected PayEntity getPayEntity() {
        // Built once and then cached. It reads mEfunPayEntity, so it depends on onCreate having
        // taken the valid-extra branch. The role level maps to setLevel.
        if (mPayEntity == null) {
            mPayEntity = new PayEntity();
            mPayEntity.setProductId(mEfunPayEntity.getProductId());
            mPayEntity.setUserId(mEfunPayEntity.getUserId());
            mPayEntity.setLevel(mEfunPayEntity.getRoleLevel());
            mPayEntity.setRemark(mEfunPayEntity.getRemark());
            mPayEntity.setRoleId(mEfunPayEntity.getRoleId());
            mPayEntity.setServerCode(mEfunPayEntity.getServerCode());
            mPayEntity.setServerName(mEfunPayEntity.getServerName());
            mPayEntity.setRoleName(mEfunPayEntity.getRoleName());
        }
        return mPayEntity;
    }


}
