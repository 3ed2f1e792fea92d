/*
 * Builds and posts a status-bar notification for push messages, and keeps a static in-memory list
 * of every message shown so that each new notification summarizes all of them. pushNotification
 * finds an icon and a notify id from the manifest meta-data, with fallbacks for each. It then
 * appends the message to the shared list and picks big-text style for one message or inbox style
 * for several. It attaches delete and click broadcasts limited to the app's own package and posts
 * under the same id, so each post replaces the last. Only clearNotificationMessages empties the
 * list. A helper also opens a URL in a browser.
 */
package com.talnora.push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.push.client.bean.NotificationMessage;

import java.util.ArrayList;

/**
 * 提供在url中打开连接和获取推送的icon和notify id的工具
 */
public class NotificationUtil {
    private static final String TAG = NotificationUtil.class.getName();
    /**
     * Fallback id that getNotifyId uses when meta-data has no value or has 0.
     */
    public static final int DEFULT_NOTIFY_ID = 100;
    /**
     * Shared by every call and created lazily; its size decides the notification style, the inbox
     * lines and the badge number.
     */
    private static ArrayList<NotificationMessage> notificationMessages;

    /**
     * Creates the list on first use, so callers never get null and always receive the same
     * instance after that.
     */
    public static ArrayList<NotificationMessage> getNotificationMessages() {
        if (notificationMessages == null) {
            notificationMessages = new ArrayList<NotificationMessage>();
        }
        return notificationMessages;
    }

    /**
     * Empties the list in place, so the next push starts over with the single-message big-text
     * style.
     */
    public static void clearNotificationMessages() {
        if (notificationMessages != null) {
            notificationMessages.clear();
        }
    }

    /**
     * 保存push信息可以用户更新顶部推送显示
     *
     * @param title
     * @param content
     */
    public static void saveNotificationMessage(String title, String content) {
        NotificationMessage giftMessage = new NotificationMessage();
        giftMessage.setTitle(title);
        giftMessage.setContent(content);
        saveNotificationMessage(giftMessage);
    }

    /**
     * 保存push信息可以用户更新顶部推送显示
     *
     * @param notificationMessage
     */
    public static void saveNotificationMessage(NotificationMessage notificationMessage) {
        // Duplicates are kept, so the same text pushed twice shows up as two inbox lines.
        getNotificationMessages().add(notificationMessage);
    }

    /**
     * <pre>
     * 推送到顶部状态栏
     * icon的优先级：meta-data配置 -》资源中efun_pushnotification -》application icon
     * </pre>
     *
     * @param context
     * @param title
     * @param content
     */
    public static void pushNotification(Context context, String title, String content) {
        // Icon and id are read from the package manager on every call; nothing is cached.
        int iconId = getPushIconId(context);
        pushNotification(context, getNotifyId(context), title, content, iconId);
    }

    /**
     * <pre>
     * 推送到顶部状态栏
     * </pre>
     *
     * @param context
     * @param notifyId
     * @param title
     * @param content
     * @param iconId
     */
    public static void pushNotification(Context context, int notifyId, String title, String content, int iconId) {
        // Returns before the message is saved, so a notification that is never shown does not grow
        // the list.
        if (iconId == 0) {
            EfunLogUtil.logE("推送icon找不到");
            return;
        }
        // Saving first matters because the size checks below already count this message: with two
        // earlier messages the size is 3, giving inbox style with three lines.
        saveNotificationMessage(title, content);
        EfunLogUtil.logI(TAG, "getNotificationMessages().size() : " + NotificationUtil.getNotificationMessages().size());
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(iconId);
        //如果一条消息，设置bigtext使其以全文字形式呈现
        if (getNotificationMessages().size() == 1) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.bigText(content); //内容区text标题
            bigTextStyle.setBigContentTitle(title); //头部title标题
            builder.setStyle(bigTextStyle); //构建器应使用指定的样式
        } else if (getNotificationMessages().size() > 1) {
            //多条信息以列表形式呈现
            Notification.InboxStyle inboxStyle = new Notification.InboxStyle();
            //设置头部title标题
            inboxStyle.setBigContentTitle(getNotificationMessages().size() + " new messages:");
            // Lines run oldest first, with the current content last; only contents are listed, not
            // the saved titles.
            for (int i = 0; i < getNotificationMessages().size(); i++) {
                inboxStyle.addLine(getNotificationMessages().get(i).getContent());  //内容区text标题
            }
            builder.setStyle(inboxStyle);
        }


        builder.setAutoCancel(true);  //点击后是否自动删除当前view
        builder.setLights(Color.GREEN, 300, 1000);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // The badge shows how many messages are saved since the last clear, not how many are
        // unread.
        builder.setNumber(getNotificationMessages().size());
        //触发删除动作
        Intent deleteIntent = new Intent("com.talnora.delete.notification.action");
        deleteIntent.setPackage(context.getPackageName());
        deleteIntent.putExtra("EfunPushReceiverKey", 5);
        // FLAG_IMMUTABLE is added only from API 23, where it exists; FLAG_UPDATE_CURRENT refreshes
        // the extras of a matching PendingIntent. Both intents use request code 0 but different
        // actions, so they don't replace each other.
        builder.setDeleteIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent clickIntent = new Intent("com.talnora.click.notification.action");
        clickIntent.setPackage(context.getPackageName());
        clickIntent.putExtra("EfunPushReceiverKey", 6);
        builder.setContentIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Android 8 and later require a channel; creating an existing channel id again does not
        // reset the settings a user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("efun_notify_channel", "new message", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("efun_notify_channel");
        }
        // Reusing the same notifyId replaces the previous notification, so one entry carries the
        // whole saved list.
        notificationManager.notify(notifyId, builder.build());
    }

    /**
     * 在浏览器中打开url
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        // A null or empty URL is ignored without starting anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取push的icon
     *
     * @param context
     * @return
     */
    public static int getPushIconId(Context context) {
        int iconId = 0;
        try {
            // GET_META_DATA is required, or metaData comes back null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // Bundle.getInt returns 0 for a missing key, so a missing key falls through to the
            // drawable lookup below.
            if (bundle != null) {
                //google fcm的默认icon
                iconId = bundle.getInt("com.google.firebase.messaging.default_notification_icon");
            } else {
                EfunLogUtil.logI(TAG, "当前应用没有在meta-data配置");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Order of sources: meta-data icon, then the drawable named efun_pushnotification, then
        // the app icon; each later source is tried only if the earlier one gave 0.
        if (iconId == 0) {
            iconId = EfunResourceUtil.findDrawableIdByName(context, "efun_pushnotification");
            EfunLogUtil.logI(TAG, "没有在meta-data配置icon，查找drawable的efun_pushnotification");
        }
        if (iconId == 0) {
            iconId = context.getApplicationInfo().icon;
            EfunLogUtil.logI(TAG, "没有找到efun_pushnotification推送icon，使用应用icon : " + iconId);
        }
        return iconId;
    }

    /**
     * <pre>
     * 获取push的notify id
     * 没有在meta-data配置时使用默认值
     * </pre>
     *
     * @param context
     * @return
     */
    public static int getNotifyId(Context context) {
        // A configured 0 counts as unset, so id 0 can never be used: a missing key or a value of 0
        // both give 100.
        int notifyId = 0;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                notifyId = bundle.getInt("com.talnora.message.default_notify_id");
            } else {
                EfunLogUtil.logI(TAG, "当前应用没有在meta-data配置");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (notifyId == 0) {
            EfunLogUtil.logI(TAG, "没有在meta-data配置notify id，使用默认 : " + DEFULT_NOTIFY_ID);
            notifyId = DEFULT_NOTIFY_ID;
        }
        return notifyId;
    }
}
