/*
 * Hosts the SDK's fragment screens in one activity and picks which screen to show from the "type"
 * extra of each launching intent. The outer frame closes the activity on a tap unless the screen
 * is login, changeLogin or gameBind. If a screen cannot be opened, the UI callback gets code 8 and
 * the activity finishes. Back, permission results and activity results go to the fragment
 * manager's current fragment, and a CloseViewEvent posted on the EventBus finishes the activity.
 */
package com.talnora.krui.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.bean.CloseViewEvent;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.BaseUiModul;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.krui.util.EfunViewConstant;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.CallBackServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be registered on the EventBus between onCreate and onDestroy so that close can receive
 * CloseViewEvent.
 */
public class EfunMainActivity extends FragmentActivity {
	// 当前页面的界面
	private BaseFragment subjectList;

	/* 当前界面类型，登陆、切换账号以及绑定界面不允许点击外部关闭 */
	private String type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the context is already in place while the superclass
		// restores any saved fragments.
		KrUiCallbackManager.setContext(this);
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);

		setContentView(EfunResourceUtil.findLayoutIdByName(this, "efun_fragment"));

		/* 获取屏幕分辨率 */
		int[] sreen = EfunViewConstant.getSreen(this);
		/* 获取主界面ID */
		int fragmentId = EfunResourceUtil.findViewIdByName(this, "fragmentid");

		// The parent of the fragment container is the area outside the screen, so a click here
		// counts as a tap outside it.
		View view = ((View) findViewById(fragmentId).getParent());
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type != null && !"login".equals(type)
						&& !"changeLogin".equals(type)
						&& !"gameBind".equals(type)) {
					EfunFragmentManager.finish(EfunMainActivity.this);
				}
			}
		});

		LinearLayout main_lay = (LinearLayout) findViewById(fragmentId);
		(main_lay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If nothing has focus, getCurrentFocus returns null, and the resulting exception
				// is swallowed so a tap never crashes.
				try {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(
									EfunMainActivity.this.getCurrentFocus()
											.getWindowToken(),

									InputMethodManager.HIDE_NOT_ALWAYS);
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.isActive();
				} catch (Exception e) {

				}
			}

		});
		// Index 0 is the width and index 1 is the height, so the container fills the size getSreen
		// reports.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				sreen[0], sreen[1]);
		main_lay.setLayoutParams(linearParams);
		Bundle extras = getIntent().getExtras();
		// 此类的启动方式，应随bundle内type参数对不同界面进行显示
		readValue(extras, fragmentId);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int fragmentId = EfunResourceUtil.findViewIdByName(this, "fragmentid");
		Bundle extras = intent.getExtras();
		readValue(extras, fragmentId);
	}
	
	
    /**
     * sdk的统一参数入口
     */
	private void readValue(Bundle extras,int fragmentId){
		// Each main_type_* call returns false when its screen cannot be shown, and every branch
		// then reports code 8 and finishes.
		BaseUiModul uiModul = EfunUiControl.getInstance().getUiModul(EfunMainActivity.this);
		KrUiCallback krUiCallback = KrUiCallbackManager.getInstands().getKrUiCallback();
		// A missing bundle, a missing type and an empty type all lead to the main screen. The type
		// field is not reset here, so close-on-tap still follows the previous intent's type.
		if (extras == null || extras.getString("type") == null
				|| "".equals(extras.getString("type"))) {
			// 打开主界面
			if (!uiModul.main_type_null(EfunMainActivity.this, fragmentId)) {
				if (krUiCallback != null) {
					krUiCallback
							.onCallback(EfunMainActivity.this, 8, null);
				}
				EfunMainActivity.this.finish();
			}

		} else {
			// 根据参数打开不同界面
			type = extras.getString("type");
			Log.i("efun", "type:" + type);
			if ("login".equals(type)) {
				// 打开登陆界面
				if (!uiModul.main_type_login(EfunMainActivity.this, fragmentId)) {
					if (krUiCallback != null) {
						krUiCallback
								.onCallback(EfunMainActivity.this, 8, null);
					}
					EfunMainActivity.this.finish();
				}
			} else if ("changeLogin".equals(type)) {
				// 打开切换账号界面
				if (!uiModul.main_type_changelogin(EfunMainActivity.this,fragmentId)) {
					if (krUiCallback != null) {
						krUiCallback
								.onCallback(EfunMainActivity.this, 8, null);
					}
					EfunMainActivity.this.finish();
				}
			} else if ("social".equals(type)) {
				if (!uiModul.main_type_social(EfunMainActivity.this, extras,fragmentId)) {
					if (krUiCallback != null) {
						krUiCallback
								.onCallback(EfunMainActivity.this, 8, null);
					}
					EfunMainActivity.this.finish();
				}
			} else if ("gameBind".equals(type)) {
				if(!uiModul.main_type_bind(EfunMainActivity.this,extras, fragmentId)){
					if (krUiCallback != null) {
						krUiCallback
								.onCallback(EfunMainActivity.this, 8, null);
					}
					EfunMainActivity.this.finish();
				}
			} else{
				//打开其它界面
				if (!uiModul.main_type_other(EfunMainActivity.this, extras,fragmentId)) {
					if (krUiCallback != null) {
						krUiCallback
								.onCallback(EfunMainActivity.this, 8, null);
					}
					EfunMainActivity.this.finish();
				}
			} 
			
		}
	}
    
	/**
	 * Super is never called. When hasBack is true, this override does nothing, and the system's
	 * default back handling does not run.
	 */
	@Override
	public void onBackPressed() {
		/** 不能返回的界面 */
		if (!EfunFragmentManager.hasBack()) {
			LoginParameters login = new LoginParameters();
			// Code "1101" goes to the login listener as the result when the user leaves a screen
			// that has no way back.
			login.setCode("1101");
			if (CallBackServer
					.getInstance(EfunMainActivity.this).getOnEfunLoginListener() != null) {
				CallBackServer
						.getInstance(EfunMainActivity.this).getOnEfunLoginListener()
						.onFinishLoginProcess(login);
			}
			EfunMainActivity.this.finish();
		} 
	}

	/**
	 * 权限请求结果，转发给当前界面
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the current fragment gets the result. With no current fragment, the result goes
		// only to the superclass.
		BaseFragment pointFragment = EfunFragmentManager.getPointFragment();
		if(pointFragment != null){
			pointFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BaseFragment pointFragment = EfunFragmentManager.getPointFragment();
		if(pointFragment != null){
			pointFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Registers this activity again with the callback manager whenever its state is saved.
		KrUiCallbackManager.setContext(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Matches the register call in onCreate. Without it, the bus would keep a reference to
		// this destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void close(CloseViewEvent event) {
		finish();
	}
}
