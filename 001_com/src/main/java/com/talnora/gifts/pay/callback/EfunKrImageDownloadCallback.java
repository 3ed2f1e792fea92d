package com.talnora.gifts.pay.callback;

import android.graphics.Bitmap;

/**
 * 韩国礼包页面 - 图片下载回调
 */
public interface EfunKrImageDownloadCallback {

	/**下载前的准备
	 */
	public void beforeDownload();
	
	/**下载完成
	 * @param url
	 * @param bitmap
	 */
	public void downloadSuccess(String url, Bitmap bitmap);
	
	/**下载失败
	 * @param e
	 */
	public void downloadError(Exception e);
	
}
