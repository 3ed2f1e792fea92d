/*
 * Wraps the AppsFlyer SDK for the game: it starts tracking from string resources, sends one-shot
 * events and forwards custom and purchase events. The one-shot events keep their sent state in
 * AFSharedPreferencesUtil, mostly through AFUtil. Each one-shot method follows the same order:
 * read a stored flag or timestamp, send through sendTrackingWithEvent if it is unset or due, then
 * store the new state so later calls skip the send. startTracking and isAppsflyer read the same
 * dev key resource.
 */
package com.talnora.ads.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class EfunAF {
	public static final String AF_MC_REGISTER = "af_mc_register";
	public static final String AF_FB_REGISTER = "af_fb_register";
	public static final String AF_GOOGLE_REGISTER = "af_google_register";
	public static final String AF_TWITTER_REGISTER = "af_twitter_register";
	public static final String AF_VK_REGISTER = "af_vk_register";
	public static final String AF_EFUN_REGISTER = "af_efun_register";
	/** 注册 */
	public static final String EVENT_REGISTRATION = "registration";
	/** 15分钟停留 */
	public static final String EVENT_15M = "15m";
	/** 30分钟停留 */
	public static final String EVENT_30M = "30m";
	/** 45分钟停留 */
	public static final String EVENT_45M = "45m";
	public static final String EVENT_R1 = "rl";
	public static final String EVENT_V5 = "V5";
	public static final String EVENT_V1 = "V1";
	/** 完成新手引导 */
	public static final String EVENT_FINISH_GUIDE = "newRole_finishguide";
	/** 第二天登录 */
	public static final String EVENT_NEXTDAYLOGIN = "next_day_login";

	private static final String TAG = "efunAFLog";

	/**
	 * Created lazily by getInstance, which is synchronized on the class, so concurrent first calls
	 * share one instance.
	 */
	private static EfunAF mInstance;

	/**
	 * create singleton,if mInstance equals null create a new mInstance
	 */
	public synchronized static EfunAF getInstance() {
		if (mInstance == null) {
			mInstance = new EfunAF();
		}
		return mInstance;
	}

	/**
	 * 添加注册上报
	 * 
	 * @param context
	 * @param getKey
	 *            关键字,根据登录方式而定
	 */
	public void addRegisterEvent(Context context, String getKey) {
		// 为空则不上报
		if (TextUtils.isEmpty(getKey)) {
			return;
		}
		// Each getKey has its own flag, so registration is reported once per key; two different
		// keys give two registration events.
		boolean type = AFUtil.getAddRegState(context, getKey);
		// 为false,未添加,添加后,然后将状态变为true
		if (!type) {
			// 注册上报
			sendTrackingWithEvent(context, EVENT_REGISTRATION, "");
			// The flag is saved only after the event has been handed to the SDK.
			AFUtil.setAddRegState(context, getKey, true);
			EfunLogUtil.logI(TAG, "addRegisterEvent:add success--" + getKey);
		} else {
			EfunLogUtil.logI(TAG, "addRegisterEvent:has been added--" + getKey);
		}

	}

	/**
	 * 添加次日登录
	 * 
	 * @param context
	 */
	public void addNextDayLoginEvent(Context context) {
		// 没有添加过上报,添加
		boolean type = AFUtil.getNextDayLoginState(context);
		// Once the report has been sent, the flag stays true and later calls only log.
		if (!type) {
			// 获得记录的时间
			long time = AFUtil.getNextDayLoginTime(context);
			// 记录的时间为0,说明是第一次,保存时间,添加状态不变
			if (time == 0) {
				// 保存时间
				AFUtil.setNextDayLoginTime(context, System.currentTimeMillis());
				EfunLogUtil.logI(TAG, "addNextDayLoginEvent:first save time success");
			} else {
				// Later calls compare against the first saved time, which is never rewritten here.
				// A call made after the two-day window therefore keeps logging that the time is
				// not satisfied.
				EfunLogUtil.logI(TAG, "addNextDayLoginEvent:time=" + time);
				// 判断时间是否要求,如果满足则上报
				boolean timeState = AFUtil.isTimeSatisfy(context, time);
				if (timeState) {
					// 上报
					sendTrackingWithEvent(context, EVENT_NEXTDAYLOGIN, "");
					// 保存状态
					AFUtil.setNextDayLoginState(context, true);
					EfunLogUtil.logI(TAG, "addNextDayLoginEvent:add success");
				} else {
					EfunLogUtil.logI(TAG, "addNextDayLoginEvent:time not satisfy");
				}

			}
		} else {
			EfunLogUtil.logI(TAG, "addNextDayLoginEvent:has been added");
		}
	}

	/**
	 * @param context
	 * @param eventName
	 */
	@Deprecated
	public void addGameTrackingEvent(Context context, String eventName) {
		// Sends eventName with a one-entry value map whose value is empty. An empty or null name
		// sends nothing and only logs an error.
		if (!TextUtils.isEmpty(eventName)) {
			sendTrackingWithEvent(context, eventName, "");

		} else {
			try {
				throw new NullPointerException();
			} catch (Exception e) {
				EfunLogUtil.logE("efunAFLogevent value is null");
			}
		}

	}

	/**
	 * @param context
	 * @param eventName
	 * @param map
	 */
	public void addGameTrackingEvent(Context context, String eventName, Map<String, Object> map) {
		// Unlike the two-argument form, the caller's map is passed to the SDK as given.
		if (!TextUtils.isEmpty(eventName)) {
			AppsFlyerLib.getInstance().trackEvent(context, eventName, map);

		} else {
			try {
				throw new NullPointerException();
			} catch (Exception e) {
				EfunLogUtil.logE("efunAFLogevent name is null");
			}
		}

	}

	/**
	 * 真正的上报方法
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	private void sendTrackingWithEvent(Context context, String key, String value) {
		// 拼接上报字符串
		Map<String, Object> eventValue = new HashMap<>();
		// The event name is also the only map key: for example, key registration gives the map
		// {registration=""}.
		eventValue.put(key, value);
		// 上报
		AppsFlyerLib.getInstance().trackEvent(context, key, eventValue);
		EfunLogUtil.logI(TAG, "sendTrackingWithEvent:has been complete");

	}

	public static final String ACTION_B = "actionB";

	// 仅首次调用时上报 ActionB 事件
	public void addReTortTrackingEvent(Context context) {
		// The stored string serves as a sent flag. getStringSp returns an empty string for a
		// missing key, so only the first call sends.
		String result = AFSharedPreferencesUtil.getInstance(context).getStringSp(ACTION_B);
		if (TextUtils.isEmpty(result)) {
			EfunLogUtil.logI(TAG, "addReTortTrackingEvent");
			// The marker is written before the event is sent.
			AFSharedPreferencesUtil.getInstance(context).setStringSp(ACTION_B, ACTION_B);
			sendTrackingWithEvent(context, ACTION_B, "");
		}
	}

	/** 启动af的track方法 */
	public void startTracking(Context context) {
		// The GCM project number is optional; a missing resource skips only this step.
		String projectNummer = EfunResourceUtil.findStringByName(context, "efunGcmProjectNumber");
		if (!TextUtils.isEmpty(projectNummer)) {
			AppsFlyerLib.getInstance().setGCMProjectNumber(context, projectNummer);
			EfunLogUtil.logI(TAG, "efunGcmProjectNumber:" + projectNummer);
		}
		String devkey = EfunResourceUtil.findStringByName(context, "efunAppsflyerDevKey");
		// A plain application or other non-Activity, non-Service context falls back to its
		// application context.
		if (context != null && !TextUtils.isEmpty(devkey)) {
			Application application = null;
			// AppsFlyer is started with the Application, so the context is resolved to it; if none
			// is found, tracking is not started.
			if (context instanceof Activity) {
				application = ((Activity) context).getApplication();
			} else if (context instanceof Service) {
				application = ((Service) context).getApplication();
			} else if (context.getApplicationContext() instanceof Application) {
				application = (Application) context.getApplicationContext();
			}
			if (application != null) {
				// The Android ID is handed to the SDK before startTracking is called.
				String androidID = EfunLocalUtil.getLocalAndroidId(context);
				AppsFlyerLib.getInstance().setAndroidIdData(androidID);
				AppsFlyerLib.getInstance().startTracking(application, devkey);
			}
		}
	}

	/** 是否允许使用AF的行为统计 */
	public boolean isAppsflyer(Context activity) {
		// Reads the same dev key resource as startTracking, so true here means startTracking has a
		// key to start with.
		String key = EfunResourceUtil.findStringByName(activity, "efunAppsflyerDevKey");
		return !TextUtils.isEmpty(key);

	}

	public void sendPurchaseEvent(Context activity, String orderNo, String amount) {
		EfunLogUtil.logI(TAG, "sendPurchaseEvent==productID:" + orderNo + "==price:" + amount);

		Map<String, Object> eventValue = new HashMap<String, Object>();
		// The amount goes in unchanged as the revenue string, with the currency fixed to USD and
		// the order number as the content id.
		eventValue.put("af_revenue", amount);
		eventValue.put("af_content_type", "category_a");
		eventValue.put("af_content_id", orderNo);
		eventValue.put("af_currency", "USD");
		AppsFlyerLib.getInstance().trackEvent(activity, "af_purchase", eventValue);
	}
}
