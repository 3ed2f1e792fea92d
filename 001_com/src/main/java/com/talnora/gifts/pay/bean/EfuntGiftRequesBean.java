package com.talnora.gifts.pay.bean;

import android.util.Log;

import com.talnora.gifts.pay.callback.EfunGiftRequestCallback;

/**
 *用于传递礼包请求的参数
 */
public class EfuntGiftRequesBean {
	
	/** 请求地址 */
	private String requestUrl;
	/** 用户ID */
	private String userId;
	/** 游戏编号 */
	private String gameCode;
	/** 包名 */
	private String packageName;
	/** 版本号 */
	private String version;
	/** 用户等级 */
	private String efunLevel;
	/** 币种 */
	private String currency;
	/** 商城标识：1.谷歌，2.tstore */
	private int flag;
	//回调
	private EfunGiftRequestCallback callback;
	
	/**备注参数*/
	private String str1;
	
	
	public EfunGiftRequestCallback getCallback() {
		return callback;
	}



	public void setCallback(EfunGiftRequestCallback callback) {
		this.callback = callback;
	}



	public EfuntGiftRequesBean(String gameCode, String userId, int flag, String packageName,
			String version, String efunLevel, String currency, String requestUrl,
			String str1) {
		super();
		this.gameCode = gameCode;
		this.userId = userId;
		this.flag = flag;
		this.packageName = packageName;
		this.version = version;
		this.efunLevel = efunLevel;
		this.requestUrl = requestUrl;
		this.currency = currency;
		this.str1 = str1;
	}



	/** 获取当前币种
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/** 设置当前币种
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**获取商城标识
	 * @return
	 */
	public int getFlag() {
		return flag;
	}

	/** 设置商城标识（1.谷歌，2.tstore）
	 * @param flag the flag to set
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}


	/** 获取请求地址
	 * @return the requestUrl
	 */
	public String getRequestUrl() {
		// A null or empty address is returned unchanged; any other gets exactly one trailing "?",
		// so "host/api" becomes "host/api?" and "host/api?" stays as is.
		if(isEmpt(requestUrl)){
			return requestUrl;
		}
		return requestUrl.endsWith("?") ? requestUrl : requestUrl +"?";
	}

	/** 设置请求地址
	 * @param requestUrl the requestUrl to set
	 */
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	/**返回该SDk游戏编号
	 * @return
	 */
	public String getGameCode() {
		return gameCode;
	}

	/**设置该SDK在efun服务器的游戏编号
	 * @param gameCode
	 */
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	/**返回用户id
	 * @return
	 */
	public String getUserId() {
		return userId;
	}

	/**设置用户id
	 * @param userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**返回游戏包名
	 * @return
	 */
	public String getPackageName() {
		return packageName;
	}

	/**设置游戏包名
	 * @param packageName
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**返回游戏版本号
	 * @return
	 */
	public String getVersion() {
		return version;
	}

	/**设置游戏版本号
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**返回用户efun等级
	 * @return
	 */
	public String getEfunLevel() {
		return efunLevel;
	}

	/**设置用户efun等级
	 * @param efunLevel
	 */
	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}
	
	
	
	
	/**返回请求地址
	 * @return
	 */
	public String requestUrl(){
		//请求地址
		StringBuilder buidler = new StringBuilder();
		// Query parameters follow directly after the "?" added by getRequestUrl, so no separator
		// is written before gameCode.
		buidler.append(getRequestUrl());
		buidler.append("gameCode=");
		// Values are appended as they are, without URL encoding, and a null field shows up as the
		// text "null".
		buidler.append(gameCode);
		buidler.append("&userId=");
		buidler.append(userId);
		buidler.append("&flag=");
		// Only 1 and 2 have names; any other flag is sent as "-1".
		if(flag == 1){
			buidler.append("googleplay");
		}else if(flag == 2){
			buidler.append("tstore");
		}else{
			buidler.append("-1");
		}
		buidler.append("&packageName=");
		buidler.append(packageName);
		buidler.append("&versionCode=");
		buidler.append(version);
		buidler.append("&currency=");
		buidler.append(currency);
		buidler.append("&efunLevel=");
		buidler.append(efunLevel);
		buidler.append("&crossdomain=");
		buidler.append("false");
		
		String url = buidler.toString();
		// str1 is added last and only when non-empty; it is sent in whatever form the caller
		// passed in.
		if(str1 != null && !"".equals(str1)){
			url = url + "&str1=" + str1;
		}
		Log.i("efun", "激励储值请求处置项地址:" + url);
		return url;
	}
	
	/**判断字符串是否为空
	 * @param str
	 * @return
	 */
	private boolean isEmpt(String str){
		return str == null || str.equals("");
	}
}
