/*
 * Registers and unregisters the device's push token for a user. loginIn checks the bean type and
 * stops quietly when the user id or the token is empty; otherwise it caches the user id locally
 * and reports a join action. loginOut reads that cached id back and reports a remove action with
 * the current token. getUserMessage assembles an entity from the token, the time zone and the
 * language.
 */
package com.talnora.google.userpush;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.google.EfunFirebaseMessagingService;
import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseTemplate;
import com.talnora.google.base.EfunHttpOperationEnum;
import com.talnora.google.base.EfunSharespaceValueEnum;
import com.talnora.google.http.EfunFirebaseHttp;
import com.talnora.google.http.FirebaseHttpEntity;
import com.talnora.google.utils.EfunReferenceObjectException;

import java.util.TimeZone;

public class EfunUserpushImpl extends EfunFirebaseTemplate {

	/**
	 * Storage name and key under which loginIn caches the user id for loginOut to read.
	 */
	private final String DB_NAME = "Efun_firebase_user";
	private final String EFUN_USERID = "Efun_firebase_userId";

	@Override public void loginIn(Context context, EfunFirebaseBean efunFirebaseBean) {
		// A bean of any other subtype is a caller error and throws instead of returning.
		if(! (efunFirebaseBean instanceof EfunUserpushEntity) ){
			throw new EfunReferenceObjectException(EfunUserpushEntity.class , efunFirebaseBean);
		}
		EfunUserpushEntity efunUserpushEntity = (EfunUserpushEntity) efunFirebaseBean;
		if (TextUtils.isEmpty(efunUserpushEntity.getUserId())) {
			return;
		}

		String token = EfunFirebaseMessagingService.getToken_2(context);
		if (TextUtils.isEmpty(token)) {
			return;
		}
		// The id is cached before the report is built; loginOut depends on this cache because it
		// ignores its own bean argument.
		saveLocalCache(context , DB_NAME , EFUN_USERID , efunUserpushEntity.getUserId());
		FirebaseHttpEntity firebaseHttpEntity = new FirebaseHttpEntity.Builder(context , efunUserpushEntity
				.getUserId())
				.setOperationType(EfunHttpOperationEnum.DEVICE_JION)
				.setToken(token)
				.setTimestamp(efunUserpushEntity.getTimestamp())
				.setLanguage(getLocalLanguage(context))
				.build();
		EfunFirebaseHttp.reportDeviceAction(context , true , firebaseHttpEntity);

	}

	@Override public void loginOut(Context context, EfunFirebaseBean efunFirebaseBean) {
		// 使用本地缓存的userId上报退出登录
		String userId = getLocalCacheByKey(context , DB_NAME , EFUN_USERID);
		// Nothing is reported when no id was cached or when the stored value equals the
		// shared-space default marker.
		if (userId != null && !EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(userId)) {
			String token = EfunFirebaseMessagingService.getToken_2(context);
			if (TextUtils.isEmpty(token)) {
				//TODO  优化地方  当发现token没有时自动去获取
				return;
			}

			FirebaseHttpEntity firebaseHttpEntity = new FirebaseHttpEntity.Builder(context , userId)
					.setOperationType(EfunHttpOperationEnum.DEVICE_REMOVE)
					.setToken(token)
					.setLanguage(getLocalLanguage(context))
					.build();
			EfunFirebaseHttp.reportDeviceAction(context ,false , firebaseHttpEntity);
		}
	}

	@Override public void changeLanguage(Context context, EfunFirebaseBean efunFirebaseBean) {

	}

	public EfunUserpushEntity getUserMessage(Context context , String userId) {

		// 1.  获取token
		// 2.  获取userId
		// 3.  获取gmt时间
		// 4.  获取language
		String token = EfunFirebaseMessagingService.getToken_2(context);

		// Returns null only when the token equals the default marker; the entity built below
		// carries no callback or timestamp.
		if (EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(token)) {
			return null;
		}
		// Short display name of the default zone for standard time, ignoring daylight saving.
		String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

		return new EfunUserpushEntity.Builder()
				.setUserId(userId)
				.setToken(token)
				.setGmtTime(timeZone)
				.setLanguage(getLocalLanguage(context))
				.build();
	}

}
