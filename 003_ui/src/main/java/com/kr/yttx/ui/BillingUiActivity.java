/*
 * Shows a full-screen store of six items and starts a payment when one is tapped. onCreate builds
 * a BillingView, then initPay reads the payer's identity from the launching Intent's extras, then
 * initView takes the item and close images from the view's map and attaches click listeners. The
 * SKU fields start at the default names and switch to the YTKK set when the configured game code
 * is "ytkk". Each tap passes one SKU and the stored identity fields to pay(), which hands a
 * payment entity to EfunSDK; success closes the activity, while failure only logs and leaves it
 * open.
 */
package com.kr.yttx.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.entity.EfunPayEntity;

import java.util.Map;

public class BillingUiActivity extends Activity {

	/**
	 * Default SKU names, one per item slot, used unless the game code selects the YTKK set below.
	 */
	public static final String SKU_PAY_ONE = "payone";
	public static final String SKU_PAY_TWO = "paytwo";
	public static final String SKU_PAY_THREE = "paythree";
	public static final String SKU_PAY_FOUR = "payfour";
	public static final String SKU_PAY_FIVE = "payfive";
	public static final String SKU_PAY_SIX = "paysix";

	public static final String YTKK_SKU_ONE = "kr.ytkk.1usd";
	public static final String YTKK_SKU_TWO = "kr.ytkk.5usd";
	public static final String YTKK_SKU_THREE = "kr.ytkk.10usd";
	public static final String YTKK_SKU_FOUR = "kr.ytkk.20usd";
	public static final String YTKK_SKU_FIVE = "kr.ytkk.50usd";
	public static final String YTKK_SKU_SIX = "kr.ytkk.100usd";

	/**
	 * Filled from BillingView's image map in initView; the click listener compares the clicked
	 * view against these by reference.
	 */
	private ImageView one_image, two_image, three_image, four_image, five_image, six_image;

	/**
	 * Filled by initPay from Intent extras and read by pay() on every purchase.
	 */
	private String userId, roleName, roleLevel, creditId, remark, serverCode;
	
	BillingView view;
	/**
	 * Current SKU per slot; starts at the default and may be overwritten in initView before any
	 * listener is attached.
	 */
	private String skuOne = SKU_PAY_ONE;
	private String skuTwo = SKU_PAY_TWO;
	private String skuThree = SKU_PAY_THREE;
	private String skuFour = SKU_PAY_FOUR;
	private String skuFive = SKU_PAY_FIVE;
	private String skuSix = SKU_PAY_SIX;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 去掉Activity上面的标题栏和状态栏 （full screen）*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be set before setContentView, which is why this comes first in
		// onCreate.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		/** 初始化StoreView */
		view = new BillingView(this);
		// BillingView creates its children on its first setLayoutParams call, so this call is what
		// fills the image map; without it initView would find no views in the map.
		view.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		setContentView(view);
		
		/** 初始化支付内容 */
		initPay();
		
		/** 给view设置事件，支付 */
		initView();

	}

	private void initView() {
		// The keys are "item1" to "item6" and "close", as BillingView puts them.
		Map<String, ImageView> map = view.getImageMap();
		
		/** 获取商品的View */
		one_image = map.get("item1");
		two_image = map.get("item2");
		three_image = map.get("item3");
		four_image = map.get("item4");
		five_image = map.get("item5");
		six_image = map.get("item6");
		
		String gameCode = EfunResConfiguration.getGameCode(this);
		// Only the exact code "ytkk" switches all six slots; any other value, including null,
		// keeps the defaults.
		if ("ytkk".equals(gameCode)){
			skuOne = YTKK_SKU_ONE;
			skuTwo = YTKK_SKU_TWO;
			skuThree = YTKK_SKU_THREE;
			skuFour = YTKK_SKU_FOUR;
			skuFive = YTKK_SKU_FIVE;
			skuSix = YTKK_SKU_SIX;
		}
		
		/** 给商品View设置点击商品的事件 */
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Log.i("efunLog", "pay store item click");

				// Views are matched by identity, and a click on any other view does nothing; for
				// example, tapping the third image calls pay(skuThree), which is "paythree" or
				// "kr.ytkk.10usd".
				if (v == one_image) {
					pay(skuOne);
				} else if (v == two_image) {
					pay(skuTwo);
				} else if (v == three_image) {
					pay(skuThree);
				} else if (v == four_image) {
					pay(skuFour);
				} else if (v == five_image) {
					pay(skuFive);
				} else if (v == six_image) {
					pay(skuSix);
				} 
			}
		};

		// One shared listener serves all six items.
		one_image.setOnClickListener(clickListener);
		two_image.setOnClickListener(clickListener);
		three_image.setOnClickListener(clickListener);
		four_image.setOnClickListener(clickListener);
		five_image.setOnClickListener(clickListener);
		six_image.setOnClickListener(clickListener);

		/**  设置关闭 ，不支付*/
		map.get("close").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing leaves without paying and sets no result for the caller.
				finish();
			}
		});
	}

	/** efun pay */
	private void pay(String skuName) {

		// Builds the request from the PAY_GOOGLE type, the identity fields loaded by initPay, the
		// chosen SKU and two empty strings, plus a callback.
		EfunPayEntity efunPayEntity = new EfunPayEntity(EfunPayType.PAY_GOOGLE, userId, serverCode, creditId, roleName, roleLevel,
		remark, skuName, "", "", new EfunPayCallBack() {
		
			@Override
			public void onPaySuccess(Bundle paramBundle) {
				// Success closes the store and returns to the caller; failure only logs, so the
				// user can choose again.
				finish();
				Log.d("efun", "yttx pay success");
			}
			
			@Override
			public void onPayFailure(Bundle paramBundle) {
				Log.d("efun", "yttx pay failed");
			}
		});
		/** gplay支付 */
		EfunSDK.getInstance().efunPay(this, efunPayEntity);
	}

	/** 初始化支付消息 */
	private void initPay() {
		// Precondition: the launching Intent carries extras, as PayEntrance.pay supplies, under
		// these exact keys.
		Bundle b = getIntent().getExtras();
		userId = b.getString("userId");
		creditId = b.getString("creditId");
		serverCode = b.getString("serverCode");
		remark = b.getString("remark");
		// Only roleName and roleLevel default to an empty string; the other four fields stay null
		// when their extra is absent.
		roleName = b.getString("roleName", "");
		roleLevel = b.getString("roleLevel", "");
	}


}
