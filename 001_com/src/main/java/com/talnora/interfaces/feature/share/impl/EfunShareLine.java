package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talnora.core.tools.ApkUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunToast;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunShareLine extends EfunBaseProduct implements IEfunShare {

	private EfunShareCallback efunShareLineCallback = null;

	/**
	 * Lets onActivityResult recognize this class's own request; the Instagram and Messenger
	 * classes use different codes.
	 */
	private static final int REQUEST_CODE_LINE = 3684;

	@Override
	public void share(Activity activity, EfunShareEntity entity) {
		String shareDescription = entity.getShareDescription();
		String shareLinkUrl = entity.getShareLinkUrl();
		String shareLocalPictureUrl = entity.getShareLocalPictureUrl();
		// The callback is stored only in this branch; the not-installed branch below shows a toast
		// and never calls the callback.
		if (ApkUtil.isInstallApp(activity, "jp.naver.line.android")) {// 安装line
			this.efunShareLineCallback = entity.getEfunShareCallback();
			// An image takes priority over text; the local path is appended to the URI as it is,
			// without encoding.
			if (!TextUtils.isEmpty(shareLocalPictureUrl)){
				//文件型图片
				Uri imageUri = Uri.parse("line://msg/image/" + entity.getShareLocalPictureUrl());
				Intent intent = new Intent(Intent.ACTION_VIEW,imageUri);
				activity.startActivityForResult(intent,REQUEST_CODE_LINE);
			} else if (!TextUtils.isEmpty(shareDescription)) {
				String shareTxt = shareDescription;
				if (!TextUtils.isEmpty(shareLinkUrl))// 添加链接
				{
					// For example, description "Hi" and link "L" give "Hi L", which is encoded to
					// "Hi%20L" below.
					shareTxt += " "+shareLinkUrl;
				}
				// The text is encoded before it is concatenated into the URI.
				Uri linkUri = Uri.parse("line://msg/text/"+Uri.encode(shareTxt));
				Intent intent = new Intent(Intent.ACTION_VIEW,linkUri);
				activity.startActivityForResult(intent,REQUEST_CODE_LINE);
			}
		} else {
			String ToastMsg = EfunResourceUtil.findStringByName(activity, "efun_toast_msg_app_not_install");
			ToastMsg = TextUtils.isEmpty(ToastMsg) ? "The APP is not installed" : ToastMsg;
			EfunToast.showS(activity, ToastMsg);
			EfunLogUtil.logD("没有安装line");
		}
	}

	@Override
	public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
		return ApkUtil.isInstallApp(activity,"jp.naver.line.android");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any return from this request counts as success.
		if(requestCode == REQUEST_CODE_LINE) {
			if(efunShareLineCallback != null) {
				efunShareLineCallback.onShareSuccess(null);
			}
		}
	}

}
