/*
 * Implements the login feature interface for a third region on top of EfunManager, whose UI
 * reports user actions as integer states through KrUiCallback. Most methods wrap the caller's
 * callback in a KrUiCallback and map those states to result codes for the caller.
 * efunMessageReadState turns notice flags and counts into a read or unread signal. The member
 * center opens either the user center or the social view, chosen by a string resource.
 */
package com.talnora.interfaces.feature.login.impl;

import android.app.Activity;
import android.os.Bundle;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.gifts.pay.util.EfunThreadUtils;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.login.IEfunLogin;
import com.talnora.interfaces.feature.track.util.EfunEventMgr;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.krui.async.JifenGetNoticeState;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.inter.EfunManager;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.os.sdk.listeners.KrEventListener;
import com.talnora.sdk.callback.EfunMemberCenterCallback;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;
import com.dalvevo.navergame.NaverGameApi;
import com.dalvevo.navergame.callback.NaverGameHomeCallback;

/**
 * 韩国进行的登录类
 * 
 */
public class EfunLoginKR extends EfunBaseProduct implements IEfunLogin {

	private static final String tag = EfunLoginKR.class.getCanonicalName();
	

	@Override
	public void onCreate(Activity activity, Bundle mSavedInstanceState) {
		// Calls EfunThreadUtils.loadThread with the activity as soon as the product is created.
		EfunThreadUtils.loadThread(activity);
	}

	@Override
	public void restartGame(Activity activity, EfunLoginEntity entity) {

	}

	@Override
	public void efunCommunity(Activity activity, EfunSocialEntity socialEntity) {

		// Passes the entity's role fields and social callback directly to EfunManager; no results
		// are translated here.
		EfunManager.init(activity).efunOpenSocial(activity,
				socialEntity.getRoleId(),
				socialEntity.getRoleName(),
				socialEntity.getServerCode(),
				socialEntity.getVipLevel(), socialEntity.getSocialCallback());

	}
	


	@Override
	public void efunMessageReadState(Activity activity, MemberCenterListener memberCenterlistener) {
		// Returns early for a null listener, since there would be nowhere to deliver the result.
		if(memberCenterlistener ==null){
			return;
		}
		// Both Exception and Error from creating or starting the request are caught and printed;
		// when that happens, the listener receives no call at all.
		try {
			
			new JifenGetNoticeState(activity){
				@Override
				public void noticeState(boolean bool,int GeneralMsg ,int ErrorMsg,int OwnerMsg) {
					// Any true flag or positive count means unread: false with counts 0, 0, 2
					// gives unread, and false with all counts zero gives alreadyRead.
					if(bool||GeneralMsg > 0 || ErrorMsg >0 || OwnerMsg > 0)
					{
						memberCenterlistener.unread();
					}
					else
					{
						memberCenterlistener.alreadyRead();
					}
				}
				
			}.startGetNoticeState();
			
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void efunMemberCenter(Activity activity,
			EfunMemberCenterEntity efunMemberCenterCallBack) {

		EfunLogUtil.logI(tag, "EfunMemberCenterEntity ：  " + efunMemberCenterCallBack.toString());


		final EfunMemberCenterCallback memberCenterCallback = efunMemberCenterCallBack.getMemberCenterCallback();


		// Maps UI states to member center codes: 1 becomes 4, 8 becomes 5, 7 becomes 2 (after the
		// role event), 12 becomes 6 with a menu code, 9 is ignored, and any other state becomes
		// 10. A null callback only skips the report.
		KrUiCallback uiCallback = new KrUiCallback() {
			@Override
			public void onCallback(Activity activity, int state, Object data) {

				if(state == 1){
					//联系我们
					if(memberCenterCallback != null) {
						memberCenterCallback.onProcessFinished(4, null);
					}
				}else if(state == 8){
					//电话绑定
					if(memberCenterCallback != null) {
						memberCenterCallback.onProcessFinished(5, null);
					}
				}else if (state == 9){
					//游客登录
				}else if ((state == 12)) {
					//活动预约
					if(EfunConfigUtil.isNaverGame(activity)){
						// State 12 does anything only for an activity configured as a Naver game;
						// otherwise it is dropped.
						NaverGameApi.innerOpenHome(activity, new NaverGameHomeCallback() {
							@Override
							public void onCallMenuCode(String menuCode) {
								// Closes the EfunManager view before reporting the chosen menu
								// code.
								EfunManager.init(activity).closeView(activity);
								if(memberCenterCallback!=null) {
									memberCenterCallback.onProcessFinished(6, menuCode);
								}
							}
						});
					}
				}
				else if (state == 7) {
					//注销
					EfunEventMgr.roleEvent(activity, false);
					if(memberCenterCallback != null) {
						memberCenterCallback.onProcessFinished(2, null);
					}
				}else{
					if(memberCenterCallback != null) {
						memberCenterCallback.onProcessFinished(10, null);
					}
				}

			}
		};

		// Only the exact resource value "NO" opens the user center; any other value, including a
		// missing one, opens the social view with the same role fields and callback.
		if ("NO".equals(EfunResourceUtil.findStringByName(activity, "EFUN_VIOLATION"))) {
			EfunManager.init(activity).efunUserCenter(activity,uiCallback,efunMemberCenterCallBack.getRoleId(),efunMemberCenterCallBack.getRoleName(),efunMemberCenterCallBack.getServerCode(),efunMemberCenterCallBack.getVipLevel());
		}else{
			EfunManager.init(activity).efunOpenSocial(activity,efunMemberCenterCallBack.getRoleId(),efunMemberCenterCallBack.getRoleName(),efunMemberCenterCallBack.getServerCode(),efunMemberCenterCallBack.getVipLevel(),uiCallback);

		}
	}

	@Override
	public void systemSetting(Activity activity,
			EfunSettingEntity efunSettingEntity) {

	}

	@Override
	public void logout(Activity activity, EfunLogoutEntity entity) {

		// Only state 7 is acted on: the role event fires first, then afterLogout runs if the
		// entity and its callback exist. Other states are ignored.
		EfunManager.init(activity).efunLoginOut(activity, new KrUiCallback() {
			@Override
			public void onCallback(Activity activity, int state, Object data) {
				//登出
				if(state == 7 ){
					EfunEventMgr.roleEvent(activity, false);
					if(entity != null&& entity.getEfunLogoutCallBack() != null){
						entity.getEfunLogoutCallBack().afterLogout();
					}
				}

			}
		});
	}

	@Override
	public void bind(Activity activity, EfunBindEntity efunBindEntity) {
		// Only BIND_PHONE is handled. When the binding page reports state 8, the bind callback
		// receives code 3; other states are ignored.
		if(EfunBindEntity.EfunBindingType.BIND_PHONE == efunBindEntity.getBindingType()){
			EfunManager.init(activity).efunStartBindPhoneNumberActivityWebView(activity,efunBindEntity.getServerCode()
					,efunBindEntity.getRoleId(),true,new KrUiCallback() {
						@Override
						public void onCallback(Activity activity, int state, Object data) {
							if (state == 8) {
								//手机绑定关闭界面
								if(efunBindEntity != null && efunBindEntity.getEfunBindCallback() != null){
									efunBindEntity.getEfunBindCallback().onBindResult(3, "");
								}
							}
						}
					});
		}
	}

	@Override
	public void login(Activity activity, EfunLoginEntity entity) {
		// The auto-login flag comes from EfunConfigUtil, and a new KrEventListener is built for
		// this activity on each call.
		EfunManager.init(activity).efunBaseLogin(
				entity.getEfunLoginCallback(),
				EfunConfigUtil.isAutoLogin(activity),
				new KrEventListener(activity));
	}

	@Override
	public void bindPhone(Activity activity, EfunBindEntity efunBindEntity) {
		// Same flow as bind: BIND_PHONE opens the binding page with the server code and role id,
		// and state 8 is reported as 3.
		if(EfunBindEntity.EfunBindingType.BIND_PHONE == efunBindEntity.getBindingType()){
			EfunManager.init(activity).efunStartBindPhoneNumberActivityWebView(activity,efunBindEntity.getServerCode()
					,efunBindEntity.getRoleId(),true,new KrUiCallback() {
						@Override
						public void onCallback(Activity activity, int state, Object data) {
							if (state == 8) {
								//手机绑定关闭界面
								if(efunBindEntity != null && efunBindEntity.getEfunBindCallback() != null){
									efunBindEntity.getEfunBindCallback().onBindResult(3, "");
								}
							}
						}
					});
		}
	}

	@Override
	public void generateThirdAlias(Activity activity) {
		
	}

	@Override
	public void unBindAccount(Activity activity, EfunUnbindAccountEntity entity) {
		
	}
}
