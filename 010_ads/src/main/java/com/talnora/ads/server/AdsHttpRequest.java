/*
 * Sends an install-attribution statistics request for either the init path or the ga path, chosen
 * at construction. It is skipped when a success flag for that path is already stored. A caller
 * must call setAdsHttpParams before requestAds, or requestAds returns null. The stored third-party
 * platform value picks which BaseAds call is made. The result is the response string, or null when
 * the request was skipped or failed.
 */
package com.talnora.ads.server;

import android.content.Context;

import com.talnora.ads.base.BaseAds;
import com.talnora.ads.impl.AdsImpl;
import com.talnora.ads.util.AdsHelper;
import com.talnora.ads.util.S2sSpUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.lang.ref.WeakReference;

public class AdsHttpRequest {

	/**
	 * Created eagerly, and recreated in requestAds if it is null, so requestAds always has an
	 * implementation to call.
	 */
	private BaseAds baseAds = new AdsImpl();
	/**
	 * A weak reference, so holding this object does not keep the Context alive; each use must
	 * allow for get() returning null.
	 */
	private WeakReference<Context> context;
	private com.talnora.ads.bean.AdsHttpParams adsHttpParams;
	private String efunThirdPlat ;
	/**
	 * True selects the init success flag, false the ga success flag.
	 */
	boolean isInit;
	public AdsHttpRequest(Context activity,boolean isInit) {
		this.context = new WeakReference<Context>(activity);
		this.isInit=isInit;
	}

	public String requestAds() {
		EfunLogUtil.logD("efunLog", "requestAds");
		// Precondition: the context is still alive and params have been set; otherwise nothing is
		// sent.
		if (context.get() == null || adsHttpParams == null) {
			return null;
		}
		if(baseAds==null){
			baseAds = new AdsImpl();
		}
		AdsHelper helper = new AdsHelper();
		helper.initParams(context.get(), adsHttpParams,isInit);
		
		boolean isSuccess = false;
		if(isInit){
			isSuccess = S2sSpUtil.getS2sInitSuccessState(context.get());
		}else{
			isSuccess = S2sSpUtil.getS2sGaSuccessState(context.get());
		}
		
		// A stored success flag means the statistics were already recorded, so no second request
		// is made.
		if (isSuccess) {
			return null;
		}
		String adsRespone = "";

		// 如果包含第三方解析标识，即进入第三方解析链接通道

		efunThirdPlat = S2sSpUtil.getEfunAdsThirdPlat(context.get(), "");
		// The end time is stamped just before sending, as the current epoch milliseconds in
		// decimal string form.
		adsHttpParams.setAdendTime(System.currentTimeMillis() + "");
		EfunLogUtil.logD("efunLog", "advertiser:" + adsHttpParams.getAdvertiser()+",partner:" +
				adsHttpParams.getPartner()+",referrer:" +
				adsHttpParams.getReferrer()+",efunThirdPlat:" +
						efunThirdPlat);
		EfunLogUtil.logD("efunLog", "adstartTime:" + adsHttpParams.getAdstartTime()+
				",adendTime:" + adsHttpParams.getAdendTime());
		try {
			baseAds.setContext(context.get());
			baseAds.setHttpParams(adsHttpParams);
			// A non-empty stored platform value routes to the third-party statistics call; empty
			// or unset uses the direct call.
			if (EfunStringUtil.isNotEmpty(efunThirdPlat)) {
				EfunLogUtil.logD("efunLog", "efunThirdPlat is not empty" );
					adsRespone = baseAds.installThirdplatStatistics();
			} else {
				EfunLogUtil.logD("efunLog", "efunThirdPlat is empty" );
					adsRespone = baseAds.adsStatistics();
			}
			return adsRespone;
		}catch (Exception e) {
			e.printStackTrace();
		}catch (Error e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setAdsHttpParams(com.talnora.ads.bean.AdsHttpParams adsHttpParams) {
		this.adsHttpParams = adsHttpParams;
	}
}
