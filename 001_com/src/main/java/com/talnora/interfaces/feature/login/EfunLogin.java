/*
 * Routes the game's account calls (login, logout, binding, member center, settings and similar) to
 * an IEfunLogin implementation supplied by EfunLoginFactory, held in one shared field. Most public
 * methods first file a DetailModel diagnostic through LogUtil.report when test mode is on, then
 * refuse to run off the main thread by calling showMsg and returning. Some methods create a fresh
 * delegate from the factory on each call, while others reuse whatever delegate an earlier call
 * left behind. The order of calls therefore matters: onCreate or login must run before methods
 * that only read the field. Login also wraps the game's callback so the result is cached before
 * the game sees it.
 */
package com.talnora.interfaces.feature.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.os.sdk.callback.MemberCenterListener;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunSocialEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录注册模块
 *
 */

public class EfunLogin extends EfunBaseDelegate implements IEfunLogin {

    /**
     * Delegate shared by every method; it is replaced by onCreate, login, logout, systemSetting,
     * restartGame, bind and bindPhone, and only read by the rest, so those later calls act on
     * whichever implementation was created most recently.
     */
    private IEfunLogin mEfunLogin;

    @Override
    public void init(Activity activity) {

         // Selects the platform initialiser by market code; only "JP" and "AE" match, so any other
         // code leaves the platform uninitialised without raising an error.
         switch(EfunConfigUtil.getMarketCodeConfig(activity)){
             case "JP":
                 com.talnora.os.jp.entrance.login.EfunLoginPlatform.init(activity);
                 break;
             case "AE":
                 // The AE platform is given both a preferred and a spare dynamic URL from
                 // EfunResConfiguration, whereas the JP platform takes only the activity.
                 com.talnora.os.login.entrance.EfunLoginPlatform.getInstance().init(activity, EfunResConfiguration.getDynamicPreferredUrl(activity), EfunResConfiguration.getDynamicSpareUrl(activity));
                 break;
         }
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {

        // Off the main thread, showMsg is called and the method returns before the factory runs,
        // so mEfunLogin keeps its previous value, which may still be null.
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

         // Builds the delegate from an entity created with a null argument, because no login
         // parameters exist yet at creation time.
         mEfunLogin = EfunLoginFactory.getInstance().create(activity, new EfunLoginEntity(null));

         mEfunLogin.onCreate(activity, bundle);
    }

    @Override
    public void login(final Activity activity, EfunLoginEntity entity) {
        // In test mode, checks run in a fixed order: thread and activity, then entity, then
        // callback. The first failure sets the result to ERROR; if all pass, the result is
        // UNKNOWN. The report is purely diagnostic and never stops the call below.
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("ACCOUNT_LOGIN");
            detailModel.setDescription("账号登入");
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("账号登入接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else if (null == entity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("账号登入接口参数集合EfunLoginEntity应不为空，否则游戏无法正常获取登录成功的用户信息");
            } else if (null == entity.getEfunLoginCallback()) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("账号登入接口回调应不为空，否则游戏无法正常获取登录成功的用户信息");
                detailModel.setRemarkJson(entity.toString());
            } else {
                detailModel.setResult("UNKNOWN");
                detailModel.setRemarkJson(entity.toString());
            }
            LogUtil.report(detailModel);

        }

        // The thread check is repeated here because the test-mode block above only reports the
        // problem; this one actually blocks the login.
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

         // Wrap the game's callback so the login response is cached before the game is notified
         if (null != entity.getEfunLoginCallback()) {
            // Captures the game's listener in a final local before it is replaced, so the wrapper
            // forwards to the original instead of calling itself.
            final OnEfunLoginListener onEfunLoginListener = entity.getEfunLoginCallback();
            entity.setEfunLoginCallback(new OnEfunLoginListener() {
                @Override
                public void onFinishLoginProcess(LoginParameters loginParameters) {
                    try {

                        // Collects the five LoginParameters fields under fixed keys. For example,
                        // code, message, sign, timestamp and userid become one JSON object.
                        // Despite its name, endTime holds that JSON text, not a time.
                        Map<String, Object> map = new HashMap<String, Object>(16);
                        map.put("code", loginParameters.getCode());
                        map.put("message", loginParameters.getMessage());
                        map.put("sign", loginParameters.getSign());
                        map.put("timestamp", loginParameters.getTimestamp());
                        map.put("userid", loginParameters.getUserId());

                        String endTime = new Gson().toJson(map);

                        // The application context is used for storage rather than the activity.
                        // Any exception while building or saving is caught and printed, so a
                        // failed cache write never keeps the game's listener from being notified.
                        EfunLoginHelper.saveLoginReponse(activity.getApplicationContext(), endTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (onEfunLoginListener != null) {
                        onEfunLoginListener.onFinishLoginProcess(loginParameters);
                    }
                }
            });
        }

         // The entity passed to the factory is the same object whose callback was just replaced,
         // so the created delegate reports through the caching wrapper.
         mEfunLogin = EfunLoginFactory.getInstance().create(activity, entity);

         mEfunLogin.login(activity, entity);
    }

    @Override
    public void logout(Activity activity, EfunLogoutEntity entity) {
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("ACCOUNT_LOGOUT");
            detailModel.setDescription("账号登出");
            // Same check order as login, but a missing entity or missing logout callback is
            // reported only as WARN, since logout can proceed without them.
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("账号登出接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else if (null == entity) {
                detailModel.setResult("WARN");
                detailModel.setResultInfo("账号登出接口参数集合EfunLogoutEntity为空，可能影响登出后的处理逻辑");
            } else if (null == entity.getEfunLogoutCallBack()) {
                detailModel.setResult("WARN");
                detailModel.setResultInfo("账号登出接口回调为空，若有在SDK登出后才能进行的操作则需存在此回调");
                detailModel.setRemarkJson(entity.toString());
            } else {
                detailModel.setResult("UNKNOWN");
                detailModel.setRemarkJson(entity.toString());
            }
            LogUtil.report(detailModel);

        }

        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // Logout builds a new delegate from its own entity, replacing any delegate created at
        // login time.
        mEfunLogin = EfunLoginFactory.getInstance().create(activity, entity);

        mEfunLogin.logout(activity, entity);
    }

    @Override
    public void systemSetting(Activity activity, EfunSettingEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // Uses the factory overload that takes only the activity; the EfunSettingEntity goes to
        // the delegate call, not to the factory.
        mEfunLogin = EfunLoginFactory.getInstance().create(activity);

        mEfunLogin.systemSetting(activity, entity);
    }

    @Override
    public void restartGame(Activity activity, EfunLoginEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // Like systemSetting, this creates a delegate without an entity, even though an
        // EfunLoginEntity is passed in, and hands the entity to restartGame only.
        mEfunLogin = EfunLoginFactory.getInstance().create(activity);

        mEfunLogin.restartGame(activity, entity);
    }

    @Override
    public void generateThirdAlias(Activity activity) {
        // The diagnostic checks only thread and activity, because this method takes no other
        // parameters to validate.
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("JP_CREATE_INHERIT_CODE");
            detailModel.setDescription("生成继承码");
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("生成继承码接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else {
                detailModel.setResult("UNKNOWN");
            }
            LogUtil.report(detailModel);

        }

        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // No delegate is created here; this relies on onCreate, login or another creating method
        // having run first.
        mEfunLogin.generateThirdAlias(activity);
    }

    @Override
    public void unBindAccount(Activity activity, EfunUnbindAccountEntity entity) {
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("JP_DELETE_ACCOUNT");
            detailModel.setDescription("删除账号");
            // A missing entity or callback is only a WARN, because deleting the account can still
            // proceed without a callback.
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("删除账号接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else if (null == entity) {
                detailModel.setResult("WARN");
                detailModel.setResultInfo("删除账号接口参数集合EfunUnbindAccountEntity为空，若需要在SDK删除账号再进行处理操作的逻辑，则必须有此参数集");
            } else if (null == entity.getOnUnbindAccountCallback()) {
                detailModel.setResult("WARN");
                detailModel.setResultInfo("删除账号接口回调为空，若需要在SDK删除账号再进行处理操作的逻辑，则必须有此回调");
                detailModel.setRemarkJson(entity.toString());
            } else {
                detailModel.setResult("UNKNOWN");
                detailModel.setRemarkJson(entity.toString());
            }
            LogUtil.report(detailModel);

        }

        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // If no delegate has been created yet, the call is dropped without any message to the
        // game.
        if(null != mEfunLogin) {
            mEfunLogin.unBindAccount(activity, entity);
        }
    }

    @Override
    public void efunMemberCenter(Activity activity, EfunMemberCenterEntity entity) {
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("MEMBER_CENTER");
            detailModel.setDescription("个人中心");
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("个人中心接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else if (null == entity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("个人中心接口参数集合EfunMemberCenterEntity应不为空，否则影响功能的正常使用");
            } else if (TextUtils.isEmpty(entity.getUserId())) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("个人中心接口参数：用户uid 应不为空，否则影响功能的正常使用");
                detailModel.setRemarkJson(entity.toString());
            } else if (TextUtils.isEmpty(entity.getServerCode()) || TextUtils.isEmpty(entity.getRoleId()) || TextUtils.isEmpty(entity.getRoleLevel()) || TextUtils.isEmpty(entity.getRoleName()) || TextUtils.isEmpty(entity.getVipLevel())) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("个人中心接口角色信息参数应不为空，否则影响功能的正常使用");
                detailModel.setRemarkJson(entity.toString());
            } else {
                detailModel.setResult("UNKNOWN");
                detailModel.setRemarkJson(entity.toString());
            }
            LogUtil.report(detailModel);

        }

        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // Member center reuses the existing delegate rather than creating one, so it acts on the
        // implementation from the last creating call.
        if(null != mEfunLogin) {
            mEfunLogin.efunMemberCenter(activity, entity);
        }
    }

    @Override
    public void efunCommunity(Activity activity, EfunSocialEntity entity) {
        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // No test-mode diagnostic is filed for the community entry point; only the thread check
        // and the delegate null guard apply.
        if(null != mEfunLogin) {
            mEfunLogin.efunCommunity(activity, entity );
        }
    }

    @Override
    public void efunMessageReadState(Activity activity, MemberCenterListener listener) {
        // Validates only the thread, the activity and the listener, since the listener is this
        // method's sole parameter besides the activity.
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("KR_LUCENCY_TRANSFER");
            detailModel.setDescription("透传平台(红点)信息");
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("透传平台(红点)信息接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else if (null == listener) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("透传平台(红点)信息接口回调参数MemberCenterListener应不为空，否则影响接收信息后对UI的刷新或其他操作.");
            } else {
                detailModel.setResult("UNKNOWN");
            }
            LogUtil.report(detailModel);

        }

        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // The listener is passed straight to the delegate; if no delegate exists yet, it is never
        // invoked.
        if(null != mEfunLogin) {
            mEfunLogin.efunMessageReadState(activity, listener);
        }
    }

    @Override
    public void bind(Activity activity, EfunBindEntity entity) {
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("INFO_PHONE_BIND");
            detailModel.setDescription("绑定手机");
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("绑定手机接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else if (null == entity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("绑定手机接口参数集合EfunBindEntity应不为空，否则影响功能的正常使用");
            } else if (null == entity.getBindingType()) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("绑定手机接口参数的绑定类型应不为空，否则影响功能的正常使用为空");
                detailModel.setRemarkJson(entity.toString());
            } else if (null == entity.getEfunBindCallback() || TextUtils.isEmpty(entity.getServerCode()) || TextUtils.isEmpty(entity.getRoleId())) {
                detailModel.setResult("WARN");
                detailModel.setResultInfo("绑定手机接口的角色参数或完成绑定的回调为空，可能影响对绑定及绑定后的操作");
                detailModel.setRemarkJson(entity.toString());
            } else {
                detailModel.setResult("UNKNOWN");
                detailModel.setRemarkJson(entity.toString());
            }
            LogUtil.report(detailModel);

        }

        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // A fresh delegate is created for each bind call, replacing the one used by earlier calls.
        mEfunLogin = EfunLoginFactory.getInstance().create(activity);

        mEfunLogin.bind(activity, entity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // Results are forwarded without a thread check, but only when a delegate exists, so
        // results arriving before onCreate or login are ignored.
        if(null != mEfunLogin) {
            mEfunLogin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void bindPhone(final Activity activity, EfunBindEntity entity) {
        // The same checks and the same report key, INFO_PHONE_BIND, are used as in bind, so
        // reports from the two entry points cannot be told apart by key.
        if (LogUtil.isTestMode()) {

            DetailModel detailModel = new DetailModel();
            detailModel.setKey("INFO_PHONE_BIND");
            detailModel.setDescription("绑定手机");
            if (!isMainThread() || null == activity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("绑定手机接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
            } else if (null == entity) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("绑定手机接口参数集合EfunBindEntity应不为空，否则影响功能的正常使用");
            } else if (null == entity.getBindingType()) {
                detailModel.setResult("ERROR");
                detailModel.setResultInfo("绑定手机接口参数的绑定类型应不为空，否则影响功能的正常使用为空");
                detailModel.setRemarkJson(entity.toString());
            } else if (null == entity.getEfunBindCallback() || TextUtils.isEmpty(entity.getServerCode()) || TextUtils.isEmpty(entity.getRoleId())) {
                detailModel.setResult("WARN");
                detailModel.setResultInfo("绑定手机接口的角色参数或完成绑定的回调为空，可能影响对绑定及绑定后的操作");
                detailModel.setRemarkJson(entity.toString());
            } else {
                detailModel.setResult("UNKNOWN");
                detailModel.setRemarkJson(entity.toString());
            }
            LogUtil.report(detailModel);

        }

        if (!isMainThread()) {
            showMsg(activity);
            return;
        }

        // bindPhone also creates its own delegate before forwarding, and only then calls bindPhone
        // on it.
        mEfunLogin = EfunLoginFactory.getInstance().create(activity);

        mEfunLogin.bindPhone(activity, entity);
    }

    @Override
    public void onResume(Activity activity) {
        // The base delegate's resume handling runs before the login delegate's, and the login
        // delegate is resumed only if one has already been created.
        super.onResume(activity);

        if(null != mEfunLogin) {
            mEfunLogin.onResume(activity);
        }
    }
}
