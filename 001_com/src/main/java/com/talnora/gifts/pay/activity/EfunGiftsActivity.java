/*
 * This activity shows one of two screens, chosen by the int "TYPE" extra, and finishes for any
 * other value. The recharge prompt reads the amount, stone, level, color and orientation extras
 * and fetches the callback stored under "dialog_callback". Each of its click handlers reports to
 * that callback, destroys the view and finishes. A non-empty "Activity_Theme" extra turns on a
 * sticky full-screen mode, which is applied again whenever the system bars reappear or the window
 * regains focus. Every finish first runs any callback stored under "activity_finish".
 */
package com.talnora.gifts.pay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.talnora.gifts.pay.activity.view.giftsActivityView.EfunKrPayDialogView;
import com.talnora.gifts.pay.callback.EfunGiftActivityFinishCallback;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.persistence.EfunPersistence;
import com.talnora.gifts.pay.util.EfunThreadUtils;

/**
 * 大礼包的Activity入口
 * 跳转页面根据getIntent()获取值的不同，而进行判断
 */
public class EfunGiftsActivity extends  BaseGiftsActivity {
	/**
	 * 当前界面的小盒子键值对
	 */
	public static final String TYPE_KEY = "TYPE";
	/**小盒子内的键值类型1，显示充值弹框界面，2.显示购买界面
	 */
	public static final int TYPE_DIALOG = 1;
	/**
	 * Only 1 and 2 are handled; a missing extra reads as 0 and makes onCreate finish at once.
	 */
	public static final int TYPE_BILLING = 2;

	/**
	 * 需要显示的购买界面的种类
	 */
	public static final String DIALOG_MONEY = "payMoney";
	public static final String DIALOG_STONE = "payStone";
	public static final String DIALOG_LEVEL = "level";
	public static final String SCREEN_ORIENTATION= "keyScreen";
	public static final String DIALOG_COLOR="color";
	public static final String DIALOG_SHOWURL="showUrl";
	/**
	 * 当前界面类型
	 */
	private int type;
	/**
	 * 充值dialog提示界面
	 */
	EfunKrPayDialogView giftView;
	/**
	 * 充值提示界面回调
	 */
	private EfunPayDialogCallback dialogCallback;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		//获取主题设置信息
		String theme = intent.getStringExtra("Activity_Theme");
		Log.i("efun","诱导储值Activity theme:"+theme);
		// Only whether the theme string is present and non-empty matters; its content is never
		// read.
		if(theme != null && !"".equals(theme)){
			// API 19 and later only, the level where the immersive sticky flag used below exists.
			// Both Exception and Error are caught, so a failure leaves the default window instead
			// of crashing onCreate.
			if(Build.VERSION.SDK_INT > 18){
				try {
					efunTWUITheme();//设置全屏沉浸式界面
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
			}
		}
        type = intent.getIntExtra(EfunGiftsActivity.TYPE_KEY, 0);
        if(type == TYPE_DIALOG){//充值提示框
        	addPayDialogView(intent);
        }else if(type==EfunGiftsActivity.TYPE_BILLING){
        	//不需要添加任何代码，继承布局这块已经进行解析了
        	addGiftView();
        }else{
			Log.i("efun", "传入的key值属于非识别范围内");
			finish();
        }
	}
	/***
	 * 储值提示界面
	 * */
	private void addPayDialogView(Intent intent) {
		// -3 is the "not supplied" default. Only LANDSCAPE (0) or PORTRAIT (1) from the extra are
		// kept; any other value, such as a missing extra, falls back to the orientation already
		// requested for this activity.
		int screen = intent.getIntExtra(EfunGiftsActivity.SCREEN_ORIENTATION, -3);
		if(screen ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||screen==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			Log.i("efun","当前有代码设置横竖屏，并且横竖屏为:"+screen);
		}else{
			screen = getRequestedOrientation();
			Log.i("efun","当前没有代码设置横竖屏，并且横竖屏为:"+screen);
		}
		Log.i("efun","当前界面需要显示充值提示界面");
		String money = intent.getStringExtra(EfunGiftsActivity.DIALOG_MONEY);
		String stone = intent.getStringExtra(EfunGiftsActivity.DIALOG_STONE);
		int level = intent.getIntExtra(EfunGiftsActivity.DIALOG_LEVEL, 0);
		//该颜色恢复默认和本地设置没法判断它的值，我们取不取决于本地配置
		int color = intent.getIntExtra(EfunGiftsActivity.DIALOG_COLOR, Color.WHITE);
		//检测储值与否
		EfunThreadUtils.checkThread(this,level);
		//获取回调
		if (EfunPersistence.getInstances().getCallbackFromMap("dialog_callback") == null) {
			Log.i("efun", "储值提示页面回调为空，调用EfunGiftsEntrence.starPayDialog()方法进行初始化");
			finish();
			return;
		}
		dialogCallback = (EfunPayDialogCallback) EfunPersistence.getInstances().getCallbackFromMap("dialog_callback");
		giftView = new EfunKrPayDialogView(this,EfunThreadUtils.getURL(EfunGiftsActivity.this),color);
		
		/**
		 * 点击空白处
		 */
		giftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialogCallback.onCancle();
				giftView.onDestory();
				finish();
			}
		});
		/**点击充值按钮*/
		setContentView(giftView.initView(screen,money, stone,
				new  View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogCallback.onSuccess();
						giftView.onDestory();
						finish();
					}
				}, 
				new  View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogCallback.onCancle();
						giftView.onDestory();
						finish();
					}
				},
				new  View.OnClickListener(){

					@Override
					public void onClick(View v) {//点击了使用说明
						// The instructions link builds its URL from the same base URL given to the
						// view. isOutOpen picks between an external ACTION_VIEW browser and an
						// in-app Custom Tab. Either way, the dialog is then reported as cancelled
						// and closed.
						String url =  EfunThreadUtils.createUrl(EfunGiftsActivity.this, EfunThreadUtils.getURL(EfunGiftsActivity.this));
						boolean out = EfunThreadUtils.isOutOpen(EfunGiftsActivity.this);
						if(out){
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							startActivity(intent);
						}else{
							CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
							CustomTabsIntent customTabsIntent = builder.build();
							customTabsIntent.launchUrl(EfunGiftsActivity.this, Uri.parse(url));
						}
						dialogCallback.onCancle();
						giftView.onDestory();
						finish();
					}
				}));
	}

	@Override
	public void finish() {
		// Every exit path goes through here, including the early finish in onCreate. Exceptions
		// and Errors from the hook are logged so that super.finish still runs.
		Object job = EfunPersistence.getInstances().getCallbackFromMap("activity_finish");
		if(job!=null){
			try{
				EfunGiftActivityFinishCallback finish  = (EfunGiftActivityFinishCallback)job;
				finish.onFinish();
			}catch (Exception e) {
				Log.e("efun",e.getMessage());
				e.printStackTrace();
			}catch (Error e) {
				Log.e("efun",e.getMessage());
				e.printStackTrace();
			}
		}
		super.finish();
	}
	
	
	
	@Override
	public void onBackPressed() {
		// For the dialog type, back acts like the cancel button. The null checks cover the case
		// where setup stopped before the callback or view were assigned.
		if(type == TYPE_DIALOG){//dialog的按钮点击
			if(dialogCallback!=null){
				try{
					dialogCallback.onCancle();
				}catch (Exception e) {
					Log.e("efun","EfunGiftsActivity callback "+e.getMessage());
				}
			}
			if(giftView!=null){
				try {
					giftView.onDestory();
				}catch (Exception e){
					Log.e("efun","EfunGiftsActivity giftView "+e.getMessage());
				}
			}

			finish();
		}else{
			// The gift screen keeps the default back behaviour.
			super.onBackPressed();
		}
	}
	
	/**
	 * 设置全屏沉浸式界面
	 */
	@SuppressLint("NewApi") protected void efunTWUITheme() {
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setUIVisibility();
		// When the FULLSCREEN bit is cleared, for example because the user swiped the bars in, the
		// flags are set again so the screen returns to immersive mode.
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override public void onSystemUiVisibilityChange( int visibility ) {
				Log.d("efun visibility", visibility+"");
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					setUIVisibility();
					Log.d("efun visibility", visibility+"changed");
				}
			}
		});
	}



	@SuppressLint("NewApi") private void setUIVisibility(){
		// The LAYOUT_* flags keep the content laid out as if the bars were hidden, so it does not
		// jump when they appear. IMMERSIVE_STICKY lets the bars show only briefly after a swipe.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE 
        		|View.SYSTEM_UI_FLAG_FULLSCREEN 
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                |View. SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        		| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  
        		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Intent intent = getIntent();
		String theme = intent.getStringExtra("Activity_Theme");
		Log.i("efun","诱导储值Activity theme:"+theme);
		// The theme extra is re-read here so full-screen is restored on regaining focus only for
		// themed launches.
		if(theme != null && !"".equals(theme)){
			if (hasFocus) {
				setUIVisibility();
			}
			
		}
	}

}
