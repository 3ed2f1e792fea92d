/*
 * Shares a local image or text to Messenger with an explicit ACTION_SEND intent and
 * startActivityForResult. The callback is stored before the install check so that every branch can
 * report through it: a missing file or missing app gives onShareFail, and onActivityResult reports
 * success for this class's request code. If the intent cannot be resolved, plain Messenger is
 * launched instead, and the callback is not called for that request.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunToast;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

import java.io.File;

public class EfunShareMessenger extends EfunBaseProduct implements IEfunShare {
	private EfunShareCallback efunShareMessengerCallback = null;

	private static final int REQUEST_CODE_MESSENGER = 3686;
	/**
	 * Used for the install check, as the explicit target of the share intent, and for the fallback
	 * launch.
	 */
	private static final String PACKAGE_NAME = "com.facebook.orca";
	@Override
	public void share(Activity activity, final EfunShareEntity entity) {
		String shareDescription = entity.getShareDescription();
		String shareLinkUrl = entity.getShareLinkUrl();
		String shareLocalPictureUrl = entity.getShareLocalPictureUrl();

		// Stored before the install check so the not-installed branch can also report failure.
		efunShareMessengerCallback = entity.getEfunShareCallback();

		if (ApkUtil.isInstallApp(activity, PACKAGE_NAME)) {// 安装messenger
			try {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(PACKAGE_NAME);
				if (!TextUtils.isEmpty(shareLocalPictureUrl)){
					File file = new File(shareLocalPictureUrl);
					// A missing file fails the share and returns before any activity is started.
					if(!file.exists()) {
						Log.e("efun", "文件不存在： "+shareLocalPictureUrl);
						if (efunShareMessengerCallback != null)
							efunShareMessengerCallback.onShareFail(null);
						return;
					}
					// FileProvider.getUriForFile needs a provider with the authority "<app
					// package>.fileprovider" declared in the manifest, and it throws if none
					// matches.
					Uri u = FileProvider.getUriForFile(activity, activity.getPackageName()+".fileprovider", file);
					intent.setType("image/*");
					// Grants the receiving app read access to the content Uri; without it
					// Messenger could not open the image.
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, u);
					activity.startActivityForResult(intent, REQUEST_CODE_MESSENGER);
				} else if (!TextUtils.isEmpty(shareDescription) || !TextUtils.isEmpty(shareLinkUrl)) {
					intent.setType("text/plain");
					// Turning null into "" keeps the word "null" out of the joined text below.
					if(shareDescription == null) {
						shareDescription = "";
					}
					// With description "" and link "L", the joined text " L" is trimmed to "L";
					// with description "Hi" and no link it stays "Hi".
					intent.putExtra(Intent.EXTRA_TEXT, ((!TextUtils.isEmpty(shareLinkUrl) ? shareDescription + " " + shareLinkUrl : shareDescription).trim()));
					activity.startActivityForResult(intent, REQUEST_CODE_MESSENGER);
				}
			}catch (ActivityNotFoundException ex) {
				// Fall back to just launching Messenger
				activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME));
			}



		} else {
			String ToastMsg = EfunResourceUtil.findStringByName(activity, "efun_toast_msg_app_not_install");
			ToastMsg = TextUtils.isEmpty(ToastMsg) ? "The APP is not installed" : ToastMsg;
			EfunToast.showS(activity, ToastMsg);
			EfunLogUtil.logD("没有安装messenger");
			if (efunShareMessengerCallback != null)
				efunShareMessengerCallback.onShareFail(null);
		}
	}

	@Override
	public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
		return ApkUtil.isInstallApp(activity,PACKAGE_NAME);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Any result for this request code is reported as success, whatever resultCode says.
		if(requestCode == REQUEST_CODE_MESSENGER) {
			if(efunShareMessengerCallback != null) {
				efunShareMessengerCallback.onShareSuccess(null);
			}
		}
	}

}
