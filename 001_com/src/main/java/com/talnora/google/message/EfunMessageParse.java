/*
 * Turns a received Firebase RemoteMessage into plain maps and decides how to react to it.
 * readRemoteMessage collects the notification title, the body and a copy of the data payload under
 * fixed keys. consumerData takes a title, a body and a data map, checks the map with
 * EfunDataParse, and then broadcasts it, broadcasts and notifies, or dispatches it by type.
 */
package com.talnora.google.message;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>类描述:接受到的信息后,对信息进行解析 </p>
 */

public class EfunMessageParse {

    private final static String TAG = "efunGoogle";

    public final static String KEY_BODY ="body";
    public final static String KEY_TITLE ="title";
    public final static String KEY_DATA ="data";

    public Map<String, Object> readRemoteMessage(RemoteMessage remoteMessage){
        //保存消息通知,用于传递到外界使用
        Map<String, Object> map = new HashMap<>();
        // getNotification is null for data-only messages. In that case title and body are null and
        // their keys are left out of the result.
        String body =  (null == remoteMessage.getNotification()) ? null: remoteMessage.getNotification().getBody();
        // An empty string is treated like null and its key is omitted, so callers must expect
        // missing keys.
        if(!TextUtils.isEmpty(body)){
            map.put(KEY_BODY, body);
        }

        String title =  (null == remoteMessage.getNotification()) ? null: remoteMessage.getNotification().getTitle();
        if(!TextUtils.isEmpty(title)){
            map.put(KEY_TITLE, title);
        }

        Map<String, String> data = remoteMessage.getData();
        HashMap<String, String> newMap = null;
        // Check if data_message contains a data payload.
        if (null!=data && data.size() > 0) {
            // The payload is copied into a HashMap, the type that consumerData and the broadcast
            // extras take. newMap stays null when there is no data, and KEY_DATA is then absent.
            newMap = new HashMap<>();
            Set<String> dataSet = data.keySet();

            for(String key : dataSet){
                String value = data.get(key);//for 遍历hashmap,
                newMap.put(key, value);//缓存起来
            }
            EfunLogUtil.logI("remoteMessage.getData()中的内容为 : " +data.toString());
            map.put(KEY_DATA, newMap);
        } else {
            EfunLogUtil.logI("remoteMessage.getData()为空");
        }

        EfunLogUtil.logI("Notification Message title: " + title);
        EfunLogUtil.logI("Notification Message Body: " + body);
        EfunLogUtil.logI("Notification Message data: " + newMap);
        return map;
    }


    /**
     * 根据data内容处理接收到的消息
     * @param context
     * @param isShowDialog  Efun内部控制是否需要showDialog;
     * @param title
     * @param body
     * @param map
     */
    public void consumerData(Context context, boolean isShowDialog, String title, String body, final HashMap<String, String> map){

        // A message with no body is dropped before the data is examined, whatever isShowDialog is.
        if(TextUtils.isEmpty(body)){
            EfunLogUtil.logD("消息体body为空");
            return;
        }
        //用于解析data,做响应
        EfunDataParse parse = new EfunDataParse();

        boolean isValidData = parse.validData(map);
        // When isShowDialog is set, a valid map whose remind type is none goes to sendNoneNotice,
        // and an invalid or null map goes to sendRemindNotice.
        if(isShowDialog){
            if(isValidData){
                String remindType = parse.getRemindType(map);
                if(EfunDataParse.EFUN_REMIND_NONE.equals(remindType)){
                    parse.sendNoneNotice(context, title, body, map);
                }else if(EfunDataParse.EFUN_REMIND_DIALOG.equals(remindType) || EfunDataParse.EFUN_REMIND_NOTICE.equals(remindType)){
                }
            }else {
                parse.sendRemindNotice(context, title, body, map);
            }
        }else {
            // When isShowDialog is false, an invalid map is ignored without any broadcast or log.
            if(isValidData){
                parse.showMessageByType(context, map);
            }
        }
    }




}
