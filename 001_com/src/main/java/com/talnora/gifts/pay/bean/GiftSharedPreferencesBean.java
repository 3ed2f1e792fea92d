/*
 * Limits how often a gift message of one type is shown to the current user by keeping the hour of
 * the last showing in the "Efun.gift.db" SharedPreferences file. The constructor builds a key from
 * the type and the stored user id, reads the saved time once into lastTime and keeps the interval
 * in hours. allowShow compares that cached time with the current hour, and saveNowTime writes the
 * current hour under the same key. saveNowTime does not update lastTime, so later allowShow calls
 * on the same object still use the time read at construction.
 */
package com.talnora.gifts.pay.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.talnora.gifts.pay.persistence.EfunPersistence;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 对SharedPreferences的封装处理对象
 */
public class GiftSharedPreferencesBean {

	//参数类型 -- vip 等级
	public final static int type_vip = 3;
	//参数类型 -- 普通等级
	public final static int type_level = 1;
	
	//存储上次打开时间的键值
	private final String key_vip_lasttime = "gift_vip_lasttime";
	private final String key_level_lasttime = "gift_level_lasttime";
	
	//当前数据的最终键值
	private String key;
	//保存上次打开当前消息的时间
	private String lastTime;
	//消息打开间隔时间
	private long hour;

	public long getHour() {
		return hour;
	}

	protected void setHour(long hour) {
		this.hour = hour;
	}
	
	/**
	 * 创建时读取上次打开的时间
	 * @param context
	 * @param type    礼包消息类型
	 * @param time    消息打开间隔时间(小时)
	 */
	public GiftSharedPreferencesBean(Context context ,int type,long time){
		String userId = EfunPersistence.getInstances().getUserId(context);
		//判断是VIP还是Level
		if(type == GiftSharedPreferencesBean.type_vip){
			key = key_vip_lasttime + "_" + userId;
		}else if(type == GiftSharedPreferencesBean.type_level){
			key = key_level_lasttime + "_" + userId;
		}else{
			// For any type other than 1 or 3 only an error is logged and key stays null; that null
			// key is then used for both the read below and any later write.
			Log.e("efun",
					"GiftSharedPreferencesBean.java " 
							+ " 类型超出已知类型范畴,请确认服务端是否传错数据，或者sdk端是否需要添加新数据类型");
		}
		//获取键值lastTime
		SharedPreferences sp = context.getSharedPreferences("Efun.gift.db",Context.MODE_PRIVATE);
		String spTime = sp.getString(key, null);
		
		Log.i("efun", "获取上次存储的时间");
		//设置上次打开的时间
		if(spTime == null || "".equals(spTime)){
			lastTime = null;
			Log.i("efun", "没有存储上次打开的时间");
		}else{
			Log.i("efun", "上次打开的时间为" + spTime);
			lastTime = spTime;
		}
		
		setHour(time);
	
	}
	
	/**
	 * 保存当前时间
	 * @param context Context
	 */
	public void saveNowTime(Context context){
		//获取编辑器
		SharedPreferences.Editor edit = context.getSharedPreferences("Efun.gift.db",Context.MODE_PRIVATE).edit();
		//存储当前时间
		String time = getNowTime();
		Log.i("efun", "存储当前时间" + time);
		// Stored as a yyyyMMddHH string, which is the pattern hourSubtract parses.
		edit.putString(key, time);
		edit.commit();
	}
	
	/**
	 * 判断该预览是否允许打开
	 * @param context Context
	 * @return  true:允许显示   false:不允许显示该页面
	 */
	public boolean allowShow(Context context){
		String nowTime = getNowTime();
		Log.i("efun", "上次存储的时间:" + lastTime + "\n" +
				"当前开启的时间:" + nowTime + "\n" +
				"开启间隔的时长" + hour + "小时");
		// An interval of 0 returns before any time is parsed.
		if(hour == 0){
			Log.i("efun", "由于开启间隔时长设置为0,因此默认每次都开启");
			return true;
		}
		
		if(lastTime == null ||"".equals(lastTime)){
			Log.i("efun", "上次没有存储时间,因此默认打开该功能");
			return true;
		}
		
		long subtract = hourSubtract(lastTime, nowTime);
		// Negative covers both a parse failure, reported as -1, and a stored time later than the
		// current hour.
		if(subtract < 0 ){
			Log.i("efun", "时间差比较出现异常,时间差出现负数" + subtract + ",默认显示该功能");
			return true;
		}
		// Strictly greater: with an interval of 24, a gap of exactly 24 hours returns false and 25
		// returns true.
		return  subtract > hour;
	}
	
	//获取当前时间
	private String getNowTime(){
		//获取日期信息
		Calendar c = Calendar.getInstance();
		//年
		int year = c.get(Calendar.YEAR);
		//月
		int month = c.get(Calendar.MONTH) + 1;
		//日
		int day = c.get(Calendar.DAY_OF_MONTH);
		//时
		int hour = c.get(Calendar.HOUR_OF_DAY);
		//组合返回时间信息 
		StringBuilder sb = new StringBuilder();
		sb.append(year + "");
		// Month, day and hour are zero-padded to two digits, so month 3, day 7 and hour 9 give
		// "030709" after the year, matching the fixed-width parse pattern.
		sb.append(month < 10 ? "0" + month : month);
		sb.append("" + (day < 10 ? "0" + day : day));
		sb.append("" + (hour < 10 ? "0" + hour : hour));
		return sb.toString();
	}
	
	/**
	 * 判断时间差值
	 * @param time1    时间1 格式:yyyyMMddHH
	 * @param time2    时间2 格式:yyyyMMddHH
	 * @return 相差的小时数,解析失败返回-1
	 */
	private long hourSubtract(String time1,String time2){
		//时间字符串格式化处理
		DateFormat sp = new SimpleDateFormat("yyyyMMddHH");
		try{
			Date d1 = sp.parse(time1);
			Date d2 = sp.parse(time2);
			//计算时间差值
			long subtract = d2.getTime() - d1.getTime();
			if(hour == 0){
				return 0;
			}
			// Integer division drops partial hours: a 90-minute gap counts as 1.
			return subtract / 1000 / 60 / 60;
		}catch(Exception e){
			return -1;
		}
	}
	
}
