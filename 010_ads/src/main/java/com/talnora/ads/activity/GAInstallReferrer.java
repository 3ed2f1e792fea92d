/*
 * Reads the Google Play install referrer once and saves it for the ad code. startConnect binds an
 * InstallReferrerClient, and the state listener turns each setup result into a read, a single
 * retry or an end. Reading is done on the main-thread handler, which parses the referrer's
 * key/value pairs, saves the referrer, region and third-party value through S2sSpUtil, starts GA
 * and may send a GA event. The caller's callback is always invoked through a handler message,
 * except when a referrer is already saved, in which case it is invoked right away.
 */
package com.talnora.ads.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.talnora.ads.analytics.GoogleAnalytics;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.ads.util.S2sSpUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GAInstallReferrer {
	/* 	安装广播 */
	private InstallReferrerCallback callback;
	
	/**
	 * Created eagerly; all callers share one client, activity, callback and retry counter.
	 */
	private static GAInstallReferrer installReferrer=new GAInstallReferrer();
	
	public static GAInstallReferrer getInstance() {
		return installReferrer;
	}
	
	public  synchronized  void  startConnect(Activity c,InstallReferrerCallback callback) {
		// A saved referrer means the work was done earlier, so the callback finishes with no
		// connection.
		if(null != S2sSpUtil.getReferrer(c,null)) {
			callback.finish();
			return;
		}
		this.callback=callback;
		this.activity=c;
		referrerClient = InstallReferrerClient.newBuilder(c).build();
        referrerClient.startConnection(referrerstate);

	}
	/**
	 * Never reset, so retry reconnects at most once over this instance's life.
	 */
	private int disconnecttime=0;
	/** 重试机制 */
	private void retry() {
        // First call: counter 0 leads to a reconnect and the counter becomes 1. Any later call
        // ends the connection and finishes the callback.
        if (referrerClient!=null && disconnecttime==0) {
        	disconnecttime=1;
        	referrerClient.startConnection(referrerstate);
        } else {
        	endConnect();
        }
	}
	/** 结束连接 */
	private void endConnect() {
		if (null!=referrerClient) {
			referrerClient.endConnection();
		} 
		if(null != callback) {
			// Message 1 makes the handler call callback.finish on the main thread.
			Message msg = handler.obtainMessage();
	        msg.what=1;
	        handler.sendMessage(msg);
		}
	}
	private Activity activity=null;
	private InstallReferrerClient referrerClient;
	/**
	 * OK schedules a read. Unavailable, disconnected and developer-error results go through retry.
	 * Not-supported and unknown codes end the connection at once.
	 */
	private InstallReferrerStateListener referrerstate=new InstallReferrerStateListener() {
		@Override
		public void onInstallReferrerSetupFinished(int responseCode) {
            EfunLogUtil.logI("获取installReferrer状态值:"+responseCode);
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    // Connection established.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    break;
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    // API not available on the current Play Store app.
                	endConnect();
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    // Connection couldn't be established.
                	retry();
                    break;
				case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
					retry();
					break;
				case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                    //重新连接,最多一次
                    retry();
                    break;
                default:
                	endConnect();
            }
		}
		
		@Override
		public void onInstallReferrerServiceDisconnected() {
            retry();
		}
	};
	
	private Handler handler=new Handler(Looper.getMainLooper()) {
		
		public void handleMessage(Message msg) {
			if(msg.what==0) {
				try {
					if(null!=referrerClient && null != activity) {
		                ReferrerDetails response = referrerClient.getInstallReferrer();
		                if(null!=response) {
		                	String referrerUrl = response.getInstallReferrer();
		                    long referrerClickTime = response.getReferrerClickTimestampSeconds();
		                    long appInstallTime = response.getInstallBeginTimestampSeconds();
		                    boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
		                    EfunLogUtil.logI("安装广播>对象内存地址:"+response);
		                    EfunLogUtil.logI("安装广播>referrer链接内容:"+referrerUrl);
		                    EfunLogUtil.logI("安装广播>链接点击时间戳:"+referrerClickTime);
		                    EfunLogUtil.logI("安装广播>apk安装时间戳:"+appInstallTime);
		                    EfunLogUtil.logI("安装广播>该应用是否来源于免安装应用:"+instantExperienceLaunched);
		                    
		                    
		                    //商户第三方平台参数
		                    Map<String,String> map=new HashMap<String,String>();
		                    // The referrer is URL-decoded first, then split into pairs on "&" and
		                    // into key and value on "=". Anything after a second "=" is dropped
		                    // from the map.
		                    String[] referrers=URLDecoder.decode(referrerUrl, "utf-8").split("&");
		                    for(String referrer:referrers) {
		                    	String[] keyvalue=referrer.split("=");
		                    	// A pair with no "=" is kept with an empty value, e.g. "abc" maps
		                    	// to "abc" -> "".
		                    	if(keyvalue.length<2) {
		                    		map.put(keyvalue[0], "");
		                    		continue;
		                    	}
		                    	map.put(keyvalue[0], keyvalue[1]);
		                    }
		                    
		                    // Missing keys become "", so S2sSpUtil receives empty strings rather
		                    // than null.
		                    String efunThirdPlat=null==map.get("efun_thirdplat")?"":map.get("efun_thirdplat");
		                    String efunRegion=null==map.get("efun_region")?"":map.get("efun_region");
		                    
		                    //安装渠道源头
		                    StringBuffer newReferrerBuffer=new StringBuffer();
		                    // Rejoining with "&" rebuilds the decoded referrer, which keeps the
		                    // three timing fields appended after the original pairs.
		                    for(int i=0;i<referrers.length;i++) {
		                    	if(newReferrerBuffer.toString().length()<=0) {
		                    		newReferrerBuffer.append(referrers[i]);
		                    	}else {
		                    		newReferrerBuffer.append("&").append(referrers[i]);
		                    	}
		                    }
		                    // Example: "a=1&b=2" becomes
		                    // "a=1&b=2&referrerClickTime=...&appInstallTime=...&instantExperienceLaunched=false";
		                    // an empty referrer gets no leading "&".
		                    if(newReferrerBuffer.toString().length()>0) {
		                    	newReferrerBuffer.append("&");
		                    }
		                    newReferrerBuffer.append("referrerClickTime=").append(referrerClickTime).append("&appInstallTime=")
		                    .append(appInstallTime).append("&instantExperienceLaunched=").append(instantExperienceLaunched);
		                    // The saved value is URL-encoded, and once saved it makes later
		                    // startConnect calls return early.
		                    String newReferrer=URLEncoder.encode(newReferrerBuffer.toString(), "utf-8");
		                    S2sSpUtil.setReferrer(activity,newReferrer);
		                    //存储商户渠道源头与广告第三方源头
		                    S2sSpUtil.setRegion(activity,efunRegion);
		                    S2sSpUtil.setEfunAdsThirdPlat(activity,efunThirdPlat);
		                    EfunAdsPlatform.initEfunAdsGA(activity);
		                    // An event is sent only when a GA tracking id is configured; failures
		                    // are logged and do not stop endConnect.
		                    if (!TextUtils.isEmpty(newReferrer)
									&& !TextUtils.isEmpty(EfunResConfiguration.getGoogleAnalyticsTrackingId(activity))) {
								try {
									GoogleAnalytics.tarckerEvent(activity, newReferrer);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
		                    endConnect();
		                } 
		            } 
				}catch(Exception e) {
					// Any failure while reading or parsing goes to retry, which reconnects once
					// and otherwise ends with the callback.
					e.printStackTrace();
					//发生异常时重试
					retry();
				}
			}else {
				// Any message other than 0 (endConnect sends 1) finishes the callback if one is
				// set.
				if(null != callback) {
					callback.finish();
				}
			}
		};
		
	};
	
	public interface InstallReferrerCallback{
		public void finish(); 
	}
}
