/*
 * Shows a six-item store screen and starts an SDK payment of the Google pay type for whichever
 * item is tapped. onCreate builds a BillingView and sets its layout params so the view creates its
 * children. It then reads the purchase details from the launching intent and wires the item and
 * close images taken from the view's map. Each item maps to one SKU field, which switches from the
 * default names to the ytkk set when the configured game code is ytkk. A successful payment closes
 * the screen, while a failed one only logs.
 */
package com.kr.yttx.ui.google;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
	BillingView view;
	
	private ImageView one_image;
	private ImageView two_image;
	private ImageView three_image;
	private ImageView four_image;
	private ImageView five_image;
	private ImageView six_image;

	/**
	 * Each sku field starts at its default and may be replaced in initView before the click
	 * listeners are attached; the listener reads the field at tap time.
	 */
	private String skuOne = SKU_PAY_ONE;
	
	private String skuTwo = SKU_PAY_TWO;

	private String skuThree = SKU_PAY_THREE;

	private String skuFour = SKU_PAY_FOUR;

	private String skuFive = SKU_PAY_FIVE;

	private String skuSix = SKU_PAY_SIX;

	private String userId;
	private String creditId;
	private String serverCode;
	private String remark;
	private String roleName;
	private String roleLevel;
	
	/**default skus*/
	public static final String SKU_PAY_ONE = "payone";
	public static final String SKU_PAY_TWO = "paytwo";
	public static final String SKU_PAY_THREE = "paythree";
	public static final String SKU_PAY_FOUR = "payfour";
	public static final String SKU_PAY_FIVE = "payfive";
	public static final String SKU_PAY_SIX = "paysix";
	
	/**for ytkk*/
	public static final String YTKK_SKU_ONE = "kr.ytkk.1usd";
	public static final String YTKK_SKU_TWO = "kr.ytkk.5usd";
	public static final String YTKK_SKU_THREE = "kr.ytkk.10usd";
	public static final String YTKK_SKU_FOUR = "kr.ytkk.20usd";
	public static final String YTKK_SKU_FIVE = "kr.ytkk.50usd";
	public static final String YTKK_SKU_SIX = "kr.ytkk.100usd";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		view=new BillingView(this);
		// Setting layout params is what makes BillingView build its title, picture and item
		// images, so initView must run after this or the image map is still empty.
		view.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setContentView(view);
		// initPay runs before initView so the purchase fields are filled before any item can be
		// tapped.
		initPay();
		initView();
	}

	private void initView(){
		Map<String,ImageView> map=view.getImageMap();
		one_image = map.get("item1");
		two_image = map.get("item2");
		three_image = map.get("item3");
		four_image = map.get("item4");
		five_image = map.get("item5");
		six_image = map.get("item6");
		if ("ytkk".equals(EfunResConfiguration.getGameCode(BillingUiActivity.this))) {
			skuOne = YTKK_SKU_ONE;
			skuTwo = YTKK_SKU_TWO;
			skuThree = YTKK_SKU_THREE;
			skuFour = YTKK_SKU_FOUR;
			skuFive = YTKK_SKU_FIVE;
			skuSix = YTKK_SKU_SIX;
		}
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				Log.i("efunLog", "pay store item click");
				// Views are matched by identity against the six stored images, and a click from
				// any other view does nothing.
				if(v==one_image){
					pay(skuOne);
					
				}else if(v==two_image){
					pay(skuTwo);
					
				}else if(v==three_image){
					pay(skuThree);
					
				}else if(v==four_image){
					pay(skuFour);
					
				}else if(v==five_image){
					pay(skuFive);
					
				}else if(v==six_image){
					pay(skuSix);
				}
			}
		};
		one_image.setOnClickListener(listener);
		two_image.setOnClickListener(listener);
		three_image.setOnClickListener(listener);
		four_image.setOnClickListener(listener);
		five_image.setOnClickListener(listener);
		six_image.setOnClickListener(listener);
		map.get("close").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BillingUiActivity.this.finish();				
			}
		});
	}
	
	private void pay(String sku) {
		// The two empty strings fill entity slots not used here. Only the success callback
		// finishes the activity, so after a failure the store stays open for another try.
		EfunPayEntity entity = new EfunPayEntity(EfunPayType.PAY_GOOGLE, userId,
				serverCode, creditId, roleName, roleLevel, remark, sku, "",
				"", new EfunPayCallBack() {
					@Override
					public void onPaySuccess(Bundle bundle) {
						BillingUiActivity.this.finish();
						Log.d("efun", "yttx pay success");
					}
					@Override
					public void onPayFailure(Bundle bundle) {
						Log.d("efun", "yttx pay failed");
					}
				});
		EfunSDK.getInstance().efunPay(BillingUiActivity.this, entity);
	}
	
	private void initPay() {
		Bundle data = getIntent().getExtras();
		userId = data.getString("userId");
		creditId = data.getString("creditId");
		serverCode = data.getString("serverCode");
		// remark, roleName and roleLevel fall back to an empty string when the key is absent or
		// maps to null; userId, creditId and serverCode stay null in that case.
		remark = data.getString("remark", "");
		roleName = data.getString("roleName", "");
		roleLevel = data.getString("roleLevel", "");
	}
}
