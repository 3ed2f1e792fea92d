/*
 * Singleton that tracks image download threads by picture name and keeps a list of the picture
 * file names still wanted. startThread launches at most one thread per name. removeThreadByName
 * unregisters a finished download and records its name as wanted. Once no download is registered,
 * it deletes every file in the image directory whose name is not on the list. clearThread resets
 * both collections before each request round.
 */
package com.talnora.gifts.pay.thread;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理当前应该使用的线程
 */
public class EfunThreadLocal {

	private EfunThreadLocal(){
		
	};
	
	private static EfunThreadLocal threadLocal = new EfunThreadLocal();
	
	/**
	 * Picture name to running download thread; an empty map is the signal that pruning may run.
	 */
	private static Map<String, Thread> map = new HashMap<String, Thread>();
	
	/**
	 * File names to keep during pruning; both the request thread and finished downloads add to it,
	 * so it can hold duplicates.
	 */
	private static List<String> picName = new ArrayList<String>();
	
	public static EfunThreadLocal getThreadLocal(){
		return threadLocal;
	}
	
	/**
	 * 新开线程
	 */
	public void startThread(EfunImageDownloadSDThread connection){
		synchronized (this) {
			connection.local = this;
			// The thread is created before the duplicate check and is simply never started if the
			// name is already registered.
			Thread thread = new Thread(connection);
			synchronized (this) {
				if(map == null){
					map = new HashMap<String, Thread>();
				}
				if(!map.containsKey(connection.threadName)){					
					map.put(connection.threadName, thread);
					thread.start();
				}
			}
		}
	}
	
	/**
	 * 移除线程
	 */
	public void removeThread(EfunImageDownloadSDThread connection){
		synchronized (this) {
			synchronized (this) {
				removeThreadByName(connection.threadName, connection.savePath);
			}
		}
	}
	
	/**
	 * 清空图片名称列表和线程记录
	 */
	public synchronized void clearThread(){
		synchronized (this) {
			if(picName != null){
				picName.clear();
			}else{
				picName = new ArrayList<String>();
			}
			if(map != null){
				map.clear();				
			}else{
				map = new HashMap<String, Thread>();
			}
		}
	}

	/**
	 * 添加缓存的图片名称
	 */
	public synchronized void addThreadName(String e) {
		synchronized (this) {
			if(picName != null){
				picName.add(e);
			}			
		}
	}
	
	public synchronized void clearPicByName(String savePath){
		// While any download is still registered this does nothing, leaving the prune to the last
		// removeThreadByName.
		if(map.size() <= 0){
			Log.i("efun", "开始检索并且删除多余图片");
			// 检索停止下载后，当前目录内所有下载文件，删除多余图片
			File file = new File(savePath);
			File[] files = file.listFiles();
			if (files != null) {
				int fileNum = files.length;
				Log.i("efun", "需要的图片为" + picName.size() + "张，缓存中现有" + fileNum + "张");
				// E.g. files a.png, a.png.bat and old.png with the list [a.png] leave only a.png,
				// since any name not on the list, a ".bat" marker included, is deleted.
				for (int i = 0; i < fileNum; i++) {
					File f = files[i];
					String fileName = f.getName();
					Log.i("efun", "正在检测图片" + fileName + "是否需要删除");
					// 当前文件名称如果存在于图片名称列表中，不删除。反之删除
					if (!picName.contains(fileName)) {
						f.delete();
						Log.i("efun", "图片" + fileName + "是非必须图片，因此删除");
					}else{
						Log.i("efun", "图片" + fileName + "是必须图片，因此不删除");
					}
				}
			}
		}
	}
	
	/**
	 * 移除线程，所有线程结束后删除目录中多余图片
	 * @param name 线程名称（图片名称）
	 * @param savePath 图片保存目录
	 */
	public void removeThreadByName(String name, String savePath){
		synchronized (this) {
			synchronized (this) {
				map.remove(name);
				// The name is added after removal, so the picture this thread fetched survives the
				// prune below.
				picName.add(name);
				
				if(map.size() <= 0){
					Log.i("efun", "开始检索并且删除多余图片");
					// 检索停止下载后，当前目录内所有下载文件，删除多余图片
					File file = new File(savePath);
					File[] files = file.listFiles();
					if (files != null) {
						int fileNum = files.length;
						Log.i("efun", "需要的图片为" + picName.size() + "张，缓存中现有" + fileNum + "张");
						for (int i = 0; i < fileNum; i++) {
							File f = files[i];
							String fileName = f.getName();
							Log.i("efun", "正在检测图片" + fileName + "是否需要删除");
							// 当前文件名称如果存在于图片名称列表中，不删除。反之删除
							if (!picName.contains(fileName)) {
								f.delete();
								Log.i("efun", "图片" + fileName + "是非必须图片，因此删除");
							}else{
								Log.i("efun", "图片" + fileName + "是必须图片，因此不删除");
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 判断当前是否有该名称的线程
	 */
	public boolean hasThread(String name){
		// Reports whether a download for that picture name is still registered.
		synchronized (this) {
			return map.containsKey(name);
		}
	}
}
