/*
 * Receives Firebase messages and token refreshes, and exposes the static token and topic helpers
 * that EfunFirebaseManager uses as its gate. A new token is saved to private SharedPreferences,
 * and the device is subscribed to the game-code topic. On the first refresh it also subscribes to
 * a language topic, or records an existing notice topic, and then asks EfunFirebaseFlushManager to
 * replay the last login. Incoming messages are split into title, body and data and passed on for
 * display or handling.
 */
package com.talnora.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.base.EfunFirebaseLanguageTools;
import com.talnora.google.groupswitch.EfunGroupswitchImpl;
import com.talnora.google.message.EfunMessageParse;
import com.talnora.google.tokenmanager.EfunFirebaseFlushManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class EfunFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "efunGoogle";

    /**
     * Builds the per-language topic "efun_" + game code + "_" + language. For example, game code
     * abc and language en give efun_abc_en. It returns null if reading either value throws.
     */
    public static String getLocalTopicName(Context context) {
        try {
            //language2是根据系统方法得到支持的topic形式。
            String game_code = EfunResConfiguration.getGameCode(context);
            String language2 = EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context);
            String topicName = "efun_" + game_code + "_" + language2;
            return topicName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取google提供的token
     *
     * @param context 调用者上下文
     * @return token
     */
    public static synchronized String getToken_2(Context context) {
        FirebaseInstanceId fiId = FirebaseInstanceId.getInstance();

        if (fiId == null) {
            return null;
        }
        String refreshedToken = null;
        try {
            refreshedToken = fiId.getToken();
            EfunLogUtil.logI("Refreshed token: " + refreshedToken);
        } catch (Exception e) {
            Log.e("efun", "获取token失败，确认该手机是否支持firebase");
        } catch (Error error) {
            Log.e("efun", "获取token失败，确认该手机是否支持firebase");
        }
        return refreshedToken;
    }

    /**
     * 检查是否有收到efun提供的token
     *
     * @param context
     * @return true   ：有
     * false： 没有
     */
    public static boolean hasToken(Context context) {
        String refreshedToken = EfunFirebaseMessagingService.getToken_2(context);

        if (TextUtils.isEmpty(refreshedToken)) {
            Log.e("efun", "firebase没有获取到token，请确认该设备是否有google框架和google商店");
            return false;
        } else {
            return true;
        }
    }

    /**
     * These are the SharedPreferences file name and keys for the saved token and the marker of the
     * first default-topic setup.
     */
    public static final String DB_NAME = "Efun_Firebase_DB";
    public static final String Firebase_Token = "Efun_Firebase_Token";
    public static final String Firebase_Version3_HasInit = "version3_hasInit";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        EfunLogUtil.logI("onMessageReceived  " + (remoteMessage.getFrom()));
        EfunMessageParse parse = new EfunMessageParse();
        Map<String, Object> mapobj = parse.readRemoteMessage(remoteMessage);
        String titleStr = null;
        if (mapobj.containsKey("title")) {
            titleStr = mapobj.get("title").toString();
        }
        String bodyStr = null;
        if (mapobj.containsKey("body")) {
            bodyStr = mapobj.get("body").toString();
        }
        HashMap dataMap = null;
        if (mapobj.containsKey("data")) {
            dataMap = (HashMap) mapobj.get("data");
        }
        parse.consumerData(this, true, titleStr, bodyStr, dataMap);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(String token) {
        EfunLogUtil.logI("Refreshed token: " + token);
        // The token is written synchronously before any subscription, so it is on disk even if a
        // later step throws.
        saveLocalCache(this, EfunFirebaseMessagingService.DB_NAME, EfunFirebaseMessagingService.Firebase_Token, token);
        Log.i("efun", "firebase成功获取token");


        try {
            String simpleTopic = EfunResConfiguration.getGameCode(this);
            FirebaseMessaging.getInstance().subscribeToTopic(simpleTopic);

//----------------------------------------------------版本3----------------------------------------------------------
            //提醒消息topic自动关注
            String hasInit_3 = getLocalCache(EfunFirebaseMessagingService.this, EfunFirebaseMessagingService.DB_NAME, EfunFirebaseMessagingService.Firebase_Version3_HasInit);
            //当前为空，代表从来没调用过
            if (TextUtils.isEmpty(hasInit_3)) {
                //当前没有调用通知开关接口
                EfunGroupswitchImpl switchImpl = new EfunGroupswitchImpl();
                String topic = switchImpl.getLocalNotice(EfunFirebaseMessagingService.this);
                // With no stored notice-switch topic, the device subscribes to the language topic
                // by default. If the user already set a switch, that topic is only recorded and no
                // subscription is made.
                if (TextUtils.isEmpty(topic)) {

                    String topicName = getLocalTopicName(EfunFirebaseMessagingService.this);

                    FirebaseMessaging.getInstance().subscribeToTopic(topicName);

                    Log.i("efun", "第三期默认打开功能:关注默认topic[" + topicName + "]");

                    saveLocalCache(EfunFirebaseMessagingService.this, EfunFirebaseMessagingService.DB_NAME, EfunFirebaseMessagingService.Firebase_Version3_HasInit, topicName);
                } else {
                    Log.i("efun", "第三期默认打开功能:已经存在通知开关了");
                    saveLocalCache(EfunFirebaseMessagingService.this, EfunFirebaseMessagingService.DB_NAME, EfunFirebaseMessagingService.Firebase_Version3_HasInit, topic);
                }
            }

//----------------------------------------------------------------------------------------------------

            //获取一次登陆信息
            EfunFirebaseFlushManager.getInstance().firebaseReflush(this);

        } catch (Exception e) {

        } catch (Error e) {

        }
    }


    private void saveLocalCache(Context activity, String dbName, String key, String value) {
        SharedPreferences sp = activity.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, value);
        // commit writes synchronously, so the value is stored before the method returns.
        et.commit();
    }

    private String getLocalCache(Context context, String dbName, String key) {
        SharedPreferences sp = context.getSharedPreferences(dbName, Context.MODE_PRIVATE);
        // A missing key reads as an empty string rather than null, which is what the
        // TextUtils.isEmpty check in onNewToken relies on.
        String uid = sp.getString(key, "");
        return uid;
    }

}
