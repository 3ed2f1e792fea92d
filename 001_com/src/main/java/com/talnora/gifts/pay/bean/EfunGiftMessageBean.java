package com.talnora.gifts.pay.bean;

import android.content.Context;

/**
 * 礼物信息传递对象
 */
public class EfunGiftMessageBean {
	
	//普通等级礼包类型
	public final static int TYPE_LEVEL = 1;
	//VIP等级礼包类型
	public final static int TYPE_VIP = 3;
	
	//项目编号1
	private String projectId1;
	//项目编号2
	private String projectId2;
	//项目编号3
	private String projectId3;
	//礼包图片url地址
	private String url;
	//自动消失时间
	private long dismissTime;
	//显示位置
	private int screen;
	
	//等级
	private int level;

	//备注参数
	private String str1;
	
	//SharedPreferences实体
	private GiftSharedPreferencesBean bean;
	
	
	public EfunGiftMessageBean(String projectId1,String projectId2,String projectId3,String url,
			long dismissTime,int screen,int level,String str1) {
		super();
		this.projectId1 = projectId1;
		this.projectId2 = projectId2;
		this.projectId3 = projectId3;
		this.url = url;
		this.dismissTime = dismissTime;
		this.screen = screen;
		this.level = level;

		// The constructor and setStr1 both store the bracketed form, never the raw comma list.
		this.str1 = changeStr1(str1);
	}
	
	

	/**获取等级
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**设置等级
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**获取项目编号1
	 * @return the projectId1
	 */
	public String getProjectId1() {
		return projectId1;
	}

	/**设置项目编号1
	 * @param projectId1 the projectId1 to set
	 */
	public void setProjectId1(String projectId1) {
		this.projectId1 = projectId1;
	}

	/**获取项目编号2
	 * @return the projectId2
	 */
	public String getProjectId2() {
		return projectId2;
	}

	/**设置项目编号2
	 * @param projectId2 the projectId2 to set
	 */
	public void setProjectId2(String projectId2) {
		this.projectId2 = projectId2;
	}

	/**获取项目编号3
	 * @return the projectId3
	 */
	public String getProjectId3() {
		return projectId3;
	}

	/**设置项目编号3
	 * @param projectId3 the projectId3 to set
	 */
	public void setProjectId3(String projectId3) {
		this.projectId3 = projectId3;
	}

	/** 获取礼包图片地址
	 * @return the url
	 */
	public String getPicFile() {
		return url;
	}

	/**设置礼包图片地址
	 * @param url the url to set
	 */
	public void setPicFile(String url) {
		this.url = url;
	}
	
	/** 获取消息自动关闭时间
	 * @return the dismissTime
	 */
	public long getDismissTime() {
		return dismissTime;
	}

	/** 设置消息自动关闭时间
	 * @param dismissTime the dismissTime to set
	 */
	public void setDismissTime(long dismissTime) {
		this.dismissTime = dismissTime;
	}

	/** 获取消息显示位置
	 * @return the screen
	 */
	public int getScreen() {
		return screen;
	}

	/** 设置消息显示位置
	 * @param screen the screen to set
	 */
	public void setScreen(int screen) {
		this.screen = screen;
	}
	

	/**设置备注信息
	 * @param str1 the str1 to set
	 */
	public void setStr1(String str1) {
		this.str1 = changeStr1(str1);
	}

	/**获取备注信息
	 * @return the str1
	 */
	public String getStr1() {
		return str1;
	}

	/**获取该消息的礼包类型
	 * @return
	 */
	public int getType(){
		// VIP only when both projectId2 and projectId3 are non-null and non-empty; otherwise a
		// level gift. The values 1 and 3 match GiftSharedPreferencesBean.type_level and type_vip,
		// which pick the stored key.
		if( (projectId2 == null || projectId3 == null) || 
				"".equals(projectId2) || "".equals(projectId3) ){
			return TYPE_LEVEL;
		}
		return TYPE_VIP;
	}
	
	/**
	 * 判断该礼物是否允许显示,允许时保存当前时间
	 * @param context Context
	 */
	public boolean allowShowGiftMessageBean(Context context ){
		//获取上次打开SharedPreferences的时间
		if(bean == null){
			// Built once on first call and reused afterwards, so it keeps the type and dismissTime
			// from that moment; later setDismissTime or projectId changes do not reach it.
			bean = new GiftSharedPreferencesBean(
					context, getType(), dismissTime);
		}
		//判断是否允许打开
		boolean allowShow = bean.allowShow(context);
		if(allowShow){
			// The time is saved only when the gift is allowed, so the interval is counted from the
			// last time it was actually shown.
			bean.saveNowTime(context);
		}
		return allowShow;
	}
	
	/**
	 * 将逗号分隔的备注参数转换为 [a][b] 形式,空串返回null
	 * @param str1
	 * @return
	 */
	public String changeStr1(String str1){
		if(str1 == null || "".equals(str1)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// split drops trailing empty pieces and the loop skips empty middle ones: "a,,b," gives
		// "[a][b]", while "," gives "" rather than null.
		String[] data = str1.split(",");
		for(int i = 0 ; i < data.length ; i++ ){
			if(data[i] == null || "".equals(data[i])){
				continue;
			}
			sb.append("["+ data[i] +"]");
		}
		
		return sb.toString();
	}
}
