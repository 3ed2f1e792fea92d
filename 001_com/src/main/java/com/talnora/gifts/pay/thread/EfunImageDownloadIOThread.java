/*
 * Runs one image download as a Runnable: it tells the callback first, passes the URL and callback
 * to the shared downloader, and reports any exception through the callback.
 */
package com.talnora.gifts.pay.thread;

import com.talnora.gifts.pay.callback.EfunKrImageDownloadCallback;
import com.talnora.gifts.pay.download.EfunKrImageDownloadIO;

public class EfunImageDownloadIOThread implements Runnable{
	private String url;
	private EfunKrImageDownloadCallback callback;
	
	public EfunImageDownloadIOThread(String url,EfunKrImageDownloadCallback callback){
		this.url=url;
		this.callback =callback;
	}
	
	@Override
	public void run() {
		try{
			callback.beforeDownload();
			EfunKrImageDownloadIO.getInstance().downLoadImage(null,false,url,callback);
			
		}catch(Exception e){
			// This also catches exceptions thrown by beforeDownload, so downloadError can fire
			// before any download has started.
			callback.downloadError(e);
			e.printStackTrace();
		}
	}
	
}
