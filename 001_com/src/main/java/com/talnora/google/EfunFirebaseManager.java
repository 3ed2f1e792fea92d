/*
 * Connects a game's account, role, guild, group and local-notification actions to the Firebase
 * push modules, mostly through the token that EfunFirebaseMessagingService reports. Most calls
 * first check that a token exists and return early, with false or nothing, when it does not; the
 * three local-notice calls skip that check. efunLogin stores the last user id and store in static
 * fields and registers TOKEN_CALLBACK with EfunFirebaseFlushManager. When the token changes, the
 * callback replays that login on a fresh manager instance, which works because the manager keeps
 * no instance state. Each operation builds an entity with its builder and hands it to a new module
 * implementation.
 */
package com.talnora.google;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.google.base.EfunFirebaseCallback;
import com.talnora.google.base.EfunFirebaseLanguageTools;
import com.talnora.google.grouppush.EfunGroupEntity;
import com.talnora.google.grouppush.EfunGroupImpl;
import com.talnora.google.groupswitch.EfunGroupswitchEntity;
import com.talnora.google.groupswitch.EfunGroupswitchImpl;
import com.talnora.google.guildpush.EfunGuildEntity;
import com.talnora.google.guildpush.EfunGuildImpl;
import com.talnora.google.init.EfunInitImpl;
import com.talnora.google.language.EfunLanguageEntity;
import com.talnora.google.language.EfunLanguageImpl;
import com.talnora.google.localpush.EfunLocalPushEntity;
import com.talnora.google.localpush.EfunLocalPushImpl;
import com.talnora.google.localpush.EfunLocalReceiver;
import com.talnora.google.tokenmanager.EfunFireTokenCallback;
import com.talnora.google.tokenmanager.EfunFirebaseFlushManager;
import com.talnora.google.userpush.EfunUserpushImpl;
import com.google.firebase.messaging.FirebaseMessaging;

public class EfunFirebaseManager {

    /**
     * Fixed key under which TOKEN_CALLBACK is registered on every login, so each login registers
     * the same key and the same callback object.
     */
    private static final String TOKEN_CALLBACK_KEY = "EfunFirebaseManager";
    /**
     * Last login arguments, shared by every manager instance so the static callback can resend
     * them; both are null until efunLogin has run once.
     */
    private static String sLoginUserId;
    private static String sLoginStore;
    private static final EfunFireTokenCallback TOKEN_CALLBACK = new EfunFireTokenCallback() {
        @Override
        public void flushToken(Context context, String token) {
            // Replays the most recent login with the stored user and store. If no login has
            // happened yet, both values passed are null.
            new EfunFirebaseManager().efunLogin(context, sLoginUserId, sLoginStore);
        }

        @Override
        public void tokenResult(Context context, String token) {
        }
    };

    /**
     * Does nothing further unless the Firebase configuration resource google_app_id is present. In
     * that case, when local pushes are tied to the app, it sends an app-start broadcast to the
     * local receiver.
     */
    public void onCreate(Context context, Bundle bundling) {
        Log.i("efun", "firebase推送系统：onCreate");


        String appId = EfunResourceUtil.findStringByName(context, "google_app_id");

        // Returning here also skips the local receiver broadcast below, so a missing Firebase
        // config also stops the app-start broadcast.
        if (appId == null) {
            Log.e("efun", "未配置google_service.json文件");
            return;
        }
        Log.i("efun", "当前google_service.json的client>client_info>mobilesdk_app_id值为:" + appId);


//---------------------注册本地推送broadCastReceiver-----------------------------------------------------------

        boolean isDevice = getAllowDeviceRestar(context);

        // Only the "app" mode sends the explicit broadcast, limited to this package by setPackage.
        // In "device" mode nothing is sent from here.
        if (!isDevice) {
            Intent intent = new Intent(context, EfunLocalReceiver.class);
            intent.setPackage(context.getPackageName());
            intent.setAction("android.intent.push.appstart");
            context.sendBroadcast(intent);
        }
//---------------------注册本地推送broadCastReceiver-----------------------------------------------------------

    }

    /**
     * Reads the efun_localpush_mode meta-data from the application manifest. "app" gives false;
     * "device", any other value, or a missing value gives true. If the application has no
     * meta-data bundle, the null access is caught by the outer Throwable handler and the default
     * true is returned.
     */
    public static boolean getAllowDeviceRestar(Context context) {
        boolean isDevice = true;
        try {
            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String channelId = appInfo.metaData.getString("efun_localpush_mode");

                if ("app".equals(channelId)) {
                    isDevice = false;
                } else if ("device".equals(channelId)) {
                    isDevice = true;
                } else {
                    isDevice = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isDevice = true;
                Log.e("efun", "error:" + e.getMessage());
            }
        } catch (Throwable e) {

        }
        return isDevice;
    }

    public void onNewIntent(Context context, Intent intent) {
        Log.i("efun", "firebase推送系统：onNewIntent");
    }

    /**
     * Builds a language entity from the current Firebase language tag and the given user, then
     * passes it to the language module. It does not check for a token first.
     */
    public void efunChangeLanguage(Context context, String userId) {
        Log.i("efun", "firebase推送系统：efunChangeLanguage：" + EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context));
        EfunLanguageImpl impl = new EfunLanguageImpl();
        EfunLanguageEntity entity = new EfunLanguageEntity.Builder()
                .setLanguage(EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context))
                .setUserId(userId)
                .build();
        impl.changeLanguage(context, entity);
    }

    /**
     * 登出
     *
     * @param context
     */
    public void efunLogout(Context context) {
        Log.i("efun", "firebase推送系统：efunLogout");
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return;
        }
        EfunGroupswitchImpl groupswitch = new EfunGroupswitchImpl();
        EfunGroupImpl efunGroup = new EfunGroupImpl();
        EfunGuildImpl guild = new EfunGuildImpl();
        EfunUserpushImpl userPush = new EfunUserpushImpl();
        EfunLocalPushImpl localpush = new EfunLocalPushImpl();
        groupswitch.loginOut(context, null);
        efunGroup.loginOut(context, null);
        guild.loginOut(context, null);
        userPush.loginOut(context, null);
        localpush.loginOut(context, null);
    }

    /**
     * 用户登录
     */
    public void efunLogin(Context context, String userId, String store) {
        Log.i("efun", "firebase推送系统：efunLogin()  store:"+store);
        // A token that Firebase gives later (onNewToken -> firebaseReflush) repeats the last login,
        // so that the push server learns it.
        sLoginUserId = userId;
        // The callback is registered before the token check on purpose. A device that has no token
        // yet still gets its login replayed once a token arrives.
        sLoginStore = store;
        EfunFirebaseFlushManager.getInstance().addFirebaseTokenCallback(context, TOKEN_CALLBACK_KEY, TOKEN_CALLBACK);
        if(!EfunFirebaseMessagingService.hasToken(context)){
            return;
        }
        // This is a one-time step: an empty stored marker means the default local-language topic
        // has not been dropped yet. The topic is unsubscribed and its name saved as the marker, so
        // later logins skip this block.
        String localToken = EfunDatabase.getSimpleString(context, "local_chach", "local_key");
        if (TextUtils.isEmpty(localToken)) {
            //把本地语言topic取消关注、
            String topicName = EfunFirebaseMessagingService.getLocalTopicName(context);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
            EfunDatabase.saveSimpleInfo(context, "local_chach", "local_key", topicName);
        }

        EfunGroupswitchImpl groupswitchImpl = new EfunGroupswitchImpl();

        // A different user from the previous login clears all module state through efunLogout
        // before the new login is sent. The same user keeps its existing subscriptions.
        boolean isAlike = groupswitchImpl.isSameUser(context, userId);
        if (!isAlike) {
            EfunLogUtil.logI("两次登陆账号不同");
            //清空信息
            efunLogout(context);
        } else {
            EfunLogUtil.logI("两次登陆账号相同");
        }

        // The token is read again, even though hasToken already read it, and the server login goes
        // ahead only with a non-empty value.
        String topicStr = EfunFirebaseMessagingService.getToken_2(context);
        if (TextUtils.isEmpty(topicStr)) {
            return;
        }

        EfunInitImpl initImpl = new EfunInitImpl();

        // The login bean is built from the user and store and sent through the init module.
        initImpl.initLogin(context, initImpl.createLoginBean(context, userId, store));
    }

    /**
     * 用户登录获取到角色信息
     *
     * @param context
     * @param userId
     * @param serverCode
     * @param roleId
     */
    public void efunLoginRole(Context context, String userId, String serverCode, String roleId) {
        Log.i("efun", "firebase推送系统：efunLoginRole() ");
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return;
        }

        // The delayed-push builder is given an empty string; only the user, role and server
        // identifiers are set for the login.
        EfunLocalPushEntity localPushEntity = new EfunLocalPushEntity.BuilderDelayedPush("")
                .setUserId(userId)
                .setRoleId(roleId)
                .setServerCode(serverCode)
                .build();

        EfunLocalPushImpl localPushImpl = new EfunLocalPushImpl();
        localPushImpl.loginIn(context, localPushEntity);

        String topicStr = EfunFirebaseMessagingService.getToken_2(context);

        if (TextUtils.isEmpty(topicStr)) {
            return;
        }

        EfunInitImpl initImpl = new EfunInitImpl();

        initImpl.initGuild(context, initImpl.createLoginRoleBean(context, userId, serverCode, roleId));
    }

    /**
     * 初始化当前服务器上的公会
     *
     * @param context
     * @param userId
     * @param serverCode
     * @param roleId
     * @param guildId
     */
    public boolean efunGuildInit(Context context, String userId, String serverCode, String roleId, String guildId) {
        Log.i("efun", "firebase推送系统：efunGuildInit() ");
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return false;
        }
        EfunGuildEntity guildBean = new EfunGuildEntity.Builder()
                .setUserId(userId)
                .setRoleId(roleId)
                .setServerCode(serverCode)
                .setGuildId(guildId)
                .build();
        EfunGuildImpl impl = new EfunGuildImpl();

        // The result comes from the guild module's own init flag alone, so the identifiers passed
        // in do not affect the returned value.
        return impl.hasInit(context);
    }

    /**
     * 获取是否接收公会消息
     *
     * @param context
     * @param userId
     * @param serverCode
     * @param roleId
     * @param guildId
     * @return
     */
    public boolean efunGuildGetState(Context context, String userId, String serverCode, String roleId, String guildId) {
        Log.i("efun", "firebase推送系统：efunGuildGetState() ");
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return false;
        }
        EfunGuildEntity entity = new EfunGuildEntity.Builder()
                .setUserId(userId)
                .setServerCode(serverCode)
                .setRoleId(roleId)
                .setGuildId(guildId)
                .build();

        EfunGuildImpl impl = new EfunGuildImpl();
        // Returns false without a token; otherwise the guild module reports the receive state for
        // this user, server, role and guild combination.
        return impl.getGuildNoticeState(context, entity);
    }

    /**
     * 开关公会接口
     *
     * @param context
     * @param userId
     * @param serverCode
     * @param roleId
     * @param guildId
     * @param guildState
     * @param isQuitGuild
     * @param callback
     */
    public void efunGuildResetState(Context context, String userId, String serverCode, String roleId, String guildId, boolean guildState, boolean isQuitGuild, EfunFirebaseCallback callback) {
        Log.i("efun", "firebase推送系统：efunGuildResetState() ");
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return;
        }
        EfunGuildEntity entity = new EfunGuildEntity.Builder()
                .setUserId(userId)
                .setServerCode(serverCode)
                .setRoleId(roleId)
                .setGuildId(guildId)
                .setGuildState(guildState)
                .setCallback(callback)
                .build();

        EfunGuildImpl impl = new EfunGuildImpl();
        // isQuitGuild is passed separately from the entity. The supplied callback travels inside
        // the entity and is not invoked here when there is no token.
        impl.setGuildNoticeState(context, entity, isQuitGuild);

    }

    /**
     * 获取通知开关状态
     *
     * @param context
     * @return
     */
    public boolean efunNoticeGetState(Context context) {
        Log.i("efun", "firebase推送系统：efunNoticeGetState() ");
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return false;
        }
        EfunGroupswitchImpl impl = new EfunGroupswitchImpl();
        // Without a token this reports false regardless of any stored switch state.
        return impl.getNoticeState(context);

    }

    /**
     * 设置通知开关
     *
     * @param context
     * @param userId
     * @param isOpen
     * @param callback
     */
    public void efunNoticeResetState(Context context, String userId, boolean isOpen, EfunFirebaseCallback callback) {
        Log.i("efun", "firebase推送系统：efunNoticeResetState() ");
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return;
        }

        EfunGroupswitchImpl impl = new EfunGroupswitchImpl();

        EfunGroupswitchEntity entity = new EfunGroupswitchEntity.Builder()
                .setUserId(userId)
                .setSwitchOnOrOff(isOpen)
                .setCallback(callback)
                .build();

        // The on/off value and the callback go to the group switch module. Nothing is sent, and
        // the callback is not called, when there is no token.
        impl.setNoticeState(context, entity);
    }

    /**
     * Joins a push group topic, tagged with the current Firebase language.
     */
    public void efunGroupJoin(Context context, String userId, String serverCode, String roleId, String topicName) {
        Log.i("efun", "firebase推送系统：efunGroupJoin() topicName:" + topicName);
        if (!EfunFirebaseMessagingService.hasToken(context)) {
            return;
        }
        EfunGroupEntity entity = new EfunGroupEntity.Builder()
                .setUserId(userId)
                .setServerCode(serverCode)
                .setRoleId(roleId)
                .setTopice(topicName)
                .setLanguage(EfunFirebaseLanguageTools.efunLagFirebaseLanguage(context))
                .build();

        EfunGroupImpl impl = new EfunGroupImpl();
        impl.joinGroup(context, entity);
    }

    /**
     * 发送本地推送
     *
     * @param context
     * @param entity
     */
    public void efunLocalNoticeSendMessage(Context context, EfunLocalPushEntity entity) {
        // Local notices need no Firebase token, so scheduling works even on devices without Google
        // services.
        Log.i("efun", "firebase推送系统：efunLocalNoticeSendMessage() ");
        EfunLocalPushImpl localPushImpl = new EfunLocalPushImpl();
        localPushImpl.push(context, entity);
    }

    /**
     * 通过id值，检查当前id对应时间是否存在
     *
     * @param context
     * @param entity
     * @return whether a local notice is set under the entity's key
     */
    public boolean efunLocalNoticeCheckByKey(Context context, EfunLocalPushEntity entity) {
        Log.i("efun", "firebase推送系统：efunLocalNoticeCheckByKey() ");
        EfunLocalPushImpl localPushImpl = new EfunLocalPushImpl();
        // Only the entity's key is used, so the entity must not be null.
        return localPushImpl.hasKey(context, entity.getKey());
    }


    /**
     * 通过id值删除本地推送通知
     *
     * @param context
     * @param entity
     */
    public void efunLocalNoticeRemoveByKey(Context context, EfunLocalPushEntity entity) {
        Log.i("efun", "firebase推送系统：efunLocalNoticeRemoveByKey() ");
        EfunLocalPushImpl localPushImpl = new EfunLocalPushImpl();
        // Removes the notice stored under the entity's key. The literal true is passed through to
        // the local push module unchanged.
        localPushImpl.destoryNoticeByKey(context, entity.getKey(), true);
    }

}
