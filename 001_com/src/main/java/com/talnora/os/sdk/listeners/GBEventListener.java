package com.talnora.os.sdk.listeners;

import android.content.Context;

import com.talnora.ads.adjust.EfunAdjustProxy;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.feature.push.EfunPush;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.os.ads.EfunAdsEntrance;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

import java.util.HashMap;

/**
 * Reports login and registration events to whichever analytics services the app config enables.
 * Login adds the Adjust next-day-login event. Registration, with or without extra params, goes
 * through register. register may log a Facebook registration, and adds the Adjust next-day-login
 * event plus a "registration" event carrying the params. Both paths end by sending the saved
 * login's user ID and store to the push module when Firebase is on.
 */
public class GBEventListener extends EventListener{
	/**
	 * Does nothing unless Firebase is enabled and the saved login response parses. The user ID
	 * becomes a string by concatenation.
	 */
	private void efunLoginFirebase(Context context){
		if(EfunConfigUtil.isFirebase(context)){
			LoginParameters para = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(context));
			if(para!=null){
				EfunPushEntity entity = new EfunPushEntity.BuildLogin().setStore(EfunResConfiguration.getAppPlatform(context)).setUserId(para.getUserId()+"").build();
				new EfunPush().onLogin(context,entity);
			}
		}
	}

	@Override
	public void loginEvent(final Context con, int order) {
		EfunLogUtil.logI("efunalex","login event:"+String.valueOf(order));
		if(EfunConfigUtil.isAdjust(con)){
			EfunAdjustProxy.getInstance().addNextDayLoginEvent(con);
		}
		efunLoginFirebase(con);
	}

	@Override
	public void registerEvent(final Context con, int order) {
		EfunLogUtil.logI("efunalex","register event:"+String.valueOf(order));
		// Plain registrations pass an empty map, so the Adjust event carries no extra params.
		this.register(con, order, new HashMap<String, String>());
		efunLoginFirebase(con);
	}

	private void register(final Context con, int order, HashMap<String, String> map){
		// Facebook registration is logged only when no channel advertising ID is set and Facebook
		// events are enabled.
		if(!EfunConfigUtil.hasChannelAdverstingId(con)&&EfunConfigUtil.isFbEvent(con)) {
			EfunAdsEntrance.getInstance(con).efunFbLogRegistrationEvent(con,"efun");
		}

		if(EfunConfigUtil.isAdjust(con)){
			EfunAdjustProxy.getInstance().addNextDayLoginEvent(con);
			// The caller's map is passed through as the Adjust event params.
			EfunAdjustProxy.getInstance().adjustEventTrackingWithParams(con,"registration",map);
		}
	}
	
	public void registerEventWithParams(final Context con, int order, HashMap<String, String> map) {
		EfunLogUtil.logI("efun","register event:"+String.valueOf(order));
		this.register(con, order, map);
		efunLoginFirebase(con);
	}

}
