/*
 * Implements the login feature interface for one region. The binding methods read the saved login
 * result and then either build a bind-phone web page URL from the app's configured domain and open
 * it in a Custom Tab, or ask a phone-binding check service and report the answer to a bind
 * callback. bindPhone and bind run the same steps and both overwrite the shared callback field,
 * which the check's listener reads when its answer arrives. systemSetting and efunMemberCenter
 * check role fields on the entity and log an error when any is missing. The other interface
 * methods have empty bodies.
 */
package com.talnora.interfaces.feature.login.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.login.IEfunLogin;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.os.sdk.phone.EfunCheckBindPhone;
import com.talnora.os.sdk.phone.OnEfunBindPhoneStateCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.callback.EfunAccountSettingCallback;
import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;

/**
 * 全球进行的登录类
 * 
 */
public class EfunLoginGB extends EfunBaseProduct implements IEfunLogin {

	private static final String TAG = EfunLoginGB.class.getSimpleName();
	/**
	 * Held in a field rather than a local so the anonymous phone-state listener can reach it when
	 * it runs; each bindPhone or bind call replaces it.
	 */
	private EfunBindCallback callback;
	/**
	 * Set to true just before a bind-phone page is launched in a Custom Tab; nothing in this class
	 * sets it back to false.
	 */
	private boolean mCustomTabsOpened = false; // 是否打开过Custom Tabs

	/**
	 * Parses the saved login response, then branches on the binding type: BIND_PHONE opens the web
	 * page and CHECK_PHONE_BINDING_STATE queries the binding state. Any other type does nothing
	 * beyond storing the callback.
	 */
	@Override
	public void bindPhone(Activity activity, EfunBindEntity efunBindEntity) {
		// 拿到登录信息
	    LoginParameters loginParms = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
	    // Without a parsed login result there is no uid or sign to send, so the call ends before
	    // the callback field is touched.
	    if (loginParms == null) {
			EfunLogUtil.logI(TAG,"登录信息为空");
			return;
		}
	    // The values are turned into text by concatenation so they can be placed straight into the
	    // query string.
	    String uid = loginParms.getUserId() +"";			// 当前登录成功之后的用户ID
		String timestamp = loginParms.getTimestamp()+"";	// 登录成功的时间戳
		String gameSign = loginParms.getSign();				// 登录之后生成的SIGN

		// Stored before the type check, so even a type that matches neither branch replaces the
		// callback kept from an earlier call.
		this.callback =  efunBindEntity.getEfunBindCallback();
		if (efunBindEntity.getBindingType() == EfunBindEntity.EfunBindingType.BIND_PHONE) {
			// The web domain comes from the string resource efunPlatformWebPreferredUrl; an empty
			// or missing value stops the flow with an info log.
			String domain = EfunResourceUtil.findStringByName(activity,"efunPlatformWebPreferredUrl");
			if(TextUtils.isEmpty(domain)){
				EfunLogUtil.logI(TAG,"绑定手机域名 efunPlatformWebPreferredUrl 获取失败");
				return;
			}
			String language = EfunResConfiguration.getSDKLanguage(activity);
			String gameCode = EfunResConfiguration.getGameCode(activity);
			String tempUrl;
			// 结尾符号
			if (!domain.endsWith("/")) {
				// Ensures the page name is appended as a path segment: a domain ending in "web"
				// gives "web/bindPhone.html" rather than "webbindPhone.html".
				domain = domain + "/";
			}
			// 拼接绑定手机的URL
			tempUrl = domain+ "bindPhone.html"
					+ "?uid="+uid
					+ "&sign="+gameSign
					+ "&timestamp="+timestamp
					+ "&language="+language
					+ "&gameCode="+gameCode;
			// The parameters are joined as raw text in the order uid, sign, timestamp, language,
			// gameCode, and the full URL, sign included, goes to the log.
			EfunLogUtil.logI(TAG, "拼接后url = " + tempUrl);

			// 使用Custom Tabs来实现弹窗
			mCustomTabsOpened = true;
			// The tab hides its URL bar while the page scrolls; launchUrl opens it over the given
			// activity.
			CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
					.enableUrlBarHiding().build();
			customTabsIntent.launchUrl(activity, Uri.parse(tempUrl));
			
		}else if (efunBindEntity.getBindingType() == EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE) {

				// A missing callback is only logged; the check still runs, and its answer is
				// dropped by the null checks in the listener.
				if (efunBindEntity.getEfunBindCallback() == null) {
					EfunLogUtil.logE(TAG, "绑定手机功能传入的OnEfunBindPhoneStateCallback参数为空!!!");
				}
				// The listener reads the callback field at the moment it runs, so if another bind
				// call has replaced the field in the meantime, the answer goes to the newer
				// callback.
				EfunCheckBindPhone.checkBainPhone(activity,uid, new OnEfunBindPhoneStateCallback() {
					@Override
					public void stateCallback(String state) {
						// Only the exact state string ALRESDY_BIND reports 1; any other value,
						// including null, reports 2.
						if ("ALRESDY_BIND".equals(state)) {
							if (callback != null) {
								callback.onBindResult(1, "");
							}
						} else {
							if (callback != null) {
								callback.onBindResult(2, "");
							}
						}
					}
				});

		}
	}

	@Override
	public void systemSetting(Activity activity,
			EfunSettingEntity efunSettingEntity) {
		// Requires a role photo and a non-empty role name, server name and role level; if any is
		// missing, the usage hint is logged and the method returns.
		if (efunSettingEntity.getRolePhoto() == null
				|| efunSettingEntity.getRoleName() == null
				|| "".equals(efunSettingEntity.getRoleName())
				|| efunSettingEntity.getServerName() == null
				|| "".equals(efunSettingEntity.getServerName())
				|| efunSettingEntity.getRoleLevel() == null
				|| "".equals(efunSettingEntity.getRoleLevel())) {
			Log.e(
					"efun",
					"请使用new EfunSettingEntity(Bitmap,serverName,roleName,roleLevel,\n\t\tEfunSystemSettingCallback)构造函数创建对象，EfunSystemSettingCallback传入子对象的实例com.efun.sdk.callback.EfunAccountSettingCallback");
			return;
		}
		// A null setting callback is accepted, but a non-null one must be an
		// EfunAccountSettingCallback; otherwise an error is logged.
		if (efunSettingEntity.getEfunSettingCallBack() != null ) {
			if(!(efunSettingEntity.getEfunSettingCallBack() instanceof EfunAccountSettingCallback)){
				Log.e("efun",
						"EfunSystemSettingCallback参数必须传入子对象的实例com.efun.sdk.callback.EfunAccountSettingCallback");
				return;
			}
			
		}
		
	}

	@Override
	public void efunCommunity(Activity activity, EfunSocialEntity socialEntity) {
		
	}

	@Override
	public void restartGame(Activity activity, EfunLoginEntity entity) {

	}

	@Override
	public void efunMemberCenter(Activity activity,
								 EfunMemberCenterEntity efunMemberCenterCallBack) {
		// Same field checks as systemSetting; the logged hint names EfunSettingEntity even though
		// this method receives a member center entity.
		if (efunMemberCenterCallBack.getRolePhoto() == null
				|| efunMemberCenterCallBack.getRoleName() == null
				|| "".equals(efunMemberCenterCallBack.getRoleName())
				|| efunMemberCenterCallBack.getServerName() == null
				|| "".equals(efunMemberCenterCallBack.getServerName())
				|| efunMemberCenterCallBack.getRoleLevel() == null
				|| "".equals(efunMemberCenterCallBack.getRoleLevel())) {
			Log.e("efun",
					"请使用new EfunSettingEntity(Bitmap,serverName,roleName,roleLevel,\n\t\tEfunSystemSettingCallback)构造函数创建对象，EfunSystemSettingCallback传入子对象的实例com.efun.sdk.callback.EfunAccountSettingCallback");
			return;
		}
		efunMemberCenterCallBack.getMemberCenterCallback();
	}

	@Override
	public void efunMessageReadState(Activity activity, MemberCenterListener listener) {
		
	}

	/**
	 * Runs the same steps as bindPhone, sharing the same callback field and the BIND_PHONE and
	 * CHECK_PHONE_BINDING_STATE branches, so callers get the same behaviour through either entry
	 * point.
	 */
	@Override
	public void bind(Activity activity, EfunBindEntity efunBindEntity) {
        // 拿到登录信息
        LoginParameters loginParms = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
        if (loginParms == null) {
            EfunLogUtil.logI(TAG,"登录信息为空");
            return;
        }
        String uid = loginParms.getUserId() +"";            // 当前登录成功之后的用户ID
        String timestamp = loginParms.getTimestamp()+"";    // 登录成功的时间戳
        String gameSign = loginParms.getSign();             // 登录之后生成的SIGN

        this.callback =  efunBindEntity.getEfunBindCallback();
        if (efunBindEntity.getBindingType() == EfunBindEntity.EfunBindingType.BIND_PHONE) {
            String domain = EfunResourceUtil.findStringByName(activity,"efunPlatformWebPreferredUrl");
            if(TextUtils.isEmpty(domain)){
                EfunLogUtil.logI(TAG,"绑定手机域名 efunPlatformWebPreferredUrl 获取失败");
                return;
            }
            String language = EfunResConfiguration.getSDKLanguage(activity);
            String gameCode = EfunResConfiguration.getGameCode(activity);
            String tempUrl;
            // 结尾符号
            if (!domain.endsWith("/")) {
                domain = domain + "/";
            }
            // 拼接绑定手机的URL
            tempUrl = domain+ "bindPhone.html"
                    + "?uid="+uid
                    + "&sign="+gameSign
                    + "&timestamp="+timestamp
                    + "&language="+language
                    + "&gameCode="+gameCode;
            EfunLogUtil.logI(TAG, "拼接后url = " + tempUrl);

            // 使用Custom Tabs来实现弹窗
            mCustomTabsOpened = true;
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .enableUrlBarHiding().build();
            customTabsIntent.launchUrl(activity, Uri.parse(tempUrl));

        }else if (efunBindEntity.getBindingType() == EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE) {

            if (efunBindEntity.getEfunBindCallback() == null) {
                EfunLogUtil.logE(TAG, "绑定手机功能传入的OnEfunBindPhoneStateCallback参数为空!!!");
            }
            EfunCheckBindPhone.checkBainPhone(activity,uid, new OnEfunBindPhoneStateCallback() {
                @Override
                public void stateCallback(String state) {
                    if ("ALRESDY_BIND".equals(state)) {
                        if (callback != null) {
                            callback.onBindResult(1, "");
                        }
                    } else {
                        if (callback != null) {
                            callback.onBindResult(2, "");
                        }
                    }
                }
            });

        }
	}

	@Override
	public void login(Activity activity, EfunLoginEntity entity) {
		
	}

	@Override
	public void logout(Activity activity, EfunLogoutEntity entity) {
		
	}

	@Override
	public void unBindAccount(Activity activity, EfunUnbindAccountEntity entity) {
		
	}

	@Override
	public void generateThirdAlias(Activity activity) {
		
	}
}
