/*
 * Base class for the Firebase push handlers: subclasses implement loginIn, loginOut and
 * changeLanguage and call on shared helpers. These helpers subscribe and unsubscribe Firebase
 * Messaging topics, read and write string values in a named SharedPreferences file, map the SDK
 * language, check for a token, and build the list of server URLs to try for a request.
 */
package com.talnora.google.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.google.EfunFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 方法的公共父类
 */
public abstract class EfunFirebaseTemplate {

    /**
     * sub topicName的业务
     */
    protected void subTopic(String topicName) {
        // An empty or null topic name is ignored, so no subscribe call and no log line happen.
        if (!TextUtils.isEmpty(topicName)) {
            EfunLogUtil.logI("sub topicName:" + topicName);
            FirebaseMessaging.getInstance().subscribeToTopic(topicName);
        }
    }

    /**
     * unSub topicName的业务
     */
    protected void unSubTopic(String topicName) {
        if (!TextUtils.isEmpty(topicName)) {
            EfunLogUtil.logI("unSub topicName:" + topicName);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
        }
    }

    /**
     * 本地化存
     */
    protected void saveLocalCache(Context context, String sharedPreference, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is saved before the method returns.
        editor.commit();
    }

    /**
     * 本地化清
     */
    protected void removeLocalCacheByKey(Context context, String sharedPreference, String key) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 本地化清
     */
    protected void removeLocalCache(Context context, String sharedPreference) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the named file, not only keys written through this class.
        editor.clear();
        editor.commit();
    }

    /**
     * 取值
     */
    protected String getLocalCacheByKey(Context context, String sharedPreference, String key) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreference, Context.MODE_PRIVATE);
        // A missing key yields TYPE_DEFAULT's value instead of null, matching the value defined in
        // EfunSharespaceValueEnum.
        return sp.getString(key, EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType());
    }

    /**
     * 取值
     */
    protected Map<String, ?> getLocalCacheMap(Context context, String sharedPreference) {
        SharedPreferences sp = context.getSharedPreferences(sharedPreference, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * lag
     */
    protected String getLocalLanguage(Context context) {
        return EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context);
    }

    /**
     * hasToken
     */
    protected boolean hasToken(Context context) {
        return EfunFirebaseMessagingService.hasToken(context);
    }

    /**
     * 获取请求的地址源,多个的话按优先级排列
     */
    protected List<String> getRequestUrl(Context context, String urlAddress) {
        // Gives the preferred URL first and the spare second when both dynamic values are set.
        // Otherwise it gives at most one URL, built from the ADDRESS resource, so the list may be
        // empty.
        List<String> resultUrlList = new ArrayList<>();
        String preferredUrl = EfunDynamicUrl.getDynamicUrl(context, "efunDistributePreferredUrl");//首选域名
        String spareUrl = EfunDynamicUrl.getDynamicUrl(context, "efunDistributeSpareUrl");//备用域名
        // Both values must be non-empty; if either is missing, neither is used. Each host gets
        // "firebase/" plus urlAddress, with a slash inserted only when the host lacks a trailing
        // one. A host ending in "/" and one without it both end up with a single slash before
        // firebase.
        if (preferredUrl != null && preferredUrl.length() > 0
                && spareUrl != null && spareUrl.length() > 0) {//如果有首选域名和备用域名就用首选域名和备用域名
            // 首选域名
            resultUrlList.add(preferredUrl + (preferredUrl.endsWith("/") ?
                    ("firebase/" + urlAddress)
                    : ("/firebase/" + urlAddress)));
            // 备用域名
            resultUrlList.add(spareUrl + (spareUrl.endsWith("/") ?
                    ("firebase/" + urlAddress)
                    : ("/firebase/" + urlAddress)));
        } else {
            // firebase域名
            String address = EfunHttpInterfaceEnum.ADDRESS.getAddress(context);
            // getAddress always ends in "/", so a bare "/" means no address is configured, and
            // nothing is added.
            if (!address.equals("/")) {
                // An address that already contains "firebase" anywhere is used as is. Otherwise
                // "firebase/" goes after its trailing slash, before urlAddress.
                address = address.contains("firebase") ? address : address + "firebase/";
                resultUrlList.add(address + urlAddress);
            }
        }
        return resultUrlList;
    }

    /**
     * loginIn
     */
    public abstract void loginIn(Context context, EfunFirebaseBean bean);

    /**
     * loginOut
     */
    public abstract void loginOut(Context context, EfunFirebaseBean bean);

    /**
     * changeLanguage
     */
    public abstract void changeLanguage(Context context, EfunFirebaseBean bean);
}
