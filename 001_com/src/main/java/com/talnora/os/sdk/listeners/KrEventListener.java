/*
 * Handles UI callbacks for login and registration, keyed by an integer event code: 5 and 3 per the
 * inline comment. Both codes send the saved login's user ID to push and run the Firebase
 * next-day-login check. Registration also logs Facebook and Adjust registration events when
 * configured, plus a Firebase sign_up event. The next-day check keeps a first-seen time and a done
 * flag in the simple database "Efun.db".
 */
package com.talnora.os.sdk.listeners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.talnora.ads.adjust.EfunAdjustProxy;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.interfaces.feature.push.EfunPush;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.os.ads.EfunAdsEntrance;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

/**
 * <p>Description: dealwith event happend in UI module   </p>
 * 
 */
public class KrEventListener implements KrUiCallback{

	/**
	 * Activity given at construction. Login callbacks use it instead of the activity passed to
	 * onCallback.
	 */
	private Activity activity;
	public KrEventListener(Activity activity){
		this.activity = activity;
	}
	
	private void efunLoginFirebase(Context context){
		// The push login here is not gated on the Firebase setting; only the next-day check below
		// is.
		LoginParameters para = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(context));
		if(para!=null){
			EfunPushEntity entity = new EfunPushEntity.BuildLogin().setStore(EfunResConfiguration.getAppPlatform(context)).setUserId(para.getUserId()+"").build();
			new EfunPush().onLogin(context,entity);
		}
		firebaseLoginNextDay(context);
	}
	/* (non-Javadoc)
	 * @see com.talnora.krui.callback.KrUiCallback#onCallback(android.app.Activity, int, java.lang.Object)
	 */
	@Override
	public void onCallback(Activity context, int event, Object param) {
		// 5: login success, 3: registration
		if (event==5) {
			efunLoginFirebase(activity);
		} else if (event==3){
			// The push login runs before the registration events below. Through efunLoginFirebase,
			// it also runs the next-day check.
			efunLoginFirebase(context);
			if(!EfunConfigUtil.hasChannelAdverstingId(context)&&EfunConfigUtil.isFbEvent(context)) {
				EfunAdsEntrance.getInstance(context).efunFbLogRegistrationEvent(context,"efun");
			}

			if(EfunConfigUtil.isAdjust(context)){
				EfunAdjustProxy.getInstance().addNextDayLoginEvent(context);
				EfunAdjustProxy.getInstance().adjustEventTracking(context,"registration");
			}
			// Sent only when Firebase is enabled, after the Facebook and Adjust registration
			// events.
			firebaseRegistration(context);
			Log.i("efun","事件监听回调  注册成功");
		}

	}

	private void firebaseRegistration(Context context){
		if(EfunConfigUtil.isFirebase(context)){
			EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(context,"sign_up");
		}
	}

	private void firebaseLoginNextDay(Context context){
		if(EfunConfigUtil.isFirebase(context)){
			// Once the next-day event has been sent, this flag stops every later check.
			boolean hasAdded = EfunDatabase.getSimpleBoolean(context,"Efun.db","firebase_loginnextday",false);
			if(hasAdded){
				EfunLogUtil.logI("firebaseLoginNextDay:has been added");
				return;
			}
			long firstTime = EfunDatabase.getSimpleLong(context,"Efun.db","firebase_loginnextday_time");
			long currentTime = System.currentTimeMillis();
			// A stored value of 0 is taken to mean no first time yet. The current time is saved
			// and nothing is logged.
			if(firstTime==0){
				EfunLogUtil.logI("firebaseLoginNextDay:first save time success");
				EfunDatabase.saveSimpleInfo(context,"Efun.db","firebase_loginnextday_time",currentTime);
				return;
			}else{
				long intervalTime = currentTime - firstTime;
				long mills_per_day = 24*3600*1000;
				// Only a login strictly between 24 and 48 hours after the first counts. At 30
				// hours, 108000000 ms lies between 86400000 and 172800000, so the event is sent
				// and the flag saved. At 10 hours nothing is saved, so a later login may still
				// qualify. Past 48 hours, no later login can qualify while the clock moves
				// forward.
				if(intervalTime>mills_per_day&&intervalTime<2*mills_per_day){
					EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(context,"next_day_login");
					EfunDatabase.saveSimpleInfo(context,"Efun.db","firebase_loginnextday",true);
					EfunLogUtil.logI("firebaseLoginNextDay:add success");
				}else{
					EfunLogUtil.logI("firebaseLoginNextDay:intervalTime not satisfy");
				}
			}
		}
	}
}
