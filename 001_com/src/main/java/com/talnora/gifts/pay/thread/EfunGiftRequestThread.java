/*
 * Loads the gift configuration and rebuilds the shared gift list in EfunPersistence. The cached
 * JSON is used if present; otherwise an HTTP GET is made, and a body with code "0000" is cached
 * and parsed. Each entry that passes the keyword filter is added to the list, and a download is
 * started for any picture not yet in the image directory. The constructor claims the shared
 * running flag; if another request holds it, the instance is left unconfigured and run does
 * nothing. Otherwise run calls efunBeforeRequest, then efunAfterRequest on success or
 * efunRequestError on failure, and releases the flag in finally.
 */
package com.talnora.gifts.pay.thread;

import android.content.Context;
import android.util.Log;

import com.talnora.core.http.HttpRequest;
import com.talnora.gifts.pay.bean.EfunGiftMessageBean;
import com.talnora.gifts.pay.bean.EfuntGiftRequesBean;
import com.talnora.gifts.pay.persistence.EfunPersistence;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 线程
 */
public class EfunGiftRequestThread implements Runnable {

	/**
	 * Supplies the request url and the callback that receives the before, after and error events.
	 */
	EfuntGiftRequesBean bean;

	private String requestUrl;

	private final String TYPE_CODE = "code";
	private final String TYPE_DATA = "data";
	private final String TYPE_PRODUCT1 = "productId1";
	private final String TYPE_PRODUCT2 = "productId2";
	private final String TYPE_PRODUCT3 = "productId3";
	private final String TYPE_INDUCEIMAGE = "induceImage";
	private final String TYPE_INDUCELEVEL = "induceLevel";
	private final String TYPE_INTERVALTIME = "showTime";
	private final String TYPE_SHOWSCREEN = "showType";
	private final String TYPE_STR = "str1";

	/**
	 * Image directory, computed once in the constructor and passed to each download and to the
	 * cleanup.
	 */
	private String saveFile;

	/**
	 * Keyword that must appear in square brackets inside an entry's str1 for that entry to be
	 * kept.
	 */
	private String filter;

	private Context context;

	/**
	 * True when another request already held the shared flag at construction; in that case run
	 * must exit before touching the fields that were never set.
	 */
	boolean threadIsStart = false;

	/**
	 * @param context
	 *            上下文
	 * @param bean
	 *            请求参数与回调
	 * @param filter
	 *            用于匹配str1的关键词
	 */
	public EfunGiftRequestThread(Context context, EfuntGiftRequesBean bean,
			String filter) {
		threadIsStart = EfunPersistence.getInstances().setThreadIsStart();
		if (threadIsStart) {
			return;
		}
		// Resets the picture-name list and the download map before a new round, so the later
		// cleanup keeps only pictures named in this response.
		EfunThreadLocal.getThreadLocal().clearThread();
		requestUrl = bean.requestUrl();
		this.bean = bean;
		this.filter = filter;
		this.context = context;
		saveFile = EfunPersistence.getInstances().getImageFileDir(context);
	}

	@Override
	public void run() {

		if (threadIsStart) {
			return;
		}
		
		try {
			String response = null;

			// 执行请求完成前调用接口
			bean.getCallback().efunBeforeRequest();
			
			//先检测手机缓存是否有数据，并且用缓存的
			String json = EfunPersistence.getInstances().getGiftJson(context);
			// The cache wins over the network. Once a good response is saved, the server is not
			// asked again until readJsonData drops the cache after a parse failure.
			if(json != null && !"".equals(json)){
				Log.i("efun", "诱导储值接口从缓存中数据:" + json);
				readJsonData(json);
			}else{
				response = HttpRequest.get(requestUrl);
				if (response != null && !response.equals("")) {
					Log.i("efun", "诱导储值接口返回数据:" + response);
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject != null && jsonObject.has(TYPE_CODE)) {
						String code = jsonObject.getString(TYPE_CODE);
						// The code is checked here so that only a "0000" body is cached;
						// readJsonData then checks it again.
						if (code != null && code.equals("0000")) {
							Log.i("efun", "诱导储值接口从服务端读取数据:" + response);
							EfunPersistence.getInstances().saveGiftJson(context, response);
							readJsonData(response);
						} else {
							Log.i("efun", "code返回值不为0000,活动暂未开启" + code);
							bean.getCallback().efunRequestError(
									"There is no preferential treatment");
						}
					} else {
						Log.i("efun", "服务端返回值错误，json数据未找到code值");
						bean.getCallback().efunRequestError(
								"Json data format error, did not find 'code'");
					}
				} else {
					Log.i("efun", "网络有问题，没有从服务端获取到数据");
					bean.getCallback().efunRequestError("Network request failed,");
				}
			}

		} catch (Exception e) {
			// Network and parse exceptions reach the callback as e.getMessage(), which can be
			// null.
			bean.getCallback().efunRequestError(e.getMessage());
			try {
				e.printStackTrace();
			} catch (Exception e2) {
			}
		} finally {

			// 线程标示改为false
			EfunPersistence.getInstances().setThreadStop();

		}

	}

	/**
	 * Parses a response of the form {"code":"0000","data":[...]}. It rebuilds the gift list from
	 * the data array and reports the outcome through the callback.
	 */
	private void readJsonData(String response) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			if (jsonObject != null && jsonObject.has(TYPE_CODE)) {
				String code = jsonObject.getString(TYPE_CODE);
				if (code != null && code.equals("0000")) {
					JSONArray array = jsonObject.getJSONArray(TYPE_DATA);
					if (array != null && array.length() > 0) {

						// 清除所有当前的PictureBean
						EfunPersistence.getInstances().clear();
						// 循环读取数据，启动图片
						boolean b = true;
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							if (!readDataNoDownLoad(object)) {
								b = false;
							}
						}
						// Cleanup is requested only when at least one download was started.
						// clearPicByName does nothing while a download is still registered; in
						// that case the last download to finish prunes the directory through
						// removeThreadByName.
						if (b == false) {
							Log.i("efun", "经检测手机端已经有了所有需要的图片");
							// 有需要下载的图片，清理缓存
							EfunThreadLocal.getThreadLocal().clearPicByName(
									saveFile);
						}

						bean.getCallback().efunAfterRequest();

					} else {
						Log.i("efun", "没配置任何诱导项,活动暂未开启"
								+ (array != null ? array.toString() : null));
						// An empty or missing data array counts as "no offer", not as success.
						bean.getCallback().efunRequestError("No preferential found");
					}
				} else {
					Log.i("efun", "code返回值不为0000,活动暂未开启" + code);
					bean.getCallback().efunRequestError(
							"There is no preferential treatment");
				}
			} else {
				Log.i("efun", "服务端返回值错误，json数据未找到code值");
				bean.getCallback().efunRequestError(
						"Json data format error, did not find 'code'");
			}

		} catch (Exception e) {
			// Any exception, including a required field missing from one entry, aborts the whole
			// array and reports an error. Saving null then removes the cached JSON so the next run
			// fetches from the server.
			bean.getCallback().efunRequestError(e.getMessage());
			try {
				e.printStackTrace();
				//保存失败的数据，下次不再使用本地缓存数据
				EfunPersistence.getInstances().saveGiftJson(context, null);
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * 读取一条数据，符合条件的保存到列表中，下次展示可读取；检查对应图片，不存在时启动下载线程
	 * 
	 * @param object
	 * @return 图片已存在返回true，需要下载返回false
	 * @throws Exception
	 */
	private boolean readDataNoDownLoad(JSONObject object) throws Exception {

		// productId1, induceImage, induceLevel, showTime, showType and str1 are required, since
		// get* throws when a key is absent. Only productId2 and productId3 are optional.
		String productId1 = object.getString(TYPE_PRODUCT1);
		String productId2 = null;
		String productId3 = null;
		if (object.has(TYPE_PRODUCT2)) {
			productId2 = object.getString(TYPE_PRODUCT2);
		}
		if (object.has(TYPE_PRODUCT3)) {
			productId3 = object.getString(TYPE_PRODUCT3);
		}
		String picFile = object.getString(TYPE_INDUCEIMAGE);
		int level = object.getInt(TYPE_INDUCELEVEL);
		long intervTime = object.getLong(TYPE_INTERVALTIME);
		int showScreen = object.getInt(TYPE_SHOWSCREEN);
		String str = object.getString(TYPE_STR);

		EfunGiftMessageBean bean = new EfunGiftMessageBean(productId1,
				productId2, productId3, picFile, intervTime, showScreen, level,
				str);

		// 如果当前节点数据为空，或者包含关键词，加入列表
		if (str == null || "".equals(str)) {
			EfunPersistence.getInstances().addGiftsBean(bean);
		} else {
			if (bean.getStr1() != null
					&& bean.getStr1().contains("[" + filter + "]")) {
				EfunPersistence.getInstances().addGiftsBean(bean);
			}
		}

		// 查询图片是否存在
		File file = new File(EfunPersistence.getInstances().getImageFileDir(
				context)
				+ "/" + EfunPersistence.getInstances().getImageName(picFile));
		// A leftover "<name>.bat" beside the image is taken as a download that did not complete,
		// e.g. "b.png.bat" next to "b.png". Both files are then deleted so the picture is fetched
		// again.
		File bat = new File(EfunPersistence.getInstances().getImageFileDir(
				context)
				+ "/"
				+ EfunPersistence.getInstances().getImageName(picFile)
				+ ".bat");
		// 检测bat文件是否存在，如果存在图片文件断电下载未完成，删除两个文件
		if (bat.exists()) {
			Log.i("efun", "存在" + bat.getName() + "表明对应图片没有没有下载完全");
			if (file.exists()) {
				Log.i("efun", "图片没下载完全，并且有找到图片文件，删除图片和图片.bat文件");
				file.delete();
				bat.delete();
			} else {
				Log.i("efun", "图片没有下载完全，没有找到图片文件，仅删除图片.bat文件");
				bat.delete();
			}
		}

		// A picture already present is recorded as wanted straight away. A missing one is recorded
		// by removeThreadByName once its download thread finishes.
		if (file.exists()) {
			Log.i("efun", "图片" + file.getPath() + "已存在，不启动下载图片线程");
			String threadName = EfunPersistence.getInstances().getImageName(
					bean.getPicFile());
			EfunThreadLocal.getThreadLocal().addThreadName(threadName);
			return true;
		} else {
			Log.i("efun", "图片" + file.getPath() + "不存在，启动下载图片线程");
			// The constructor registers and starts the download itself. A second entry with the
			// same picture name starts no second thread.
			new EfunImageDownloadSDThread(saveFile, bean.getPicFile());
			return false;
		}

	}

	private boolean notEmpt(String str) {
		if (str != null && !str.equals("")) {
			return true;
		}
		return false;
	}

}
