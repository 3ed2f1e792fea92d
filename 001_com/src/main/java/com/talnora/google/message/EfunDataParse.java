/*
 * Checks and routes the data payload of a received push message. validData requires both the
 * FirebaseType and FirebaseMsg keys, and getRemindType maps the optional FirebaseShow key to one
 * of three remind constants. The send methods broadcast title, body and data map to receivers in
 * the app's own package; the notice and none variants also post a system notification.
 * showMessageByType picks a handler by FirebaseType, and each handler here only logs the
 * FirebaseMsg content. Both callers shown create a new instance for each message.
 */
package com.talnora.google.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.push.utils.NotificationUtil;

import java.util.HashMap;

/**
 * <p>类描述:接受到的data字段的信息后,解析data字段并做响应 </p>
 */

public class EfunDataParse {
    private Handler handler = new Handler(Looper.getMainLooper());
    private final String TAG = "efunGoogle";
    /**
     * FirebaseType selects the handler in showMessageByType, and FirebaseMsg carries the content
     * that handler reads. validData requires both keys.
     */
    private final String EFUN_MSG_TYPE = "FirebaseType";
    private final String EFUN_MSG_CONTENT = "FirebaseMsg";
    //data 中二层提示信息;
    private final String EFUN_MSG_SHOW = "FirebaseShow";


    private final String EFUN_TYPE_WEB = "url";
    private final String EFUN_TYPE_DIALOG = "dialog";

    public final static String EFUN_REMIND_NONE = "none";
    public final static String EFUN_REMIND_DIALOG = "dialog";
    public final static String EFUN_REMIND_NOTICE = "notice";

    /**
     * Returns false for a null or empty map and for a map missing either required key. Only the
     * keys are checked, so a key whose value is null or empty still passes.
     */
    public boolean validData(HashMap<String, String> map){
        if(null==map || map.size()<=0){
            return false;
        }
        if(!map.containsKey(EFUN_MSG_TYPE) || !map.containsKey(EFUN_MSG_CONTENT)){
            return false;
        }
        return true;
    }

    /**
     * 用于解析通知提醒信息时,
     * 若有处理类型则返回,否则返回EFUN_REMIND_NONE
     * 定义常量: EFUN_REMIND_NONE/EFUN_REMIND_DIALOG/EFUN_REMIND_NOTICE
     * @param map
     * @return
     */
    public String getRemindType(HashMap<String, String> map){
        // The map must be non-null, because this method does not check it. consumerData calls it
        // only after validData has passed.
        if(!map.containsKey(EFUN_MSG_SHOW)){
            return EFUN_REMIND_NONE;
        }
        String remindText = map.get(EFUN_MSG_SHOW);
        // Only the exact lowercase strings dialog and notice are returned. For example,
        // FirebaseShow=Dialog or FirebaseShow=url yields none.
        if(EFUN_REMIND_DIALOG.equals(remindText) || EFUN_REMIND_NOTICE.equals(remindText)){
            return remindText;
        }
        //若有第二层字段FirebaseShow,但是数值非提醒类型,需要不处理,则返回无
        return EFUN_REMIND_NONE;
    }

    /**
     * 通过广播发送通知提醒
     * @param context
     * @param title
     * @param body
     * @param map
     */
     void sendRemindNotice(Context context, String title, String body, final HashMap<String, String> map){
        //将接收时提示备注消息,通过广播通知,这里我们的SDK定制的,以接受方式
        Intent intent = new Intent("com.talnora.firebase.push.received");
        // setPackage limits delivery to receivers inside this app's package. The same action and
        // extras are used in all three send methods.
        intent.setPackage(context.getPackageName());
        intent.putExtra("efun_firebase_message_body", body);
        intent.putExtra("efun_firebase_message_title", title);
        intent.putExtra("efun_firebase_message_data", map);
        context.sendBroadcast(intent);
        // Besides the broadcast, this posts a system notification with the same title and body.
        // sendRemindDialog sends only the broadcast.
        NotificationUtil.pushNotification(context, title, body);
    }


    /**
     * 通过广播发送弹框提醒
     * @param context
     * @param title
     * @param body
     * @param map
     */
    void sendRemindDialog(Context context, String title, String body, final HashMap<String, String> map){
        //将接收时提示备注消息,通过广播通知,这里我们的SDK定制的,以接受方式
        Intent intent = new Intent("com.talnora.firebase.push.received");
        intent.setPackage(context.getPackageName());
        intent.putExtra("efun_firebase_message_body", body);
        intent.putExtra("efun_firebase_message_title", title);
        intent.putExtra("efun_firebase_message_data", map);
        context.sendBroadcast(intent);

    }

    /**
     * 无提醒类型时,通过广播发送消息
     * @param context
     * @param title
     * @param body
     * @param map
     */
    void sendNoneNotice(Context context, String title, String body, final HashMap<String, String> map){
        //将接收时提示备注消息,通过广播通知,这里我们的SDK定制的,以接受方式
        Intent intent = new Intent("com.talnora.firebase.push.received");
        intent.setPackage(context.getPackageName());
        intent.putExtra("efun_firebase_message_body", body);
        intent.putExtra("efun_firebase_message_title", title);
        intent.putExtra("efun_firebase_message_data", map);
        context.sendBroadcast(intent);
        NotificationUtil.pushNotification(context, title, body);
    }


    /**
     * The map must be non-null. A missing or unknown FirebaseType matches neither branch, so
     * nothing happens.
     */
    public void showMessageByType(Context context, HashMap<String, String> map){
        String type = map.get(EFUN_MSG_TYPE);
        if(EFUN_TYPE_WEB.equals(type)){
            showTypeWeb(context, map);
        }else if(EFUN_TYPE_DIALOG.equals(type)){
            showTypeDialog(context, map);
        }
    }


    private void showTypeDialog(Context context, HashMap<String, String> map){
        String msgContent = map.get(EFUN_MSG_CONTENT);
        EfunLogUtil.logI("弹框消息体:"+msgContent);
    }

    private void showTypeWeb(Context context, HashMap<String, String> map){
        String msgContent = map.get(EFUN_MSG_CONTENT);
        EfunLogUtil.logI("网页消息体:"+msgContent);
    }

}
