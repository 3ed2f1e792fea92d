/*
 * Wraps the base SDK entry points so each call first runs the inherited behaviour and then reports
 * itself to SDKDataManager. Method calls go through submitMethod, which skips null entities and
 * looks up a translated name from a string resource, and then through submit. Lifecycle callbacks
 * go through submitLifecycle, which wraps the callback name in a Lifecycle object. Nothing is
 * reported unless the static isOpen flag is true.
 */
package com.talnora.sdkdata.entrance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCafeEntity;
import com.talnora.sdk.entrance.entity.EfunEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdkdata.entity.Lifecycle;

/**
 * 数据接入方法
 */
public abstract class EfunSDKData extends EfunSDK {

	/**
	 * A static switch shared by all instances. It defaults to false and is never set in this
	 * class, and both submit and submitLifecycle check it before reporting.
	 */
	public static boolean isOpen = false;

	// 初始化
	@Override
	public void initial(Activity activity) {
		super.initial(activity);
		// The action key is requested after the base SDK has run its own initialisation.
		SDKDataManager.getInstance().getActionKey(activity);
	}

	// 登录接口
	@Override
	public void efunLogin(Activity activity, EfunLoginEntity efunLoginEntity) {
		super.efunLogin(activity, efunLoginEntity);
		// Frame 0 of a new Throwable's trace is this method and frame 1 is its caller, so funcName
		// is the caller's method name. efunSystemSetting, efunBind, efunOpenWebPage and
		// efunCafeHome use the same lookup.
		String funcName = new Throwable().getStackTrace()[1].getMethodName();
		submitMethod(funcName, activity, efunLoginEntity, "main", false);
	}

	// 分享接口
	@Override
	public void efunShare(Activity activity, EfunShareEntity efunShareEntity) {
		super.efunShare(activity, efunShareEntity);
		if (efunShareEntity != null) {
			// The share type's toString value serves as both the method name and the resource key,
			// so each share type is reported separately.
			String funcName = efunShareEntity.getShareType().toString();
			submitMethod(funcName, activity, efunShareEntity, "main", false);
		}
	}

	// 邀请好友接口
	@Override
	public void efunInvitation(Activity activity, EfunInvitationEntity efunInviteEntity) {
		super.efunInvitation(activity, efunInviteEntity);
		if (efunInviteEntity != null) {
			String funcName = efunInviteEntity.getInvitationType().toString();
			// This is the only reported call that sets role-config verification to true; every
			// other call passes false.
			submitMethod(funcName, activity, efunInviteEntity, "main", true);
		}
	}

	// 支付接口
	@Override
	public void efunPay(Activity activity, EfunPayEntity efunPayEntity) {
		// Payments are passed to the base SDK but not reported.
		super.efunPay(activity, efunPayEntity);
	}

	// 系统设置接口
	@Override
	public void efunSystemSetting(Activity activity, EfunSettingEntity efunSettingEntity) {
		super.efunSystemSetting(activity, efunSettingEntity);
		String funcName = new Throwable().getStackTrace()[1].getMethodName();
		submitMethod(funcName, activity, efunSettingEntity, "main", false);
	}

	// ========activity生命周期==========
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		// Each lifecycle override reports after the base handler runs. The string passed here
		// becomes the Lifecycle name.
		submitLifecycle(activity, "onActivityResult");
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		super.onCreate(activity, savedInstanceState);
		submitLifecycle(activity, "onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		submitLifecycle(activity, "onStart");

	}

	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		submitLifecycle(activity, "onRestart");

	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		submitLifecycle(activity, "onResume");

	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		submitLifecycle(activity, "onPause");
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		submitLifecycle(activity, "onStop");
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		submitLifecycle(activity, "onDestroy");
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		super.onNewIntent(activity, intent);
		submitLifecycle(activity, "onNewIntent");
	}

	@Override
	public boolean shouldShareWithType(Activity activity, EfunShareType shareType) {
		// Answers false for every share type without consulting the base implementation.
		return false;
	}

	@Override
	public void efunDebugMode(boolean isDebugMode) {
	}

	@Override
	public void efunBind(Activity activity, EfunBindEntity efunLoginEntity) {
		super.efunBind(activity, efunLoginEntity);
		String funcName = new Throwable().getStackTrace()[1].getMethodName();
		// Bind, web page and cafe calls are reported with type "other"; login, share, invitation,
		// setting and tracking calls use "main".
		submitMethod(funcName, activity, efunLoginEntity, "other", false);
	}

	@Override
	public void efunOpenWebPage(Activity activity, EfunWebPageEntity efunWebPageEntity) {
		super.efunOpenWebPage(activity, efunWebPageEntity);
		String funcName = new Throwable().getStackTrace()[1].getMethodName();
		submitMethod(funcName, activity, efunWebPageEntity, "other", false);
	}

	@Override
	public void efunTrackEvent(Activity activity, EfunTrackingEventEntity trackingEventEntity) {
		super.efunTrackEvent(activity, trackingEventEntity);
		// Events with no name are not reported. For example, event "levelUp" is reported as
		// "trackingEvent_levelUp", which is also the resource name used for its translation.
		if (trackingEventEntity != null && EfunStringUtil.isNotEmpty(trackingEventEntity.getEvent())) {
			String funcName = "trackingEvent_" + trackingEventEntity.getEvent();
			submitMethod(funcName, activity, trackingEventEntity, "main", false);
		}
	}

	@Override
	public void efunCafeHome(Activity activity, EfunCafeEntity efunCafeEntity) {
		super.efunCafeHome(activity, efunCafeEntity);
		String funcName = new Throwable().getStackTrace()[1].getMethodName();
		submitMethod(funcName, activity, efunCafeEntity, "other", false);
	}

	/**
	 * 提交方法调用
	 */
	private void submitMethod(String mentodEN, Activity activity, EfunEntity entity, String type,
			boolean isVerify_RoleConfig) {
		// A null entity means nothing is reported, even though the base call has already run.
		if (entity != null) {
			// *****方法名//方法名翻译
			String mentodCN = EfunResourceUtil.findStringByName(activity, mentodEN);
			String[] mentod = new String[] { mentodEN, mentodCN };
			String msg = "已接入";
			submit(activity, entity, mentod, type, isVerify_RoleConfig, msg);

		}
	}

	/**
	 * 提交生命周期调用
	 */
	private void submitLifecycle(Activity activity, String name) {
		// This method checks isOpen itself because it calls SDKDataManager directly rather than
		// through submit.
		if (isOpen && EfunStringUtil.isNotEmpty(name)) {
			// 构建Lifecycle模型，用来传递参数
			Lifecycle mVariableData = new Lifecycle();
			mVariableData.setName(name);
			// *****方法名//方法名翻译
			String mentodEN = "lifecycle" + name;
			String mentodCN = EfunResourceUtil.findStringByName(activity, mentodEN);
			String[] mentod = new String[] { mentodEN, mentodCN };
			String msg = "已接入";
			SDKDataManager.getInstance().submit(activity, mVariableData, mentod, "other", false, msg);
		}
	}

	/**
	 * 参数提交
	 */
	private void submit(Activity activity, Object entity, String[] mentod, String type, boolean isVerify_RoleConfig,
			String msg) {
		// This is the isOpen gate for method calls; submitMethod has already done the null check
		// and the naming.
		if (isOpen) {
			SDKDataManager.getInstance()
					.submit(activity, entity, mentod, type, isVerify_RoleConfig, msg);
		}
	}
}
