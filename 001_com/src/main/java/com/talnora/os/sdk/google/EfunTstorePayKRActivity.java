/*
 * Full-screen, untitled payment activity on the BaseBillingFragment base. It copies intent extras
 * into the inherited bean and starts payment with the skuPayId extra.
 */
package com.talnora.os.sdk.google;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.tstore.pay.BaseBillingFragment;

/**
 * Description:韩国Tstore平台支付
 */
public class EfunTstorePayKRActivity extends BaseBillingFragment {

    private String skyPayId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置为无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected boolean isDeveloper() {
        return false;
    }


    /**
     * Extras map by key: roleId goes to setEfunRole, level to setEfunLevel and money to
     * setPayMoney. Payment starts right here, so every bean field is filled before startPayment.
     */
    @Override
    protected void setBundleValue() {
        Bundle b = getIntent().getExtras();
        bean.setUserId(b.getString("userId"));
        bean.setCreditId(b.getString("creditId"));
        bean.setServerCode(b.getString("serverCode"));
        bean.setRemark(b.getString("remark"));
        bean.setEfunRole(b.getString("roleId"));
        bean.setEfunLevel(b.getString("level"));
        bean.setPayMoney(b.getString("money"));
        skyPayId = b.getString("skuPayId");

        startPayment(skyPayId);
    }

    /**
     * The app id comes from the TstoreAppId string resource, and the product id list is left
     * empty.
     */
    protected void setProductMessage() {
        aid = EfunResourceUtil.findStringByName(this, "TstoreAppId");
        EfunLogUtil.logI("efunkr tstore","tstore appid --> "+aid);
        pIds =  new String[]{};
    }

}
