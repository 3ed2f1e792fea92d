/*
 * Sends the login, third-party login and registration requests and hands each parsed EfunLoginBean
 * or failure message back to the caller. Each public request method builds one POST with the
 * EfunHttpRequest builder and sets postJson(false) and digitalSignature(true). The builder gets a
 * preferred domain and a spare domain from the two resolver methods, plus a relative path from
 * Constants.url. It then adds the caller's fields and the device and app identifiers read from the
 * Context at call time, a timestamp and the pubSign value. No state is kept between calls, so
 * every request re-reads the domains and identifiers.
 */
package com.talnora.service.login;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.http.EfunHttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.tools.GoogleAdUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.platform.login.comm.jnibridge.JCC;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.service.Constants;

/**
 * 登录操作
 */

public class LoginService {

    /**
     * 登录
     */
    public static void login(final Context context, String username, String password, String email, String advertiser, String partner, String phone, final EfunHttpRequestCallback<EfunLoginBean> callback) {
        // Passes the password through EfunStringUtil.toMd5 before it is added, and sends the same
        // device, app, timestamp and pubSign fields as thirdLogin and register. The timestamp is
        // System.currentTimeMillis() concatenated with an empty string, which gives a decimal
        // count of milliseconds, not seconds.
        new EfunHttpRequest
                .Builder()
                .url(getLoginPreferredDomain(context), getLoginSpareDomain(context), Constants.url.login)
                .header(Constants.header.accept_language, EfunResConfiguration.getSDKLanguage(context))
                .param(Constants.params.username, username)
                .param(Constants.params.password, EfunStringUtil.toMd5(password, false))
                .param(Constants.params.email, email)
                .param(Constants.params.advertiser, advertiser)//母渠道 type
                .param(Constants.params.partner, partner)//子渠道
                .param(Constants.params.platform, Constants.platform_android)
                .param(Constants.params.phone, phone)
                .param(Constants.params.gameCode, EfunResConfiguration.getGameCode(context))
                .param(Constants.params.imei, EfunLocalUtil.getLocalImeiAddress(context))
                .param(Constants.params.deviceType, EfunLocalUtil.getDeviceType())
                .param(Constants.params.systemVersion, EfunLocalUtil.getOsVersion())
                .param(Constants.params.eid, EfunLocalUtil.getEfunUUid(context))
                .param(Constants.params.mac, EfunLocalUtil.getLocalMacAddress(context))
                .param(Constants.params.androidId, EfunLocalUtil.getLocalAndroidId(context))
                .param(Constants.params.advertiserId, GoogleAdUtil.getAdvertisingId(context))
                .param(Constants.params.appPlatform, EfunResConfiguration.getAppPlatform(context))
                .param(Constants.params.packageName, context.getPackageName())
                .param(Constants.params.versionCode, EfunLoginHelper.getVersionCode(context))
                .param(Constants.params.timestamp, System.currentTimeMillis() + "")
                .param(Constants.params.pubSign, JCC.getCert(context))
                .postJson(false)
                .requestType(EfunHttpRequest.RequestType.post)
                .digitalSignature(true)
                .callback(EfunLoginBean.class, new EfunHttpRequestCallback<EfunLoginBean>() {
                    // The anonymous wrapper forwards the parsed bean or the failure message
                    // unchanged; its only added behaviour is tolerating a null caller callback.
                    @Override
                    public void onSuccess(EfunLoginBean result) {
                        // With a null callback the successful result is dropped, not dereferenced,
                        // so callers may fire and forget.
                        if (null != callback) callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failures follow the same rule: with no callback the message is discarded
                        // and no exception is thrown here.
                        if (null != callback) callback.onFailed(message);
                    }
                }).build().execute();
    }

    /**
     * 第三方登录
     */
    public static void thirdLogin(final Context context, String thirdPlate, String thirdId, String unionId, String
            apps, String advertiser, String partner, final EfunHttpRequestCallback<EfunLoginBean> callback) {
        // Sends the same device, app, timestamp and pubSign fields as login, and posts to the
        // third_login path. The account is identified by thirdPlate, thirdId, unionId and apps,
        // not by username, password, email and phone, so no password hashing takes place.
        new EfunHttpRequest
                .Builder()
                .url(getLoginPreferredDomain(context), getLoginSpareDomain(context), Constants.url.third_login)
                .header(Constants.header.accept_language, EfunResConfiguration.getSDKLanguage(context))
                .param(Constants.params.thirdPlate, thirdPlate)
                .param(Constants.params.thirdId, thirdId)
                .param(Constants.params.unionId, unionId)
                .param(Constants.params.apps, apps)
                .param(Constants.params.advertiser, advertiser)//母渠道 type
                .param(Constants.params.partner, partner)//子渠道
                .param(Constants.params.platform, Constants.platform_android)
                .param(Constants.params.gameCode, EfunResConfiguration.getGameCode(context))
                .param(Constants.params.imei, EfunLocalUtil.getLocalImeiAddress(context))
                .param(Constants.params.deviceType, EfunLocalUtil.getDeviceType())
                .param(Constants.params.systemVersion, EfunLocalUtil.getOsVersion())
                .param(Constants.params.eid, EfunLocalUtil.getEfunUUid(context))
                .param(Constants.params.mac, EfunLocalUtil.getLocalMacAddress(context))
                .param(Constants.params.androidId, EfunLocalUtil.getLocalAndroidId(context))
                .param(Constants.params.advertiserId, GoogleAdUtil.getAdvertisingId(context))
                .param(Constants.params.appPlatform, EfunResConfiguration.getAppPlatform(context))
                .param(Constants.params.packageName, context.getPackageName())
                .param(Constants.params.versionCode, EfunLoginHelper.getVersionCode(context))
                .param(Constants.params.timestamp, System.currentTimeMillis() + "")
                .param(Constants.params.pubSign, JCC.getCert(context))
                .postJson(false)
                .requestType(EfunHttpRequest.RequestType.post)
                .digitalSignature(true)
                .callback(EfunLoginBean.class, new EfunHttpRequestCallback<EfunLoginBean>() {
                    // Same null-tolerant forwarding as in login; the three wrappers are identical
                    // and should change together if the callback contract changes.
                    @Override
                    public void onSuccess(EfunLoginBean result) {
                        if (null != callback) callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (null != callback) callback.onFailed(message);
                    }
                }).build().execute();
    }

    /**
     * 注册
     */
    public static void register(final Context context, String username, String passwd, String email, String advertiser, String partner, String phone, String verifyCode, String picVcode, final EfunHttpRequestCallback<EfunLoginBean> callback) {
        // Adds the verifyCode and picVcode supplied by the caller. It also adds parentGameCode,
        // which comes from getGameShortName, not getGameCode; gameCode is still sent separately.
        // The password goes through the same toMd5 call with the same flag as in login, so both
        // methods send the same value for the same password.
        new EfunHttpRequest
                .Builder()
                .url(getLoginPreferredDomain(context), getLoginSpareDomain(context), Constants.url.register)
                .header(Constants.header.accept_language, EfunResConfiguration.getSDKLanguage(context))
                .param(Constants.params.username, username)
                .param(Constants.params.password, EfunStringUtil.toMd5(passwd, false))
                .param(Constants.params.email, email)
                .param(Constants.params.advertiser, advertiser)//母渠道 type
                .param(Constants.params.partner, partner)//子渠道
                .param(Constants.params.parentGameCode, EfunResConfiguration.getGameShortName(context))
                .param(Constants.params.platform, Constants.platform_android)
                .param(Constants.params.phone, phone)
                .param(Constants.params.verifyCode, verifyCode)
                .param(Constants.params.picVcode, picVcode)
                .param(Constants.params.gameCode, EfunResConfiguration.getGameCode(context))
                .param(Constants.params.imei, EfunLocalUtil.getLocalImeiAddress(context))
                .param(Constants.params.deviceType, EfunLocalUtil.getDeviceType())
                .param(Constants.params.systemVersion, EfunLocalUtil.getOsVersion())
                .param(Constants.params.eid, EfunLocalUtil.getEfunUUid(context))
                .param(Constants.params.mac, EfunLocalUtil.getLocalMacAddress(context))
                .param(Constants.params.androidId, EfunLocalUtil.getLocalAndroidId(context))
                .param(Constants.params.advertiserId, GoogleAdUtil.getAdvertisingId(context))
                .param(Constants.params.appPlatform, EfunResConfiguration.getAppPlatform(context))
                .param(Constants.params.packageName, context.getPackageName())
                .param(Constants.params.versionCode, EfunLoginHelper.getVersionCode(context))
                .param(Constants.params.timestamp, System.currentTimeMillis() + "")
                .param(Constants.params.pubSign, JCC.getCert(context))
                .postJson(false)
                .requestType(EfunHttpRequest.RequestType.post)
                .digitalSignature(true)
                .callback(EfunLoginBean.class, new EfunHttpRequestCallback<EfunLoginBean>() {
                    // Forwards the outcome unchanged and skips the call when callback is null, as
                    // in the other two requests.
                    @Override
                    public void onSuccess(EfunLoginBean result) {
                        if (null != callback) callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (null != callback) callback.onFailed(message);
                    }
                }).build().execute();
    }

    /**
     * 获取正常登陆接口
     */
    public static String getLoginPreferredDomain(Context paramContext) {
        // Starts empty so that the isEmpty check below triggers the fallback whenever the dynamic
        // source yields nothing.
        String level1Url = "";
        // The dynamic URL bean is tried first; if getUrlBean returns null, level1Url stays empty
        // and the packaged configuration is used instead.
        if (null != EfunDynamicUrl.getUrlBean(paramContext)) {
            level1Url = EfunDynamicUrl.getUrlBean(paramContext).getEfunLoginPreferredUrl();
        }
        // TextUtils.isEmpty is true for both null and "", so a bean that exists but has no
        // preferred URL also falls back. For example, if the bean is present and
        // getEfunLoginPreferredUrl() returns null, the method returns
        // EfunResConfiguration.getLoginPreferredUrl(paramContext).
        if (TextUtils.isEmpty(level1Url)) {
            level1Url = EfunResConfiguration.getLoginPreferredUrl(paramContext);
        }
        return level1Url;
    }

    /**
     * 获取备用登陆接口
     */
    public static String getLoginSpareDomain(Context paramContext) {
        // Mirrors getLoginPreferredDomain but reads the spare URL, so the two domains are resolved
        // independently of each other.
        String level2Url = "";
        if (null != EfunDynamicUrl.getUrlBean(paramContext)) {
            level2Url = EfunDynamicUrl.getUrlBean(paramContext).getEfunLoginSpareUrl();
        }
        // A missing bean, or a null or empty spare URL from it, falls back to
        // EfunResConfiguration.getLoginSpareUrl. The dynamic spare URL can therefore be used while
        // the preferred URL comes from the configuration, or the other way round.
        if (TextUtils.isEmpty(level2Url)) {
            level2Url = EfunResConfiguration.getLoginSpareUrl(paramContext);
        }
        return level2Url;
    }
}
