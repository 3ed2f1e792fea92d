/*
 * Carries out the SDK entry points for one host Activity. Most flows register the caller's
 * KrUiCallback with KrUiCallbackManager, then start EfunMainActivity or
 * EfunBindPhoneNumberActivity with a bundle naming the flow. Construction fires two switch
 * requests, and their successful responses are cached in Efun.db. Logout clears quick-login state
 * and the stored social emails, then reports code 7. The bind checks decide from the encrypted
 * LOGIN_TYPE, and the failure paths report code 8.
 */
package com.talnora.krui.inter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.EfunBindPhoneNumberActivity;
import com.talnora.krui.base.EfunMainActivity;
import com.talnora.krui.base.check.UserMessageCheck;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.callback.KrUiCallbackManager;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.CallBackServer;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseImpl {

    /**
     * The Activity this instance was built for. It serves as context for the constructor's
     * requests, for efunBaseLogin and for the code-8 callbacks of efunUserCenter; the other
     * methods use the context passed in.
     */
    protected Activity activity;

    public BaseImpl(Activity activity) {
        this.activity = activity;
        //社区初始化
        EfunSwitchHelper.switchInitByTypeNames(activity, "personal", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters parameters) {
                if ("e1000".equals(parameters.getCode())) {
                    EfunDatabase.saveSimpleInfo(activity, "Efun.db", "cocial_items", parameters.getResponse());
                }
            }
        });

        // Keeps only the data.login object of the "login" response as LOGIN_ICON_ORDER.
        // optJSONObject yields null for a missing key, so a response lacking either level is
        // skipped rather than thrown on.
        EfunSwitchHelper.switchInitByTypeNames(activity, "login", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters parameters) {

                if ("e1000".equals(parameters.getCode())) {
                    try {
                        JSONObject jsonObject = new JSONObject(parameters.getResponse());
                        JSONObject data = jsonObject.optJSONObject("data");

                        if (data != null) {
                            JSONObject login = data.optJSONObject("login");
                            if (login != null) {
                                EfunDatabase.saveSimpleInfo(activity, "Efun.db",
                                        "LOGIN_ICON_ORDER", login.toString());
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged, and nothing is saved.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void efunBaseLogin(OnEfunLoginListener eListener, boolean quickly, KrUiCallback krUicallback) {

		Log.i("efun","判断登录接口 当前Looper："+Looper.myLooper()+" 主线程:"+Looper.getMainLooper());
		// The isFastLogin string resource overrides the quickly argument: "NO" forces false and
		// "YES" forces true. An empty, missing or other value keeps the argument. Example:
		// resource "YES" with quickly=false gives true.
		String isQuicklyState = EfunResourceUtil.findStringByName(activity,"isFastLogin");
		if(null!=isQuicklyState && !"".equals(isQuicklyState)) {
			if("NO".equals(isQuicklyState)) {
				Log.i("efun","找到isFastLogin配置，当前值为'NO'不快速登陆");
				quickly = false;
			}else if("YES".equals(isQuicklyState)) {
				Log.i("efun","找到isFastLogin配置，当前值为'YES'快速登陆");
				quickly = true;
			}else {
				Log.i("efun","找到isFastLogin配置，当前值为"+isQuicklyState+"，无法识别，使用接口传入的是否快速登陆参数");
			}
		}else {
			Log.i("efun","未找到isFastLogin配置，使用接口传入的是否快速登陆参数");
		}
    	// All three settings are made before startActivity; KqUiModul.main_type_login reads this
    	// quick-login flag when choosing its first screen.
    	UserMessageCheck.setAllowQuickly(quickly);
        KrUiCallbackManager.getInstands().setKrUiCallback(krUicallback);
        CallBackServer.getInstance(activity).setOnEfunLoginListener(eListener);
        Intent it = new Intent(activity,EfunMainActivity.class);
        //退出栈
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle=new Bundle();
        bundle.putString("type","login");
        it.putExtras(bundle);
        activity.startActivity(it);
    }

    public void efunLoginOut(Activity activity, KrUiCallback krUicallback) {
        try{
            // Clears quick login both in memory and in Efun.db; a failure here is only logged, so
            // the stored emails below are still cleared.
            UserMessageCheck.setAllowQuickly(false);
            EfunDatabase.saveSimpleInfo(activity, "Efun.db",
                    "LOGIN_ALLOWQUICKLY", false);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Both the key and the empty value are encrypted, so readers must encrypt the key name the
        // same way to find the entry.
        EfunDatabase.saveSimpleInfo(activity, "Efun.db", EfunCipher.encryptEfunData("EFUN_USER_FACEBOOk"), EfunCipher.encryptEfunData(""));//Facebook邮箱
        EfunDatabase.saveSimpleInfo(activity, "Efun.db", EfunCipher.encryptEfunData("EFUN_USER_GOOGLE"), EfunCipher.encryptEfunData(""));//Google邮箱

        // Code 7 is sent only after all clearing is done, and only when a callback was supplied.
        if(krUicallback!=null)
            krUicallback.onCallback(activity, 7, null);
    }

    public void efunOpenSocial(Context ctx, String roleId, String roleName, String serverCode,
            String vipLel, KrUiCallback krUicallback) {
        KrUiCallbackManager.getInstands().setKrUiCallback(krUicallback);
        // Uses the ctx argument rather than the stored activity to start the screen.
        Intent it = new Intent(ctx,EfunMainActivity.class);
        //退出栈
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle=new Bundle();
        bundle.putString("type","social");
        bundle.putString("roleId", roleId);
        bundle.putString("roleName", roleName);
        bundle.putString("serverCode", serverCode);
        bundle.putString("vipLel", vipLel);
        it.putExtras(bundle);
        ctx.startActivity(it);
    }
	public void efunUserCenter(Context ctx,KrUiCallback krUicallback,String roleId, String roleName,String serverCode ,String vipLel){

		Log.i("efun","判断个人中心接口 当前Looper："+Looper.myLooper()+" 主线程:"+Looper.getMainLooper());
        KrUiCallbackManager.getInstands().setKrUiCallback(krUicallback);
        // A null serverCode is rejected before any intent is built, but an empty string still
        // passes.
        if (serverCode != null) {
            try {
                Intent regsiterIntent = new Intent(ctx,EfunMainActivity.class);
                //退出栈
                regsiterIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle=new Bundle();
                bundle.putString("type", "bind");
                bundle.putString("gameCode", EfunResourceUtil.findStringByName(ctx, "efunGameCode"));
                bundle.putString("language", EfunResourceUtil.findStringByName(ctx, "efunLanguage"));
                bundle.putString("roleId", roleId);
                bundle.putString("roleName", roleName);
                bundle.putString("serverCode", serverCode);
                // Any exception while building or starting the intent, including one from getUser,
                // becomes code 8 instead of propagating.
                bundle.putString("userId", ""+KrUiCallbackManager.getInstands().getUser(ctx).getUserId());
                bundle.putString("vipLel", vipLel);
                regsiterIntent.putExtras(bundle);
                ctx.startActivity(regsiterIntent);
            } catch (Exception e) {
                if(krUicallback!=null)
                    krUicallback.onCallback(activity, 8, null);
            }
        } else {
            if(krUicallback!=null)
                krUicallback.onCallback(activity, 8, null);
            Log.e("efun", "个人中心，serverCode为空，出现异常");
        }
	}

    public void efunCustomer(Activity ctx, String roleId, String roleName, String serverCode,
            String vipLevel, boolean allowCloseCallback, KrUiCallback krUicallback) {
        EfunUserCustomer.startCustomer(ctx, new Bundle(), roleId, roleName, serverCode, vipLevel, allowCloseCallback, krUicallback);
    }

	public void efunStartBindPhoneNumberActivityWebView(final Activity ctx, final String serverCode, final String roleId,
			final boolean allowCloseCallback, final KrUiCallback krUicallback){
		// Fetches the "application" switch config and opens the phone-binding page from
		// data.application.phone.url. Every failure path reports code 8, but only when
		// allowCloseCallback is true and a callback exists.
		efunGetUrlWidthTypeName(ctx,"application", new OnEfunSwitchCallBack() {

			@Override
			public void switchCallBack(SwitchParameters parameters) {
				Log.e("efun", "绑定手机:"+parameters.getCode()+"@"+parameters.getRequestCompleteUrl()+"@"+parameters.getResponse());
				// Code "1001" opens nothing; like the other failure paths here, it calls back only
				// under allowCloseCallback.
				if("1001".equals(parameters.getCode())) {
					Log.e("efun", "绑定手机功能后台没配置或者没开启");
					if(allowCloseCallback) {
						if(krUicallback!=null)
							krUicallback.onCallback(ctx, 8, null);
					}
				}else if("e1000".equals(parameters.getCode())) {
					try {
						JSONObject jsonObject = new JSONObject(parameters.getResponse());
						// getJSONObject and getString throw JSONException on a missing key, so a
						// response without data, application, phone or url lands in the catch.
						// Example: {"data":{"application":{"phone":{"url":"U"}}}} opens U.
						JSONObject data = jsonObject.getJSONObject("data");
						if(data.getJSONObject("application")!=null&&!"".equals(data.getJSONObject("application"))) {
							JSONObject application = data.getJSONObject("application");
							if(application.getJSONObject("phone")!=null&&!"".equals(application.getJSONObject("phone"))) {
								JSONObject phone = application.getJSONObject("phone");
								if(phone.getString("url")!= null && !"".equals(phone.getString("url"))) {
									efunOpenWebViewWithUrl(ctx, serverCode, roleId, phone.getString("url"), allowCloseCallback, krUicallback);
									// Returning here skips the failure callback below once a page
									// has been opened.
									return;
								}
							}
						}
						if(allowCloseCallback) {
							if(krUicallback!=null)
								krUicallback.onCallback(ctx, 8, null);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						if(allowCloseCallback) {
							if(krUicallback!=null)
								krUicallback.onCallback(ctx, 8, null);
						}
					}
				}else {
					if(allowCloseCallback) {
						if(krUicallback!=null)
							krUicallback.onCallback(ctx, 8, null);
					}
				}
			}
		});
	}
    public void efunOpenWebViewWithUrl(Context ctx, String serverCode, String roleId, String bindPhoneNumberUrl,
    		boolean allowCloseCallback,KrUiCallback krUicallback){
        // The callback is registered only when allowCloseCallback is true; otherwise this method
        // leaves the manager's callback as it was.
        if(allowCloseCallback) {
        	KrUiCallbackManager.getInstands().setKrUiCallback(krUicallback);
        }
    	Intent intent = new Intent(ctx, EfunBindPhoneNumberActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putString("bindPhoneNumberUrl", bindPhoneNumberUrl);
    	bundle.putString("serverCode", serverCode);
    	bundle.putString("roleId", roleId);
    	// allowCloseCallback is passed to the page as a boolean extra, along with the URL and role
    	// data.
    	bundle.putBoolean("allowCloseCallback", allowCloseCallback);
    	intent.putExtras(bundle);
    	ctx.startActivity(intent);
    }
	/**
	 * Issues a switch request for the given type name; the parameter named krUicallback is a
	 * switch callback, not a KrUiCallback.
	 */
	private void efunGetUrlWidthTypeName(final Activity ctx, final String type, final OnEfunSwitchCallBack krUicallback) {
		EfunSwitchHelper.switchInitByTypeNames(ctx, type, krUicallback);
	}
    public void thirdBind(Activity ctx, KrUiCallback krUicallback){
		String loginType = EfunDatabase.getSimpleString(ctx, "Efun.db", "LOGIN_TYPE");
		loginType = EfunCipher.decryptEfunData(loginType);
        // Only the MAC, GOOGLE or FACEBOOK login types open the gameBind flow; any other decrypted
        // type gets code 8.
        if ("MAC".equals(loginType)||"GOOGLE".equals(loginType)||"FACEBOOK".equals(loginType)) {
			KrUiCallbackManager.getInstands().setKrUiCallback(krUicallback);
			Intent it = new Intent(ctx,EfunMainActivity.class);
			//退出栈
			it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Bundle bundle=new Bundle();
			bundle.putString("type","gameBind");
			it.putExtras(bundle);
			ctx.startActivity(it);
		} else {
			if(krUicallback!=null)
				krUicallback.onCallback(ctx, 8, null);
		}
    };

    /**
     * Applies the same three-type test as thirdBind without opening anything; keep the two lists
     * in step.
     */
    public boolean checkBind(Activity ctx){
		String loginType = EfunDatabase.getSimpleString(ctx, "Efun.db", "LOGIN_TYPE");
		loginType = EfunCipher.decryptEfunData(loginType);
		return ("MAC".equals(loginType) || "GOOGLE".equals(loginType) || "FACEBOOK".equals(loginType));
	}

}
