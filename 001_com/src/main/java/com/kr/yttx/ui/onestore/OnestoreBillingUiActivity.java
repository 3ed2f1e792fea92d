/*
 * Shows a full-screen store page of seven purchase tiles and starts a payment through the SDK
 * singleton when one is tapped. onCreate reads player and server fields from the launching
 * intent's extras, builds the layout view, then links each tile image from the view's map to a
 * product id. One of two sets of seven product ids is chosen by game code. A successful payment
 * closes the activity.
 */
package com.kr.yttx.ui.onestore;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

import java.util.Map;

public class OnestoreBillingUiActivity extends Activity {

    /**
     * Alternate product ids, used in place of the SKU_PAY_ values only when the configured game
     * code equals "ytkk"; each constant goes to the tile with the same ordinal.
     */
    public static final String YTKK_SKU_ONE = "0910029697";
    public static final String YTKK_SKU_TWO = "0910029698";
    public static final String YTKK_SKU_THREE = "0910029699";
    public static final String YTKK_SKU_FOUR = "0910029701";
    public static final String YTKK_SKU_FIVE = "0910029702";
    public static final String YTKK_SKU_SIX = "0910029703";
    public static final String YTKK_SKU_SEVEN = "0910029700";

    /**
     * Default product ids, one per tile in the order item1 to item7.
     */
    public static final String SKU_PAY_ONE = "0910006192";
    public static final String SKU_PAY_TWO = "0910006193";
    public static final String SKU_PAY_THREE = "0910006194";
    public static final String SKU_PAY_FOUR = "0910006195";
    public static final String SKU_PAY_FIVE = "0910006196";
    public static final String SKU_PAY_SIX = "0910006197";
    public static final String SKU_PAY_SEVEN = "0910006198";

    OnestoreBillingView view;
    private ImageView one_image;
    private ImageView two_image;
    private ImageView three_image;
    private ImageView four_image;
    private ImageView five_image;
    private ImageView six_image;
    private ImageView seven_image;
    private String userId;
    private String creditId;
    private String serverCode;
    private String remark;
    private String roleName;
    private String roleLevel;
    /**
     * Product ids that pay actually sends; they start at the defaults and initView may overwrite
     * them.
     */
    private String skuOne=SKU_PAY_ONE;
    private String skuTwo=SKU_PAY_TWO;
    private String skuThree=SKU_PAY_THREE;
    private String skuFour=SKU_PAY_FOUR;
    private String skuFive=SKU_PAY_FIVE;
    private String skuSix=SKU_PAY_SIX;
    private String skuSeven=SKU_PAY_SEVEN;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 定义全屏参数
        view = new OnestoreBillingView(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 定义主界面界面布局
        // The view only builds its child images on its first setLayoutParams call, so this call
        // must come before initView reads the image map, or every lookup there returns null.
        view.setLayoutParams(params);
        setContentView(view);
        // Fills the fields that pay passes on, so it runs before any tile can be tapped; getExtras
        // returns null for an intent without extras, and then initPay throws.
        initPay();
        initView();
    }

    private void initView() {
        // The keys "item1" to "item7" and "close" are the ones the view registered while laying
        // itself out.
        Map<String, ImageView> map = view.getImageMap();
        one_image = map.get("item1");
        two_image = map.get("item2");
        three_image = map.get("item3");
        four_image = map.get("item4");
        five_image = map.get("item5");
        six_image = map.get("item6");
        seven_image = map.get("item7");
        /** ytkk项目使用自己的商品编号 */
        if ("ytkk".equals(EfunResConfiguration.getGameCode(this))){
            skuOne=YTKK_SKU_ONE;
            skuTwo=YTKK_SKU_TWO;
            skuThree=YTKK_SKU_THREE;
            skuFour=YTKK_SKU_FOUR;
            skuFive=YTKK_SKU_FIVE;
            skuSix=YTKK_SKU_SIX;
            skuSeven=YTKK_SKU_SEVEN;
        }
        OnClickListener onClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("efunLog", "pay store item click");
                // Tiles are matched by reference, and a click on any other view starts no payment.
                if (view==one_image)
                    pay(skuOne);
                else if (view==two_image)
                    pay(skuTwo);
                else if (view==three_image)
                    pay(skuThree);
                else if (view==four_image)
                    pay(skuFour);
                else if (view==five_image)
                    pay(skuFive);
                else if (view==six_image)
                    pay(skuSix);
                else if (view==seven_image)
                    pay(skuSeven);
            }
        };
        one_image.setOnClickListener(onClick);
        two_image.setOnClickListener(onClick);
        three_image.setOnClickListener(onClick);
        four_image.setOnClickListener(onClick);
        five_image.setOnClickListener(onClick);
        six_image.setOnClickListener(onClick);
        seven_image.setOnClickListener(onClick);
        // Closing finishes the activity without starting a payment.
        map.get("close").setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }});
    }

    private void pay(String productid) {
        String customParams = "";
        // Builds the request from the fields read in initPay plus the chosen product id; userId,
        // serverCode and creditId are null if the extras lacked them, while remark, roleName and
        // roleLevel default to empty.
        EfunPayEntity pay = new EfunPayEntity(EfunPayType.PAY_TSTROE,userId,serverCode,creditId,roleName,
                roleLevel,remark, productid,"", customParams, new EfunPayCallBack() {
            @Override
            public void onPaySuccess(Bundle bundle) {
                // 充值成功
                // 去除当前充值界面
                finish();
                Log.d("efun", "yttx pay success");

            }
            @Override
            public void onPayFailure(Bundle bundle) {
                // 充值失败
                Log.d("efun", "yttx pay failed");
            }
        });
        // Hands the request to the SDK singleton, which reports the outcome through the callback
        // above.
        EfunSDK.getInstance().efunPay(this, pay);
    }
    private void initPay() {
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId");
        creditId = bundle.getString("creditId");
        serverCode = bundle.getString("serverCode");
        remark = bundle.getString("remark","");
        roleName = bundle.getString("roleName","");
        roleLevel = bundle.getString("roleLevel","");

    }

}
