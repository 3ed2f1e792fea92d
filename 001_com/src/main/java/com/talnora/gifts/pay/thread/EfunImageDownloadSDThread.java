/*
 * Downloads one image into the given directory through EfunKrImageDownloadSDCard. Construction
 * names it after the picture's file name and starts it at once through
 * EfunThreadLocal.startThread, which also sets local; removeThread hands it back to that manager.
 */
package com.talnora.gifts.pay.thread;

import com.talnora.gifts.pay.download.EfunKrImageDownloadSDCard;
import com.talnora.gifts.pay.persistence.EfunPersistence;

/**
 * 下载图片的线程
 *
 * @param savePath SD保存地址
 * @param url 下载连接
 * @param local 管理线程的工具
 * @param threadName 线程名称
 */
public class EfunImageDownloadSDThread implements Runnable{

	public String savePath;
	private String url;
	public EfunThreadLocal local;
	public String threadName;


	@Override
	public void run() {
		// 处理图片
		EfunKrImageDownloadSDCard krImageDownloadSDCard = new EfunKrImageDownloadSDCard();
		// Strips one trailing slash so the directory is passed on without it.
		if(savePath != null && savePath.endsWith("/")){
			savePath = savePath.substring(0, savePath.length() - 1);
		}
		krImageDownloadSDCard.downloadImage(savePath, url, this);
	}
	
	public EfunImageDownloadSDThread(String savePath, String url){
		threadName = EfunPersistence.getInstances().getImageName(url);
		this.savePath = savePath;
		this.url = url;
		EfunThreadLocal.getThreadLocal().startThread(this);
	}
	
	/**
	 * 移除线程
	 */
	public void removeThread() {
		if(local != null){
			local.removeThread(this);
		}
	}

}
