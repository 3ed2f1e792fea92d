package com.talnora.kr.adsutil.thirdads;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.ads.adjust.EfunAdjustProxy;
import com.talnora.core.tools.EfunLogUtil;

/**
 * @Title AdjustHelper
 * @Package com.talnora.kr.adsutil.thirdads
 * @Description KRSDK广告接入Adjust助手类
 */
public class AdjustHelper {

	/**
	 * 启动上报Adjust
	 */
	public static void startAds(Context context) {
		// Any exception or error from Adjust setup is caught and printed, so a missing or failing
		// Adjust library never stops the caller.
		try {
			EfunLogUtil.logI("efun", "广告——>Adjust: 启动上报开始");
			EfunAdjustProxy.getInstance().initAdjust(context);
			EfunLogUtil.logI("efun", "广告——>Adjust: 启动上报结束");
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * adjust 按事件上报
	 * @param context 上下文
	 * @param parentEvent 父事件名
	 * @param childEvent 子事件名
	 * @param userId 用户ID
	 * @param serverCode 服务器编号
	 * @param roleId 角色Id
	 * @param roleName 角色名
	 * @param level 等级
	 */
	public static void trackingWithEvent(Context context , String parentEvent , String childEvent , String userId , String serverCode , String roleId , String roleName , String level) {
		try {
			// A null or empty child event is logged and dropped; nothing is sent to Adjust.
			if (TextUtils.isEmpty(childEvent)) {
				EfunLogUtil.logE("Adjust上报有误，事件为空");
				return ;
			}
			// A level-up sends two events: first one with the level appended, then the plain one.
			// For level 12 the extra event is "upgradeRole_l12".
			if (EfunAdsTrackUtil.ADS_CHILD_UPGRADEROLE.equals(childEvent)) {
				EfunAdjustProxy.getInstance().adjustEventTracking(context.getApplicationContext(), childEvent+"_l"+level);
			}
			EfunLogUtil.logI("efun", "广告——>Adjust:"+childEvent+"开始");
			// Every non-empty child event reaches this call, including the level-up event already
			// sent with its level suffix.
			EfunAdjustProxy.getInstance().adjustEventTracking(context.getApplicationContext(), childEvent);
			EfunLogUtil.logI("efun", "广告——>Adjust:"+childEvent+"完毕");
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}
}
