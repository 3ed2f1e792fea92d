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

/**
 * Reports login and registration events to whichever analytics services the app config enables.
 * Here the Adjust registration event is tracked without extra params. Both events finish by
 * sending the saved login's user ID and store to the push module.
 */
public class JPEventListener extends EventListener {

	private void efunLoginFirebase(Context context){
		if(EfunConfigUtil.isFirebase(context)){
			// Returns quietly if the saved login response does not parse to parameters.
			LoginParameters para = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(context));
			if(para!=null){
				EfunPushEntity entity = new EfunPushEntity.BuildLogin().setStore(EfunResConfiguration.getAppPlatform(context)).setUserId(para.getUserId()+"").build();
				new EfunPush().onLogin(context,entity);
			}
		}
	}

	@Override
	public void loginEvent(Context con, int order) {
		EfunLogUtil.logI("efunalex","login event:"+String.valueOf(order));
		if(EfunConfigUtil.isAdjust(con)){
			EfunAdjustProxy.getInstance().addNextDayLoginEvent(con);
		}
		efunLoginFirebase(con);

	}

	@Override
	public void registerEvent(Context con, int order) {
		EfunLogUtil.logI("efunalex","register event:"+String.valueOf(order));
		// The Facebook registration event is sent only when no channel advertising ID is set and
		// Facebook events are enabled.
		if(!EfunConfigUtil.hasChannelAdverstingId(con)&&EfunConfigUtil.isFbEvent(con)) {
			EfunAdsEntrance.getInstance(con).efunFbLogRegistrationEvent(con,"efun");
		}
		
		if(EfunConfigUtil.isAdjust(con)){
			// Registration also adds the next-day-login event, just as login does above.
			EfunAdjustProxy.getInstance().addNextDayLoginEvent(con);
			EfunAdjustProxy.getInstance().adjustEventTracking(con,"registration");
		}
		efunLoginFirebase(con);
	}

}
