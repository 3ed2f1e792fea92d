/*
 * Forwards an install-referrer broadcast to each other receiver of this app registered for it,
 * creating each by reflection and calling its onReceive with the same context and intent.
 */
package com.talnora.kr.adsutil.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.talnora.core.tools.EfunLogUtil;

import java.util.List;

public class EfunAdsDispatchReceiver extends BroadcastReceiver{
	
	private static final String TAG = EfunAdsDispatchReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {

		EfunLogUtil.logI(TAG, "EfunAdsDispatchReceiver called");

		PackageManager packageManager = context.getPackageManager();
		
		Intent _intent = new Intent("com.android.vending.INSTALL_REFERRER");
		
		// Lists matching receivers of every installed package; the loop keeps only this app's.
		List<ResolveInfo> list = packageManager.queryBroadcastReceivers(_intent, 0);
		
		// 将安装来源广播转发给本应用内的其他接收者
		for (ResolveInfo ri : list) {
			String receiverAction = intent.getAction();
			boolean isDispatcher = ri.activityInfo.packageName.equals(context.getPackageName());
			// Skipping this class stops it from re-invoking itself endlessly; other actions
			// forward nothing.
			if(isDispatcher && "com.android.vending.INSTALL_REFERRER".equals(receiverAction) && !getClass().getName().equals(ri.activityInfo.name)){
				EfunLogUtil.logI(TAG, "trigger onReceive: class: " + ri.activityInfo.name);
				try{
					// Needs a public no-argument constructor; any failure is logged and the loop
					// moves on.
					final BroadcastReceiver receiverInstance = (BroadcastReceiver) Class.forName(ri.activityInfo.name).newInstance();
					receiverInstance.onReceive(context, intent);
				}catch(Throwable t){
					EfunLogUtil.logE(TAG, "error in BroadcastReceiver " + ri.activityInfo.name, t);
				}
			}
		}		
	}
}
