/*
 * Routes a Taiwan-region product's login-feature calls to the EfunTwuiEntrance UI layer and two
 * platform managers, and turns their asynchronous results into the caller's callbacks. Login,
 * logout and the member center open entrance screens. Logout and the member center's first
 * listener send a role event with false before they notify the caller. bindPhone and bind share
 * the same two phone branches: one opens the personal page when the integrate_platform string
 * resource is "Y", the other asks EfunCheckBindPhone for the binding state. bind adds a third
 * branch that reads member info. Bind results reach EfunBindCallback as 1 for a bound state, 2 for
 * unbound or failed, and 3 when the personal page closes.
 */
package com.talnora.interfaces.feature.login.impl;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.login.IEfunLogin;
import com.talnora.interfaces.feature.track.util.EfunEventMgr;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.os.sdk.phone.EfunCheckBindPhone;
import com.talnora.os.sdk.phone.OnEfunBindPhoneStateCallback;
import com.talnora.platform.login.comm.callback.EfunLogoutListener;
import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.callback.EfunMemberCenterCallback;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;
import com.talnora.tc.entrance.EfunTwuiEntrance;
import com.efuntw.platform.entrance.PlatformManager;
import com.efuntw.platform.entrance.impl.OnEfunPageCloseCallBack;
import com.msdk.twplatform.manager.bean.MemberInfo;
import com.msdk.twplatform.modules.person.PersonalInfoUtil;

/**
 * Reuses EfunBaseProduct's onActivityResult, while restartGame, unBindAccount,
 * efunMessageReadState, efunCommunity, systemSetting and generateThirdAlias have empty bodies, so
 * calling them has no effect here.
 */
public class EfunLoginTW extends EfunBaseProduct implements IEfunLogin {

    @Override
    public void login(Activity activity, EfunLoginEntity entity) {
        // The caller's callback is passed straight through, so login results get no role event or
        // wrapping here, and entity must be non-null because getEfunLoginCallback is called on it.
        EfunTwuiEntrance.login(activity, entity.getEfunLoginCallback());
    }

    @Override
    public void logout(final Activity activity, EfunLogoutEntity entity) {
        EfunTwuiEntrance.logout(activity, new EfunLogoutListener() {
            @Override
            public void afterLogout() {
                // The role event is sent before the null checks, so tracking is updated even when
                // entity or its callback is null.
                EfunEventMgr.roleEvent(activity, false);

                // entity is checked only inside the listener, so a null entity still starts the
                // logout and only skips the notification.
                if (entity != null && entity.getEfunLogoutCallBack() != null) {
                    entity.getEfunLogoutCallBack().afterLogout();
                }
            }
        });
    }

    @Override
    public void bindPhone(Activity activity, EfunBindEntity entity) {
        // entity is dereferenced without a check and would throw before any branch. A null
        // callback is allowed and is only logged.
        EfunBindCallback callback = entity.getEfunBindCallback();
        if (entity.getBindingType() == EfunBindEntity.EfunBindingType.BIND_PHONE) {
            if (callback == null) {
                // Logs and carries on, because every later use of callback is guarded. The page
                // still opens, but no result is reported.
                EfunLogUtil.logE("efun", "绑定手机功能传入的EfunBindCallbackk参数为空!!!");
            }
            // The value is upper-cased, so "y" also enables the personal page. Any other value
            // makes BIND_PHONE do nothing and report nothing.
            if ("Y".equals(EfunResourceUtil.findStringByName(activity, "integrate_platform").toUpperCase())) {
                PlatformManager.getInstance().startPersionPage(activity, new OnEfunPageCloseCallBack() {
                    @Override
                    public void callBack() {

                        if (callback != null) {
                            // Code 3 is sent whenever the personal page closes, whatever the user
                            // did there, and always with an empty message.
                            callback.onBindResult(3, "");
                        }
                    }
                });
            }
        } else if (entity.getBindingType() == EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE) {
            if (callback == null) {
                EfunLogUtil.logE("efun", "绑定手机功能传入的EfunBindCallbackk参数为空!!!");
            }
            // The binding state for entity's user id arrives asynchronously through stateCallback.
            EfunCheckBindPhone.checkBainPhone(activity, entity.getUserId(), new OnEfunBindPhoneStateCallback() {
                @Override
                public void stateCallback(String bindPhoneState) {
                    // Only the exact string "ALRESDY_BIND" gives 1. Any other state, including
                    // null, gives 2. Binding types other than the two handled produce no callback
                    // at all.
                    if ("ALRESDY_BIND".equals(bindPhoneState)) {
                        if (callback != null) {
                            callback.onBindResult(1, "");
                        }
                    } else {
                        if (callback != null) {
                            callback.onBindResult(2, "");
                        }
                    }

                }
            });
        }
    }

    @Override
    public void restartGame(Activity activity, EfunLoginEntity entity) {
    }

    @Override
    public void unBindAccount(Activity activity, EfunUnbindAccountEntity entity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent date) {
        // Delegates to the base class unchanged.
        super.onActivityResult(activity, requestCode, resultCode, date);
    }

    @Override
    public void efunMemberCenter(final Activity activity, EfunMemberCenterEntity entity) {
        // Read once and held final, so both listeners below report to the same callback, each with
        // its own null guard.
        final EfunMemberCenterCallback memberCenterCallback = entity.getMemberCenterCallback();
        // The first listener sends the role event and then code 2, and the second sends only code
        // 5. Which screen action fires each one is decided inside EfunTwuiEntrance.
        EfunTwuiEntrance.startAccountManager(activity, new EfunLogoutListener() {
            @Override
            public void afterLogout() {
                EfunEventMgr.roleEvent(activity, false);
                if (memberCenterCallback != null) {
                    memberCenterCallback.onProcessFinished(2, null);
                }
            }
        }, new EfunLogoutListener() {
            @Override
            public void afterLogout() {
                if (memberCenterCallback != null) {
                    memberCenterCallback.onProcessFinished(5, null);
                }
            }
        });
    }

    @Override
    public void efunMessageReadState(Activity activity, MemberCenterListener listener) {
    }

    @Override
    public void efunCommunity(Activity activity, EfunSocialEntity entity) {
    }

    @Override
    public void systemSetting(Activity activity, EfunSettingEntity entity) {
    }
    @Override
    public void generateThirdAlias(Activity activity) {
    }

    @Override
    public void bind(Activity activity, EfunBindEntity entity) {

        // The two phone branches repeat bindPhone line for line, so a change to either one has to
        // be made in both methods to keep them the same.
        EfunBindCallback callback = entity.getEfunBindCallback();
        if (entity.getBindingType() == EfunBindEntity.EfunBindingType.BIND_PHONE) {
            if (callback == null) {
                EfunLogUtil.logE("efun", "绑定手机功能传入的EfunBindCallbackk参数为空!!!");
            }
            if ("Y".equals(EfunResourceUtil.findStringByName(activity, "integrate_platform").toUpperCase())) {
                PlatformManager.getInstance().startPersionPage(activity, new OnEfunPageCloseCallBack() {
                    @Override
                    public void callBack() {
                        if (callback != null) {
                            callback.onBindResult(3, "");
                        }
                    }
                });
            }
        } else if (entity.getBindingType() == EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE) {
            if (callback == null) {
                EfunLogUtil.logE("efun", "绑定手机功能传入的EfunBindCallbackk参数为空!!!");
            }
            EfunCheckBindPhone.checkBainPhone(activity, entity.getUserId(), new OnEfunBindPhoneStateCallback() {
                @Override
                public void stateCallback(String bindPhoneState) {
                    if ("ALRESDY_BIND".equals(bindPhoneState)) {
                        if (callback != null) {
                            callback.onBindResult(1, "");
                        }
                    } else {
                        if (callback != null) {
                            callback.onBindResult(2, "");
                        }
                    }
                }
            });
        } else if (entity.getBindingType() == EfunBindEntity.EfunBindingType.CHECK_EFUN_BINDING_STATE) {
            // The call is fully qualified because the imported PlatformManager comes from a
            // different package. The lookup combines the login type, sign and time stamp that
            // EfunTwuiEntrance holds for the activity with entity's user, role and server.
            com.msdk.twplatform.entrance.PlatformManager.getInstance().getUserMemberInfo(activity, entity.getUserId(), EfunTwuiEntrance.getLoginType(activity),
                    entity.getRoleId(), entity.getServerCode(), EfunTwuiEntrance.getLoginSign(activity), EfunTwuiEntrance.getLoginTimeStamp(activity), new PersonalInfoUtil.Callback() {
                        @Override
                        public void onSuccess(MemberInfo.ResultBean.UserInfoBean bean) {
                            // A null bean or a null callback ends here and sends no result.
                            if (bean != null && callback != null) {
                                MemberInfo.ResultBean.UserInfoBean.StatusInfoBean statusInfo = bean.getStatusInfo();
                                // A true flag gives 1 and a false flag gives 2, matching the codes
                                // of the phone-state branch.
                                if (statusInfo.isIsBindEfunAccount()) {
                                    callback.onBindResult(1, "");
                                } else {
                                    callback.onBindResult(2, "");
                                }
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            if (callback != null) {
                                // A failure reuses code 2, the same code as unbound, but passes
                                // the failure message instead of an empty string.
                                callback.onBindResult(2, message);
                            }
                        }
                    });
        }
    }
}
