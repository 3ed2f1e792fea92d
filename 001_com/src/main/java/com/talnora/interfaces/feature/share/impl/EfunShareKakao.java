/*
 * Shares a Kakao template, identified by template ID, caption and content, through EfunKakaoProxy,
 * but only when the app is installed. Results go to the entity's callback, with any error text
 * placed in the bundle under "message". If the app is missing, a fixed toast is shown and the same
 * text is sent as the failure message.
 */
package com.talnora.interfaces.feature.share.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.talnora.core.tools.ApkUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.share.IEfunShare;
import com.talnora.kakao.EfunKakaoProxy;
import com.talnora.kakao.EfunKakaoShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

public class EfunShareKakao extends EfunBaseProduct implements IEfunShare{

	@Override
	public void share(final Activity activity, final EfunShareEntity entity) {
		// The install check goes through shouldShareWithType, so both methods agree on when
		// sharing is possible.
		if(shouldShareWithType(activity, EfunShareType.EFUN_SHARE_KAKAO)) {
			EfunKakaoProxy.share(activity, entity.getTemplateId(), entity.getShareCaption(), entity.getShareContent(), new EfunKakaoShareCallback() {
				@Override
				public void onSuccess() {
					// Success passes an empty Bundle rather than null, unlike the other share
					// classes.
					if(entity.getEfunShareCallback() != null)
						entity.getEfunShareCallback().onShareSuccess(new Bundle());
				}

				@Override
				public void onFailed(String error) {
					if(entity.getEfunShareCallback() != null) {
						Bundle bundle = new Bundle();
						bundle.putString("message", error);
						entity.getEfunShareCallback().onShareFail(bundle);
					}
				}
			});

		} else {
			// The toast and the failure bundle use the same fixed text, so the caller sees what
			// the user saw.
			Toast.makeText(activity, "카카오톡 설치 후 재시도해 주세요.", Toast.LENGTH_SHORT).show();
			if(entity.getEfunShareCallback() != null) {
				Bundle bundle = new Bundle();
				bundle.putString("message", "카카오톡 설치 후 재시도해 주세요.");
				entity.getEfunShareCallback().onShareFail(bundle);
			}
		}
	}

	@Override
	public boolean shouldShareWithType(Activity activity, EfunShareType efunShareType) {
		return ApkUtil.isInstallApp(activity, "com.kakao.talk");
	}

}
