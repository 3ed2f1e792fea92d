/*
 * Reports a role's level and combat power to a ranking endpoint with one HTTP GET. uploadFBData
 * resolves a base URL from configuration, builds a two-record JSON array by string concatenation
 * and URL-encodes it into the query string. It then hands the finished URL to MyRunnable, which
 * sends the request on a new thread and only logs the response.
 */
package com.talnora.interfaces.feature.upload.impl;

import android.app.Activity;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.upload.IEfunUploadData;
import com.talnora.sdk.entrance.entity.EfunFBUploadDataEntity;

import java.net.URLEncoder;

public class EfunUploadDataDefault extends EfunBaseProduct implements IEfunUploadData {

	@Override
	public void uploadFBData(Activity activity, EfunFBUploadDataEntity entity) {
		// data:
		// [
		// {"gameCode":"ZIP","roleName":"张三","roleid":"1","scoreType":"0","score":"56","serverCode":"11"},
		// {"gameCode":"ZIP","roleName":"张三","roleid":"1","scoreType":"2","score":"100","serverCode":"11"}
		// ]

		String gameCode = EfunResConfiguration.getGameCode(activity);
		// The preferred URL wins, and the spare is used only when it is null or empty. If both are
		// empty, nothing is sent and the caller gets no signal.
		String url = EfunResConfiguration.getFBPreferredUrl(activity);
		if (url == null || "".equals(url)) {
			url = EfunResConfiguration.getFBSpareUrl(activity);
			if (url == null || "".equals(url)) {
				// 域名未初始化成功，直接退出
				return;
			}
		}
		// The slash is added only when the base lacks one, so either form of base ends up with
		// exactly one slash before the page name. The 1=1 parameter lets every later parameter
		// start with &.
		if (url.endsWith("/")) {
			url = url + "rank_updateFraction.shtml?1=1";
		} else {
			url = url + "/rank_updateFraction.shtml?1=1";
		}
		StringBuffer params = new StringBuffer(url);
		// 添加语言的参数
		params.append("&language=" + EfunResConfiguration.getSDKLanguage(activity));
		try {
			StringBuffer data = new StringBuffer("[");
			// 第一个数据等级分
			data.append("{\"gameCode\":\"").append(gameCode).append("\"");
			if (entity.getRoleName() != null && !"".equals(entity.getRoleName())) {
				// The role name is URL-encoded here inside the JSON and again when the whole array
				// is encoded, so it reaches the server encoded twice. It is left out when null or
				// empty.
				data.append(",\"roleName\":\"").append(URLEncoder.encode(entity.getRoleName(), "utf-8")).append("\"");
			}
			data.append(",\"roleid\":\"").append(entity.getRoleId()).append("\"");
			data.append(",\"scoreType\":\"0").append("\"");// 等级分固定scoreType：0
			data.append(",\"score\":\"").append(entity.getRoleLevel()).append("\"");
			data.append(",\"serverCode\":\"").append(entity.getServerCode()).append("\"");
			if (entity.getServerName() != null && !"".equals(entity.getServerName())) {
				data.append(",\"serverName\":\"").append(URLEncoder.encode(entity.getServerName(), "utf-8"))
						.append("\"");
			}
			data.append(",\"userid\":\"").append(entity.getUserId()).append("\"");
			// The comma separates the two records. The second record repeats the same fields, with
			// scoreType 2 and the fighting value as its score.
			data.append("},");

			// 第二个数据战斗力
			data.append("{\"gameCode\":\"").append(gameCode).append("\"");
			if (entity.getRoleName() != null && !"".equals(entity.getRoleName())) {
				data.append(",\"roleName\":\"").append(URLEncoder.encode(entity.getRoleName(), "utf-8")).append("\"");
			}
			data.append(",\"roleid\":\"").append(entity.getRoleId()).append("\"");
			data.append(",\"scoreType\":\"2").append("\"");// 战斗力固定scoreType：2
			data.append(",\"score\":\"").append(entity.getRoleFighting()).append("\"");
			data.append(",\"serverCode\":\"").append(entity.getServerCode()).append("\"");
			if (entity.getServerName() != null && !"".equals(entity.getServerName())) {
				data.append(",\"serverName\":\"").append(URLEncoder.encode(entity.getServerName(), "utf-8"))
						.append("\"");
			}
			data.append(",\"userid\":\"").append(entity.getUserId()).append("\"");
			data.append("}");

			data.append("]");
			// data转码
			params.append("&data=" + URLEncoder.encode(data.toString(), "utf-8"));

			EfunLogUtil.logI("efun", "fb数据上报链接:" + params.toString());
			new Thread(new MyRunnable(params.toString())).start();

		} catch (Exception e2) {
			// An encoding failure lands here before the thread starts, so nothing is sent and the
			// error is only logged.
			EfunLogUtil.logE("efun", e2.getMessage());
			e2.printStackTrace();
		}

	}

	/**
	 * Being a static nested class, it keeps only the URL string and not a reference to the outer
	 * instance.
	 */
	private static class MyRunnable implements Runnable {

		String url;

		MyRunnable(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			// Runs off the calling thread, and the response is logged rather than returned to the
			// caller.
			String data = HttpRequest.get(url);
			EfunLogUtil.logI("efun", "fb数据上报返回值:" + data);
		}

	}

}
