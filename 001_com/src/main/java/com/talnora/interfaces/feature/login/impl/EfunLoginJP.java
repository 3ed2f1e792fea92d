/*
 * Implements the login feature interface for another region. Login, inherit-code generation,
 * social account binding and unbinding are handed to EfunLoginPlatform, and its callbacks are
 * translated into the callbacks carried on the caller's entities. bindPhone builds the bind-phone
 * page URL from the saved login result and opens it in a Custom Tab, or checks the phone-binding
 * state and reports it through the callback field. The remaining interface methods have empty
 * bodies.
 */
package com.talnora.interfaces.feature.login.impl;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.login.IEfunLogin;
import com.talnora.os.jp.callback.EfunUnBindCallBack;
import com.talnora.os.jp.entrance.login.EfunLoginPlatform;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.os.sdk.phone.EfunCheckBindPhone;
import com.talnora.os.sdk.phone.OnEfunBindPhoneStateCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;

/**
 * 日本进行的登录类
 * 
 */
public class EfunLoginJP extends EfunBaseProduct implements IEfunLogin {


	private static final String TAG = EfunLoginJP.class.getSimpleName();
	
	/**
	 * Kept in a field so the phone-state listener created in bindPhone can reach it later; each
	 * bindPhone call replaces it.
	 */
	private EfunBindCallback callback;

	
	@Override
	public void restartGame(Activity activity, EfunLoginEntity entity) {

	}


	@Override
	public void efunCommunity(Activity activity, EfunSocialEntity socialEntity) {
		
	}

	@Override
	public void efunMessageReadState(Activity activity, MemberCenterListener activityCallBack) {
		
	}

	@Override
	public void efunMemberCenter(Activity activity,
			EfunMemberCenterEntity efunMemberCenterCallBack) {
		
	}

	@Override
	public void logout(Activity activity, EfunLogoutEntity entity) {
		
	}

	@Override
	public void systemSetting(Activity activity,
			EfunSettingEntity efunSettingEntity) {
		
	}

	@Override
	public void bind(Activity activity, EfunBindEntity efunBindEntity) {
		
		// Only BIND_THIRD_PLATFORM is handled. The social callback is fetched again inside each
		// result method, so a null callback simply drops the result.
		if(efunBindEntity.getBindingType() == EfunBindEntity.EfunBindingType.BIND_THIRD_PLATFORM){
			EfunLoginPlatform.socialAccountBind(activity, new com.talnora.os.jp.callback.EfunBindCallback() {
				
				@Override
				public void onSuccess(String thirdPlatform, String thirdPlatformId) {
					if(efunBindEntity.getEfunSocialCallback()!=null){
						Bundle bundle = new Bundle();
						// On success, the platform name and id travel in a Bundle under the keys
						// thirdPlatform and thirdPlatformId; on failure, an empty Bundle is sent.
						bundle.putString("thirdPlatform", thirdPlatform);
						bundle.putString("thirdPlatformId", thirdPlatformId);
						efunBindEntity.getEfunSocialCallback().onSuccess(bundle);
					}
				}
				
				@Override
				public void onFailed() {
					if(efunBindEntity.getEfunSocialCallback()!=null){
						efunBindEntity.getEfunSocialCallback().onFailed(new Bundle());
					}
				}
			});
		}
	}

	@Override
	public void login(Activity activity, EfunLoginEntity entity) {
		// The entity's login callback goes straight to the platform, so login results never pass
		// through this class.
		EfunLoginPlatform.login(activity, entity.getEfunLoginCallback());
	}

	@Override
	public void generateThirdAlias(Activity activity) {
		EfunLoginPlatform.generateInheritCode(activity);
	}

	@Override
	public void unBindAccount(Activity activity, EfunUnbindAccountEntity entity) {
		// Adapts the platform's unbind results: success reports code 0 with empty text and failure
		// reports empty text, so the platform's message strings are not passed on.
		com.talnora.os.jp.callback.EfunUnBindCallBack unbindCallback = new com.talnora.os.jp.callback.EfunUnBindCallBack() {
			
			@Override
			public void onUnbindSuccess(String message) {
				if(entity.getOnUnbindAccountCallback()!=null){
					entity.getOnUnbindAccountCallback().onUnbindSuccess(0,"");
				}
			}
			
			@Override
			public void onUnBindFail(String message) {
				if(entity.getOnUnbindAccountCallback()!=null){
					entity.getOnUnbindAccountCallback().onUnbindFailed("");
				}
			}
		};
		EfunLoginPlatform.unBindAccount(activity, unbindCallback);
	}

	@Override
	public void bindPhone(Activity activity, EfunBindEntity efunBindEntity) {

		// 拿到登录信息
		LoginParameters loginParms = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
		if (loginParms == null) {
			EfunLogUtil.logI(TAG,"登录信息为空");
			return;
		}
		String uid = loginParms.getUserId() +"";			// 当前登录成功之后的用户ID
		String timestamp = loginParms.getTimestamp()+"";	// 登录成功的时间戳
		String gameSign = loginParms.getSign();				// 登录之后生成的SIGN


		this.callback =  efunBindEntity.getEfunBindCallback();
		if (efunBindEntity.getBindingType() == EfunBindEntity.EfunBindingType.BIND_PHONE) {
			// The domain is read from the string resource efunPlatformWebPreferredUrl; if it is
			// empty, the flow stops with an info log.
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
				// Adds a trailing slash so the page name becomes a path segment, for example "web"
				// plus "bindPhone.html" gives "web/bindPhone.html".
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
			CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
					.enableUrlBarHiding().build();
			// Opens the page over the activity with URL bar hiding on scroll; this class keeps no
			// record that the tab was opened.
			customTabsIntent.launchUrl(activity, Uri.parse(tempUrl));

		}else if (efunBindEntity.getBindingType() == EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE) {

			if (efunBindEntity.getEfunBindCallback() == null) {
				EfunLogUtil.logE(TAG, "绑定手机功能传入的OnEfunBindPhoneStateCallback参数为空!!!");
			}
			// The listener reads the callback field when it runs: ALRESDY_BIND reports 1, and any
			// other state reports 2. A null callback was only logged above and gets nothing.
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
}
