/*
 * Receives the broadcasts fired by the alarms that EfunLocalPushImpl sets, and also handles a
 * direct push action. On an alarm, the notification is always shown first; then, if the key is
 * still recorded, a looping push is rescheduled and a one-shot push has only its record removed.
 */
package com.talnora.google.localpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.message.EfunMessageParse;

import java.util.HashMap;

/**
 * <p>
 * Description:本地通知广播类
 * </p>
 */
public class EfunLocalReceiver extends BroadcastReceiver {

    /**
     * Must match the action set on both scheduling and cancelling intents, because it is part of
     * PendingIntent matching.
     */
    public static final String LOCAL_ACTION = "com.egame.local.NOTICE";

    private static final String ACTION_BOOT = "android.intent.action.BOOT_COMPLETED";
    private static final String ACTION_PUSH = "android.intent.push";
    public static final String ACTION_APP_START = "android.intent.push.appstart";
    public static final String METADATA_APP = "app";
    public static final String METADATA_DEVICE = "device";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A fresh instance per broadcast is enough because its shared state lives in preferences
        // and the static lock.
        EfunLocalPushImpl impl = new EfunLocalPushImpl();
        if (LOCAL_ACTION.equals(intent.getAction())) {
            String title = intent.getStringExtra(EfunLocalPushImpl.INTENT_TITLE);
            String body = intent.getStringExtra(EfunLocalPushImpl.INTENT_BODY);
            String key = intent.getStringExtra(EfunLocalPushImpl.INTENT_KEY);
            boolean isLooper = intent.getBooleanExtra(EfunLocalPushImpl.INTENT_ISLOOPER, false);
            EfunMessageParse parse = new EfunMessageParse();
            parse.consumerData(context, true, title, body, null);
            // A key cancelled or replaced in the meantime has no record, so nothing is rescheduled
            // for it.
            if (impl.hasKey(context, key)) {
                EfunLogUtil.logD("当前延时推送类型为" + (isLooper ? "循环推送" : "定时推送"));
                if (isLooper) {
                    impl.looperNext(context, key);
                } else {
                    // false because this alarm has already fired; only the stored record needs
                    // removing.
                    impl.destoryNoticeByKey(context, key, false);
                }
            }
        } else if (ACTION_BOOT.equals(intent.getAction())) {
            //开机广播在此不做处理
        } else if (ACTION_APP_START.equals(intent.getAction())) {
            //应用启动广播在此不做处理
        } else if (ACTION_PUSH.equals(intent.getAction())) {
            EfunMessageParse parse = new EfunMessageParse();
            String title = intent.getStringExtra(EfunLocalPushImpl.INTENT_TITLE);
            String body = intent.getStringExtra(EfunLocalPushImpl.INTENT_BODY);
            // Passes the "data" extra through as a string map, possibly null, for EfunMessageParse
            // to use.
            HashMap<String, String> data = (HashMap<String, String>) intent.getSerializableExtra("data");
            parse.consumerData(context, true, title, body, data);
        }
    }
}
