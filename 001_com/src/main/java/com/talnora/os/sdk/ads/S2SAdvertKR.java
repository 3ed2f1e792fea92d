package com.talnora.os.sdk.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.kr.adsutil.EfunKrAdsUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Implements the S2SListener hooks for this build by forwarding each one to the shared
 * EfunKrAdsUtils instance. s2sRunEvery does extra work before forwarding. It logs a Base64 SHA
 * digest of each signing certificate of the running package. It then starts dynamic URL setup
 * using the game code and the preferred and spare URLs from the resource configuration.
 */
public class S2SAdvertKR implements S2SListener {

	@Override
	public void s2sRunEvery(Context context, Intent intent, int startId) {
		try {
			// A failed package lookup or missing digest algorithm is only printed. URL setup and
			// forwarding below still run.
			@SuppressLint("PackageManagerGetSignatures") PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures)
			{
				// A new digest is created for each signature, so each logged hash covers exactly
				// one certificate.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				EfunLogUtil.logI("efunLog", "hashkey="+Base64.encodeToString(md.digest(), 0));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		EfunDynamicUrl.initDynamicUrl(context, 
				EfunResConfiguration.getGameCode(context), 
				EfunResConfiguration.getDynamicPreferredUrl(context), 
				EfunResConfiguration.getDynamicSpareUrl(context), 
				new EfunCommandCallBack() {

					@Override
					public void cmdCallBack(EfunCommand efunCmd) {
						EfunDynamicUrlCmd cmd = (EfunDynamicUrlCmd)efunCmd;
						Object urlBean = cmd.getResult();
						if(urlBean==null){
							EfunLogUtil.logW("urlbean is null in response");
						}
					}
				});
		// This call follows initDynamicUrl directly rather than coming from its callback, so it
		// does not depend on the URL result.
		EfunKrAdsUtils.getInstance().s2sRunEvery(context,intent,startId);
	}
	
	@Override
	public void s2sonDestroy(Context context) {
		EfunKrAdsUtils.getInstance().s2sOnDestroy(context);
	}

	@Override
	public void s2sonStopServic(Context context, Intent intent) {
		EfunKrAdsUtils.getInstance().s2sOnStopServic(context,intent);
	}

	@Override
	public void onlyOnceForADS(Context context, Intent intent, int startId) {
		EfunKrAdsUtils.getInstance().onlyOnceForADS(context,intent,startId);
	}

	@Override
	public void s2sResultRunOnlyOne(Context context) {
		EfunKrAdsUtils.getInstance().s2sResultRunOnlyOne(context);
	}


}
