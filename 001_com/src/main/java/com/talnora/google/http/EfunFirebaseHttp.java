/*
 * Sends push-related reports and queries to the backend, one static method per endpoint, each
 * building a signed GET request through EfunHttpRequest.Builder. Every request gets a preferred
 * base URL and a spare base URL from getPreferredUrl and getSpareUrl, plus a fixed path. It
 * carries the game code and a millisecond timestamp alongside fields taken from a
 * FirebaseHttpEntity. Each response is parsed with Gson into EfunBaseBean: code 1000 or 0000
 * passes the raw response text to the entity's callback when one is set, and any other code goes
 * to onFailed, which only writes the message to the debug log. The callback is invoked only on
 * success.
 */
package com.talnora.google.http;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.callback.EfunHttpRequestCallback;
import com.talnora.core.http.EfunHttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.google.base.EfunBaseBean;
import com.talnora.google.base.EfunFirebaseCallback;
import com.google.gson.Gson;

/**
 * @Package: com.talnora.google.http
 * @ClassName: EfunFirebaseHttp
 * @Description: firebase http
 */

public class EfunFirebaseHttp {

    /**
     * Queries topic messages for the user, sending only user id, timestamp, game code and
     * language; the callback receives the whole JSON text rather than the parsed bean.
     */
    public static void initLogin(Context context, final FirebaseHttpEntity entity) {
        // Both base URLs are handed to the builder together with the relative path; the
        // digitalSignature option is enabled for every request in this class.
        new EfunHttpRequest.Builder()
                .url(getPreferredUrl(context), getSpareUrl(context), "firebase/retrieveTopicMessgae.shtml")
                .param("userId", entity.getUserId())
                .param("timestamp", System.currentTimeMillis() + "")
                .param("gameCode", EfunResConfiguration.getGameCode(context))
                .param("language", entity.getLanguage())
                .digitalSignature(true)
                .requestType(EfunHttpRequest.RequestType.get)
                .context(context)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    // Receives the response body as a String because the callback is registered
                    // with String.class.
                    @Override
                    public void onSuccess(String result) {
                        // Gson maps the JSON body onto EfunBaseBean; only its code and message are
                        // used here.
                        EfunBaseBean baseBean = new Gson().fromJson(result, EfunBaseBean.class);
                        String code = baseBean.getCode();
                        String message = baseBean.getMessage();
                        // Comparing from the literal side means a null code does not throw and
                        // simply takes the failure path.
                        if ("1000".equals(code) || "0000".equals(code)) {
                            //code 为 0000 或 1000 表示成功
                            EfunFirebaseCallback callback = entity.getCallback();
                            // The callback is optional on the entity, so a success with no
                            // callback set ends here.
                            if (null != callback) {
                                callback.success(result);
                            }
                        } else {
                            // A non-success code is routed into this callback's own onFailed, so
                            // backend rejections are handled exactly like errors passed to
                            // onFailed.
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // Logs only; the entity's callback is not called for errors.
                        EfunLogUtil.logD(error);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Fetches the guild setup for a role; it uses the same path as reportGuildState but sends
     * language, role id and server code, with no guild id or action.
     */
    public static void initGuild(Context context, final FirebaseHttpEntity entity) {
        // The timestamp is taken fresh on each call with System.currentTimeMillis and sent as
        // decimal text.
        new EfunHttpRequest.Builder()
                .url(getPreferredUrl(context), getSpareUrl(context), "firebase/userGuild.shtml")
                .param("userId", entity.getUserId())
                .param("timestamp", System.currentTimeMillis() + "")
                .param("gameCode", EfunResConfiguration.getGameCode(context))
                .param("language", entity.getLanguage())
                .param("roleId", entity.getRoleId())
                .param("serverCode", entity.getServerCode())
                .digitalSignature(true)
                .requestType(EfunHttpRequest.RequestType.get)
                .context(context)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EfunBaseBean baseBean = new Gson().fromJson(result, EfunBaseBean.class);
                        String code = baseBean.getCode();
                        String message = baseBean.getMessage();
                        if ("1000".equals(code) || "0000".equals(code)) {
                            //code 为 0000 或 1000 表示成功
                            EfunFirebaseCallback callback = entity.getCallback();
                            if (null != callback) {
                                callback.success(result);
                            }
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        EfunLogUtil.logD(error);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Reports opening or closing guild notices for a role: action is open when
     * entity.getGuildState() is true and close otherwise. EfunGuildImpl sends an empty guildId
     * when the player leaves the guild.
     */
    public static void reportGuildState(Context context, final FirebaseHttpEntity entity) {
        new EfunHttpRequest.Builder()
                .url(getPreferredUrl(context), getSpareUrl(context), "firebase/userGuild.shtml")
                .param("userId", entity.getUserId())
                .param("gameCode", EfunResConfiguration.getGameCode(context))
                .param("roleId", entity.getRoleId())
                .param("serverCode", entity.getServerCode())
                .param("guildId", entity.getGuildId())
                .param("action", entity.getGuildState() ? "open" : "close")
                .param("timestamp", System.currentTimeMillis() + "")
                .digitalSignature(true)
                .requestType(EfunHttpRequest.RequestType.get)
                .context(context)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EfunBaseBean baseBean = new Gson().fromJson(result, EfunBaseBean.class);
                        String code = baseBean.getCode();
                        String message = baseBean.getMessage();
                        // Success here only means the backend accepted the report; EfunGuildImpl
                        // has already changed the local subscriptions before sending it.
                        if ("1000".equals(code) || "0000".equals(code)) {
                            //code 为 0000 或 1000 表示成功
                            EfunFirebaseCallback callback = entity.getCallback();
                            if (null != callback) {
                                callback.success(result);
                            }
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        EfunLogUtil.logD(error);
                    }
                })
                .build()
                .execute();
    }

    /**
     * 上报不同设备的事件
     *
     * @param context
     * @param addFlag 是否添加设备
     * @param entity
     */
    public static void reportDeviceAction(Context context, boolean addFlag, final FirebaseHttpEntity entity) {
        // Registers or removes this device's push token for the user: addFlag true sends action
        // add, false sends remove. Device type and OS version are read from EfunLocalUtil at call
        // time.
        new EfunHttpRequest.Builder()
                .url(getPreferredUrl(context), getSpareUrl(context), "firebase/userIdToken.shtml")
                .param("userId", entity.getUserId())
                .param("timestamp", System.currentTimeMillis() + "")
                .param("gameCode", EfunResConfiguration.getGameCode(context))
                .param("language", entity.getLanguage())
                .param("action", addFlag ? "add" : "remove")
                .param("deviceToken", entity.getToken())
                .param("deviceType", EfunLocalUtil.getDeviceType())
                .param("systemVersion", EfunLocalUtil.getOsVersion())
                .param("deviceName", EfunLocalUtil.getDeviceType())
                .digitalSignature(true)
                .requestType(EfunHttpRequest.RequestType.get)
                .context(context)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EfunBaseBean baseBean = new Gson().fromJson(result, EfunBaseBean.class);
                        String code = baseBean.getCode();
                        String message = baseBean.getMessage();
                        if ("1000".equals(code) || "0000".equals(code)) {
                            //code 为 0000 或 1000 表示成功
                            EfunFirebaseCallback callback = entity.getCallback();
                            if (null != callback) {
                                callback.success(result);
                            }
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        EfunLogUtil.logD(error);
                    }
                })
                .build()
                .execute();
    }

    /**
     * 上送当前的语言
     *
     * @param context
     * @param entity
     */
    public static void lanuageChanged(Context context, final FirebaseHttpEntity entity) {
        // Tells the backend the user's current language; only user id, timestamp, game code and
        // language are sent.
        new EfunHttpRequest.Builder()
                .url(getPreferredUrl(context), getSpareUrl(context), "firebase/updateLanguage.shtml")
                .param("userId", entity.getUserId())
                .param("timestamp", System.currentTimeMillis() + "")
                .param("gameCode", EfunResConfiguration.getGameCode(context))
                .param("language", entity.getLanguage())
                .digitalSignature(true)
                .requestType(EfunHttpRequest.RequestType.get)
                .context(context)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EfunBaseBean baseBean = new Gson().fromJson(result, EfunBaseBean.class);
                        String code = baseBean.getCode();
                        String message = baseBean.getMessage();
                        if ("1000".equals(code) || "0000".equals(code)) {
                            //code 为 0000 或 1000 表示成功
                            EfunFirebaseCallback callback = entity.getCallback();
                            if (null != callback) {
                                callback.success(result);
                            }
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        EfunLogUtil.logD(error);
                    }
                })
                .build()
                .execute();
    }

    /**
     * 上送通知开关给后台
     */
    public static void reportGroupSwitch(Context context, final FirebaseHttpEntity entity) {
        // Reports a notice switch: topiceType is fixed to notice, and the entity's notice state is
        // sent as its String.valueOf text in topiceState.
        new EfunHttpRequest.Builder()
                .url(getPreferredUrl(context), getSpareUrl(context), "firebase/topiceSwitch.shtml")
                .param("userId", entity.getUserId())
                .param("topiceType", "notice")
                .param("gameCode", EfunResConfiguration.getGameCode(context))
                .param("language", entity.getLanguage())
                .param("topiceName", entity.getTopicName())
                .param("topiceState", String.valueOf(entity.getNoticeState()))
                .param("timestamp", System.currentTimeMillis() + "")
                .digitalSignature(true)
                .requestType(EfunHttpRequest.RequestType.get)
                .context(context)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EfunBaseBean baseBean = new Gson().fromJson(result, EfunBaseBean.class);
                        String code = baseBean.getCode();
                        String message = baseBean.getMessage();
                        if ("1000".equals(code) || "0000".equals(code)) {
                            //code 为 0000 或 1000 表示成功
                            EfunFirebaseCallback callback = entity.getCallback();
                            if (null != callback) {
                                callback.success(result);
                            }
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        EfunLogUtil.logD(error);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Shares the topiceSwitch path with reportGroupSwitch but sends topiceType topice and no state
     * field; the two requests differ only in those fields.
     */
    public static void addTopic(Context context, final FirebaseHttpEntity entity) {
        new EfunHttpRequest.Builder()
                .url(getPreferredUrl(context), getSpareUrl(context), "firebase/topiceSwitch.shtml")
                .param("userId", entity.getUserId())
                .param("topiceType", "topice")
                .param("gameCode", EfunResConfiguration.getGameCode(context))
                .param("topiceName", entity.getTopicName())
                .param("language", entity.getLanguage())
                .param("timestamp", System.currentTimeMillis() + "")
                .digitalSignature(true)
                .requestType(EfunHttpRequest.RequestType.get)
                .context(context)
                .callback(String.class, new EfunHttpRequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        EfunBaseBean baseBean = new Gson().fromJson(result, EfunBaseBean.class);
                        String code = baseBean.getCode();
                        String message = baseBean.getMessage();
                        if ("1000".equals(code) || "0000".equals(code)) {
                            //code 为 0000 或 1000 表示成功
                            EfunFirebaseCallback callback = entity.getCallback();
                            if (null != callback) {
                                callback.success(result);
                            }
                        } else {
                            onFailed(message);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        EfunLogUtil.logD(error);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Resolution order: a dynamic URL stored under efunDistributePreferredUrl wins, and when it is
     * null or empty the efunFirebaseUrl string resource is used instead.
     */
    private static String getPreferredUrl(Context context) {
        String url = EfunDynamicUrl.getDynamicUrl(context, "efunDistributePreferredUrl");
        if (TextUtils.isEmpty(url)) {
            url = EfunResourceUtil.findStringByName(context, "efunFirebaseUrl");
            // A trailing firebase segment is cut off, e.g. base/firebase becomes base/; every path
            // passed to url() in this class starts with firebase/.
            if (url.endsWith("firebase")) {
                // lastIndexOf locates the suffix that endsWith found, so only the final occurrence
                // is removed, e.g. a/firebase/firebase becomes a/firebase/.
                int index = url.lastIndexOf("firebase");
                if (index >= 0) {
                    url = url.substring(0, index);
                }
            }
        }
        // The resource value is returned unchanged when it does not end in firebase; a non-empty
        // dynamic value is returned as stored.
        return url;
    }

    /**
     * Same resolution as getPreferredUrl but under efunDistributeSpareUrl, so with no dynamic
     * values both methods return the same base derived from efunFirebaseUrl.
     */
    private static String getSpareUrl(Context context) {
        String url = EfunDynamicUrl.getDynamicUrl(context, "efunDistributeSpareUrl");
        if (TextUtils.isEmpty(url)) {
            url = EfunResourceUtil.findStringByName(context, "efunFirebaseUrl");
            if (url.endsWith("firebase")) {
                int index = url.lastIndexOf("firebase");
                if (index >= 0) {
                    url = url.substring(0, index);
                }
            }
        }
        return url;
    }

}
