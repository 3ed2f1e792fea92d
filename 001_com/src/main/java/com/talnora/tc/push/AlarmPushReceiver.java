/*
 * A broadcast receiver with two jobs: timed local notifications and rescheduling at boot. On the
 * push action, it turns the current time of day into milliseconds since midnight. It then checks
 * each "hour#minute#text" entry in a string-array resource. Entries whose time is within a window
 * of that moment post a notification titled with the app label. On boot it reads the start and
 * cycle strings again and calls EfunHelper.setAlarmPush, the same call S2SAdvert makes.
 */
package com.talnora.tc.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.push.client.bean.NotificationMessage;
import com.talnora.push.utils.NotificationUtil;
import com.talnora.tc.util.EfunHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定時推送服務接收器
 */
public class AlarmPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.talnora.alarmpush".equals(intent.getAction())) {
			// Locale.ROOT keeps the formatted digits plain ASCII, so the parseInt calls below
			// accept them.
			String currentDate = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date());
			String[] time = currentDate.split(":");
			int hour = Integer.parseInt(time[0]);
			int minute = Integer.parseInt(time[1]);
			int second = Integer.parseInt(time[2]);
			EfunLogUtil.logI(" hour: " + hour + " minute: " + minute + " second: " + second);
			// Example: 09:30:15 gives 9*3600000 + 30*60000 + 15000 = 34215000; the daily maximum
			// of 86399000 fits in an int.
			long currentDateLong = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000;
			String[] content_array = context.getResources()
					.getStringArray(EfunResourceUtil.findArrayIdByName(context, "EFUN_ALARMPUSH_CONTENT"));
			for (int i = 0; i < content_array.length; i++) {
				String content = content_array[i];
				EfunLogUtil.logI("推送内容时间---->" + content);
				// 每项格式: 小时#分钟#内容
				String[] content_one = content.split("#");
				// An entry without two leading numeric parts and a third "#" part makes parseInt
				// fail or the index go out of bounds, which stops the loop.
				int pushhour = Integer.parseInt(content_one[0]);
				int pushminute = Integer.parseInt(content_one[1]);
				String messageContent = content_one[2];
				EfunLogUtil.logI("推送内容时间---->" + "pushhour:" + pushhour + "  pushminute:" + pushminute + "  messageContent:" + messageContent);
				long pushDate = pushhour * 60 * 60 * 1000 + pushminute * 60 * 1000;
				// The window runs from 3 minutes before to 5 minutes after the set time. An entry
				// for 9#30 has pushDate 34200000, so it fires from 09:27:00 to 09:35:00 inclusive.
				// More than one entry may fire on one broadcast.
				if (currentDateLong >= pushDate - 3 * 60 * 1000 && currentDateLong <= pushDate + 5 * 60 * 1000)
					alarmPush(context, messageContent);
			}
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			/** 定時推送重新設定 **/
			int start = Integer.parseInt(EfunResourceUtil.findStringByName(context, "EFUN_ALARMPUSH_BROADCAST_START"));
			int cycle = Integer.parseInt(EfunResourceUtil.findStringByName(context, "EFUN_ALARMPUSH_BROADCAST_CYCLE"));
			EfunLogUtil.logI("定時推送广播开始分鐘 --> " + start);
			EfunLogUtil.logI("定時推送广播周期 --> " + cycle);
			EfunHelper.setAlarmPush(context, start, cycle);

			EfunLogUtil.logI("AlarmPushReceiver had run when system start!");
		}
	}

	private void alarmPush(Context context, String messageContent) {
		/** 定时推送服务 **/
		String notiTitle = "" + context.getApplicationInfo().loadLabel(context.getPackageManager());
		NotificationMessage message = new NotificationMessage();
		message.setTitle(notiTitle);
		message.setContent(messageContent);
		message.setShowMessageContent(true);
		EfunLogUtil.logI("alarmPush : " + messageContent);
		// Only the title and text strings are passed on here.
		NotificationUtil.pushNotification(context, notiTitle, messageContent);
	}
}
