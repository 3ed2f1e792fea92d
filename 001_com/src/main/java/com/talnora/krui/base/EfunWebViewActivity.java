/*
 * Shows a web page inside the SDK: the UI module's customer view builds the WebView, its layout
 * and its settings, then loadURL picks the address from the intent extras. An "otherURL" extra is
 * loaded as given. Otherwise "url" is extended by buildQuestionUrl with user, role, device,
 * package-version and login-type parameters. Back can report code 8 to the UI callback when the
 * intent asked for it. On destroy, the activity clears all cookies and web storage and destroys
 * the WebView.
 */
package com.talnora.krui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.krui.base.customerView.BaseCustomerView;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.krui.control.EfunUiControl;
import com.talnora.krui.util.EfunKRUITools;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.QuestionParams;

import java.lang.reflect.Method;
import java.net.URLEncoder;

public class EfunWebViewActivity extends BaseJsInterface {
	private BaseCustomerView view;
	
	/**
	 * 是否允许使用监听器中的关闭回调，默认为false-不允许，为true-允许回调
	 */
	private boolean allowCloseCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
		// keyboard closed at start.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// The wv field comes from the superclass and must be created here before loadURL,
		// onDestroy or the settings call can use it.
		view = EfunUiControl.getInstance().getUiModul(this).getCustomerView();
		wv = view.createWebView(this);
		View initView = view.initView(this, wv);
		// Settings are applied before the content is shown and before any URL loads.
		view.webViewSettings(this, webChromeClient, "ESDK", openForJava());

		setContentView(initView);
		Bundle extra = getIntent().getExtras();
		loadURL(extra);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extra = intent.getExtras();
		loadURL(extra);
	}

	/**
	 * 加载URL
	 * 
	 * @param extra
	 */
	public synchronized void loadURL(Bundle extra) {
		if (extra != null) {
			// Read again from every bundle and false when absent, so each new intent must ask for
			// the close callback again.
			allowCloseCallback = extra.getBoolean("allowCloseCallback", false);
			String url = extra.getString("otherURL");
			// otherURL takes priority. The question parameters are added only when it is null or
			// empty and "url" is present.
			if (url == null || url.equals("")) {
				url = extra.getString("url");
				if (url != null && !url.equals("")) {
					QuestionParams params = new QuestionParams();
					params.setGameCode(EfunResConfiguration.getGameCode(this));
					params.setGameType((extra.getString("gameType")));
					params.setLanguage(EfunResConfiguration.getSDKLanguage(this));
					params.setQuestionUrl(url);
					params.setRemark(extra.getString("remark"));
					params.setRoleId(extra.getString("roleId"));
					params.setRoleName(extra.getString("roleName"));
					params.setServerCode(extra.getString("serverCode"));
					params.setServerName(extra.getString("serverName"));
					// The VIP level is read from the extra key "vipLel", exactly as spelled.
					params.setViplvl(extra.getString("vipLel"));
					// Can become null if the url is empty, which then falls into the empty-url log
					// below.
					url = buildQuestionUrl(params);
				}
			}
			if (url != null && !url.trim().equals("")) {
				Log.i("efun", "EfunWebView界面加载url:" + url);
				wv.loadUrl(url);
			} else {
				Log.i("efun", "EfunWebView界面获取到的url为空");
			}
			// 测试用
			LoginParameters user = KrUiCallbackManager.getInstands().getUser(this);
			// Runs only when a user is known. The url passed may be null when neither extra held
			// an address.
			if(user != null)
			EfunKRUITools.copyRequestUrlForTest(EfunWebViewActivity.this,
					user.getUserId().toString(), url);
		} else {
			Log.i("efun", "加载地址失败,bundle为空,请确认后台是否有设置该地址");
		}

	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first. The callback and finish follow, and the callback
		// fires only when allowCloseCallback was set.
		super.onBackPressed();
		KrUiCallback krUiCallback = KrUiCallbackManager.getInstands().getKrUiCallback();
		if (allowCloseCallback)
		if (krUiCallback != null) {
			krUiCallback.onCallback(this, 8, null);
		}
		finish(); // 点击返回退出本界面
	}

	/**
	 * 创建url
	 */
	public String buildQuestionUrl(QuestionParams params) {
		String deviceinfo = "android_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + EfunLocalUtil.getOsVersion();

		/* 获取version号 */
		int version = 0;
		// The version stays 0 when the package lookup fails.
		try {
			PackageManager packageManager = this.getPackageManager();
			PackageInfo packInfo;
			packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			version = packInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuilder stringBuffer = new StringBuilder();

		if (EfunStringUtil.isEmpty(params.getQuestionUrl())) {
			return null;
		}

		// Without a "?", one is added. For example, "/faq" becomes "/faq?fromType=app&uid=…". With
		// a "?" already present, the parameters follow the existing text directly.
		if (params.getQuestionUrl().contains("?")) {
			stringBuffer.append(params.getQuestionUrl());
		} else {
			stringBuffer.append(params.getQuestionUrl());
			stringBuffer.append("?");
		}

		LoginParameters user = KrUiCallbackManager.getInstands().getUser(this);

		/** 获取登陆类型 */
		String loginType = EfunDatabase.getSimpleString(this, "Efun.db", "LOGIN_TYPE");
		// The login type is stored encrypted in "Efun.db" under LOGIN_TYPE and is decrypted before
		// use.
		loginType = EfunCipher.decryptEfunData(loginType);

		stringBuffer.append("fromType=app");
		stringBuffer.append("&uid=");
		// With no user, uid, sign and timestamp are sent empty. Other null fields are written by
		// StringBuilder as the text "null".
		stringBuffer.append(user == null ? "" : "" + user.getUserId());
		stringBuffer.append("&sign=");
		stringBuffer.append(user == null ? "" : user.getSign());
		stringBuffer.append("&timestamp=");
		stringBuffer.append(user == null ? "" : user.getTimestamp());
		stringBuffer.append("&gameCode=");
		stringBuffer.append(params.getGameCode());
		stringBuffer.append("&serverCode=");
		stringBuffer.append(params.getServerCode());
		stringBuffer.append("&roleid=");
		stringBuffer.append(params.getRoleId());
		stringBuffer.append("&roleName=");
		stringBuffer.append(params.getRoleName() == null ? null : URLEncoder.encode(params.getRoleName()));
		stringBuffer.append("&viplvl=");
		stringBuffer.append(params.getViplvl());
		stringBuffer.append("&deviceinfo=");
		stringBuffer.append(deviceinfo);
		stringBuffer.append("&language=");
		stringBuffer.append(params.getLanguage());
		stringBuffer.append("&platform=" + EfunUiControl.getInstance().getUiModul(this).getModulType());
		stringBuffer.append("&packageVersion=" + version);
		// The login type is added in lower case only when decryption produced a non-empty value.
		if (loginType != null && !loginType.equals("")) {
			stringBuffer.append("&loginType=" + loginType.toLowerCase());
		} else {
			Log.i("efun", "客服接口获取登录类型失败");
		}

		Log.i("efun", stringBuffer.toString());
		return stringBuffer.toString();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any failure while dismissing the inherited dialog is ignored, so the cleanup below still
		// runs.
		try {
			if (dialog != null)
				dialog.dismiss();
		} catch (Exception ex) {
		}
		wv.getSettings().setDisplayZoomControls(false);
		// Cookies and web storage are cleared for all origins, not just this page, every time the
		// activity is destroyed.
		deleteCookies(EfunWebViewActivity.this);
		deleteLocalStorage();
		wv.setVisibility(View.GONE);
		wv.clearView();
		wv.destroyDrawingCache();
		wv.destroy();
		// wv is null after this, so nothing may touch it once onDestroy has run.
		wv = null;
		
	}

	/**
	 * @description: 通过反射获取WebView的缩放控件 InType: WebView
	 *               OutType： void
	 */
	public void setZoomControlHide(WebView mWebView) {
		try {
			Class webViewClass = mWebView.getClass();
			// getMethod finds only public methods. Any reflection failure is caught and printed.
			Method method = webViewClass.getMethod("getZoomButtonsController");
			ZoomButtonsController mZoomButtonsController = null;
			mZoomButtonsController = (ZoomButtonsController) method.invoke(mWebView, new Object[] { null });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("efun", "onStop!!!!!!!!!");
		// Lets the customer view stop its own work when the activity is no longer visible.
		if(view != null)
		view.stop();

	}

	@SuppressWarnings({ "deprecation" })
	private void deleteCookies(Context context) {
		CookieSyncManager.createInstance(context.getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// Both removals pass no callback, and flush writes the emptied cookie store to disk.
		cookieManager.removeSessionCookies(null);
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
	}

	private void deleteLocalStorage() {
		WebStorage.getInstance().deleteAllData();
	}

}
