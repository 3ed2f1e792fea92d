/*
 * Schedules, persists, repeats and cancels local notifications using AlarmManager and a
 * preferences store named by DB_NUM. push or pushByEntity either shows a notification at once or
 * sets an RTC_WAKEUP alarm for EfunLocalReceiver. Each alarm gets a fresh int id from a stored
 * counter, and addNoticeByKey records the key-to-id mapping plus the key with "data" appended
 * holding a JSON copy of the timing and text. The receiver calls hasKey, looperNext and
 * destoryNoticeByKey when an alarm fires, deviceRestar rebuilds alarms from the stored records,
 * and loginIn/loginOut wipe everything when the user marker changes.
 */
package com.talnora.google.localpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.google.base.EfunFirebaseBean;
import com.talnora.google.base.EfunFirebaseTemplate;
import com.talnora.google.base.EfunSharespaceValueEnum;
import com.talnora.google.message.EfunMessageParse;
import com.talnora.google.utils.EfunReferenceObjectException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunLocalPushImpl extends EfunFirebaseTemplate {
    static final String INTENT_TITLE = "title";
    static final String INTENT_BODY = "body";
    static final String INTENT_KEY = "key";
    private static final String INTENT_STARTTIME = "startTime";
    static final String INTENT_ISLOOPER = "isLooper";
    private static final String INTENT_WAITTIME = "waitTime";
    private static final String INTENT_DATA = "data";
    /**
     * Preference key that stores the current user marker in the same store as the push records, so
     * it is skipped whenever the records are scanned.
     */
    static final String DB_EFUN_USER = "efun_local_userMsg";

    /**
     * Preference store holding the id counter under DB_NUM_KEY, each push key mapped to its alarm
     * id, and each key plus "data" mapped to its JSON record.
     */
    private final String DB_NUM = "Efun_Local_Time_num";
    private final String DB_NUM_KEY = "local_curr_num";
    /**
     * Static lock shared by every instance, needed because EfunLocalReceiver builds a new
     * EfunLocalPushImpl for each broadcast.
     */
    private static final Object ob = new Object();

    public synchronized void push(Context context, EfunLocalPushEntity entity) {
        if (entity == null)
            return;
        // When the entity carries loop entries, only those entries are scheduled and the outer
        // entity's own timing is ignored.
        List<EfunLocalPushEntity> list = entity.getLoops();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                EfunLocalPushEntity obj = list.get(i);
                pushByEntity(context, obj);
            }
        } else {
            pushByEntity(context, entity);
        }
    }

    private synchronized void pushByEntity(Context context, EfunLocalPushEntity entity) {
        EfunLogUtil.logD("设置本地推送:" + entity.getStartCurrentTime() + " " + entity.getWaitTime() + " " + entity.getKey());
        long waitTime = entity.getWaitTime();
        String key = entity.getKey();
        //状态一：waitTime不大于0，立即执行推送
        if (waitTime <= 0) {
            EfunMessageParse parse = new EfunMessageParse();
            parse.consumerData(context, true, entity.getTitle(), entity.getBody(), null);
            if (!TextUtils.isEmpty(key)) {
                //重复推送key，应取消
                if (hasKey(context, key)) {
                    destoryNoticeByKey(context, key, true);
                }
            }
            return;
        }
        if (TextUtils.isEmpty(key)) {
            Log.e("efun", "推送Key为空，不执行本地推送");
            return;
        } else {
            // Rejected because such keys would collide with the "data" record suffix or the
            // user-marker entry in the shared store.
            if (key.endsWith(INTENT_DATA) || DB_EFUN_USER.equals(key)) {
                Log.e("efun", "推送Key不能以Data结尾,并且不能为:" + DB_EFUN_USER);
                return;
            }
            //重复推送key，应取消
            if (hasKey(context, key)) {
                destoryNoticeByKey(context, key, true);
            }
        }

        //当推送的唯一标识达到int上限，即从1重新开始。
        int msgPoint = getMsgPoint(context);
        // Only reached with waitTime > 0, which getStartTime relies on when it divides.
        long startTime = getStartTime(entity.getStartCurrentTime(), waitTime);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, EfunLocalReceiver.class);
        // Only action, component, package and request code decide whether PendingIntents match;
        // the extras don't, so destoryNoticeByKey can rebuild this intent without them and still
        // cancel the alarm.
        i.setPackage(context.getPackageName());
        i.putExtra(INTENT_TITLE, entity.getTitle());
        i.putExtra(INTENT_BODY, entity.getBody());
        i.putExtra(INTENT_KEY, key);
        i.putExtra(INTENT_ISLOOPER, entity.isLooper());
        i.setAction(EfunLocalReceiver.LOCAL_ACTION);
        PendingIntent pi = null;
        if (Build.VERSION.SDK_INT >= 23) {
            pi = PendingIntent.getBroadcast(context, msgPoint, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pi = PendingIntent.getBroadcast(context, msgPoint, i, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        manager.set(AlarmManager.RTC_WAKEUP, startTime, pi);
        // Recorded after the alarm is set, using the computed fire time rather than the entity's
        // start time.
        addNoticeByKey(context, msgPoint, entity, startTime);
    }

    private int getMsgPoint(Context context) {
        synchronized (ob) {
            int num = EfunDatabase.getSimpleInteger(context, DB_NUM, DB_NUM_KEY);
            // Wraps to 1 instead of overflowing, so ids stay positive and hasKey's num <= 0 test
            // still means "no alarm".
            if (num == Integer.MAX_VALUE) {
                num = 1;
            } else {
                num = num + 1;
            }
            EfunDatabase.saveSimpleInteger(context, DB_NUM, DB_NUM_KEY, num);
            return num;
        }
    }

    /**
     * Expects waitTime > 0 in seconds and startTime in epoch milliseconds. For a future start, the
     * alarm fires one wait after it: start 30000, now 25000, wait 4 gives 34000.
     */
    private long getStartTime(long startTime, long waitTime) {
        long nowTime = System.currentTimeMillis();
        if (startTime <= 0) {
            //未给开始时间，从当前时间起算
            startTime = nowTime + waitTime * 1000l;
        } else if (startTime > nowTime) {
            //指定时间未到，-----推送时冷却
            startTime = startTime + waitTime * 1000l;
        } else {
            //指定时间已过·------推送活动过期
            int dexNum = (int) ((nowTime - startTime) / (waitTime * 1000l));
            startTime = startTime + waitTime * 1000l * (dexNum + 1);
        }
        return startTime;
    }

    private void addNoticeByKey(Context context, int msgPoint, EfunLocalPushEntity entity, long startTime) {
        EfunLogUtil.logD("设置本地推送缓存:" + startTime + " " + entity.getWaitTime() + " " + entity.getKey());
        synchronized (ob) {
            EfunDatabase.saveSimpleInteger(context, DB_NUM, entity.getKey(), msgPoint);
            JSONObject job = new JSONObject();
            try {
                job.put(INTENT_STARTTIME, startTime);
                job.put(INTENT_WAITTIME, entity.getWaitTime());
                job.put(INTENT_TITLE, entity.getTitle());
                job.put(INTENT_BODY, entity.getBody());
                // Always true here, because pushByEntity returns before scheduling when waitTime
                // <= 0, so looperNext and deviceRestar can rely on isLooper being present.
                if (entity.getWaitTime() > 0) {
                    job.put(INTENT_ISLOOPER, entity.isLooper());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException leaves a partial object, and it is still saved; readers catch the
            // missing-field failure.
            EfunDatabase.saveSimpleInfo(context, DB_NUM, entity.getKey() + INTENT_DATA, job.toString());
        }
    }

    public boolean hasKey(Context context, String key) {
        synchronized (ob) {
            // A key counts as scheduled only while a positive alarm id is stored under it.
            long num = EfunDatabase.getSimpleInteger(context, DB_NUM, key);
            if (num <= 0) {
                return false;
            }
            return true;
        }
    }

    /***@param allowRemoveClock true时删除缓存的同时取消已设置的闹钟；<br/>
     *                           false时只删除缓存
     *
     * ****/
    public synchronized void destoryNoticeByKey(Context context, String key, boolean allowRemoveClock) {
        EfunLogUtil.logD("删除本地推送缓存:" + key);
        synchronized (ob) {
            SharedPreferences sp = context.getSharedPreferences(DB_NUM, Context.MODE_PRIVATE);
            SharedPreferences.Editor et = sp.edit();
            // -1 when the key has no record, in which case the rebuilt PendingIntent uses request
            // code -1.
            int msgPoint = sp.getInt(key, -1);
            et.remove(key);
            et.remove(key + INTENT_DATA);
            // commit writes synchronously, so the record is gone before the alarm is cancelled or
            // a new one is scheduled under the same key.
            et.commit();
            if (allowRemoveClock) {
                Intent i = new Intent(context, EfunLocalReceiver.class);
                i.setPackage(context.getPackageName());
                i.setAction(EfunLocalReceiver.LOCAL_ACTION);
                PendingIntent pi = null;
                if (Build.VERSION.SDK_INT >= 23) {
                    pi = PendingIntent.getBroadcast(context, msgPoint, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pi = PendingIntent.getBroadcast(context, msgPoint, i, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (pi != null) {
                    AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    manager.cancel(pi);
                }
            }
        }
    }

    /**
     * Called after a looping alarm fires. The stored startTime is that alarm's fire time, now in
     * the past, so getStartTime moves it to the next slot after now; pushByEntity then drops the
     * old record and stores a new id. Any parse failure ends the loop for this key.
     */
    synchronized void looperNext(Context context, String key) {
        String data = EfunDatabase.getSimpleString(context, DB_NUM, key + INTENT_DATA);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject job = new JSONObject(data);
                long startTime = job.getLong(INTENT_STARTTIME);
                long waitTime = job.getLong(INTENT_WAITTIME);
                String title = job.getString(INTENT_TITLE);
                String body = job.getString(INTENT_BODY);
                boolean isLooper = job.getBoolean(INTENT_ISLOOPER);
                EfunLocalPushEntity entity = new EfunLocalPushEntity(key, startTime, waitTime, title, body, null, null, null, isLooper);
                pushByEntity(context, entity);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("efun", "错误信息:" + e.getMessage());
            }
        }
    }

    /**
     * Re-registers every stored alarm, for example after alarms are lost on reboot. Entries are
     * collected first and pushed afterwards, because pushing rewrites the records being read.
     */
    void deviceRestar(Context context) {
        List<EfunLocalPushEntity> list = new ArrayList<EfunLocalPushEntity>();
        SharedPreferences sp = context.getSharedPreferences(DB_NUM, Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();
        if (map == null) {
            return;
        }
        Iterator<String> it = map.keySet().iterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            String key = it.next();
            if (DB_NUM_KEY.equals(key)) {
                continue;
            }
            if (key.endsWith(INTENT_DATA)) {
                continue;
            }
            if (DB_EFUN_USER.equals(key)) {
                continue;
            }
            try {
                String timeData = map.get(key + INTENT_DATA) == null ? null : map.get(key + INTENT_DATA).toString();
                if (timeData == null || "".equals(timeData) || "{}".equals(timeData)) {
                    continue;
                }
                JSONObject job = new JSONObject(timeData);
                long oldCurrTime = job.getLong(INTENT_STARTTIME);
                long waitTime = job.getLong(INTENT_WAITTIME);
                String title = job.getString(INTENT_TITLE);
                String body = job.getString(INTENT_BODY);
                boolean isLooper = job.getBoolean(INTENT_ISLOOPER);
                // Subtracting one wait means getStartTime gives back the original fire time if it
                // is still ahead: stored 34000 with wait 4 becomes 30000, and then 34000 again. If
                // that time has passed, the next slot on the same grid is used instead.
                long startTime = oldCurrTime - waitTime * 1000l;
                EfunLocalPushEntity entity = new EfunLocalPushEntity(key, startTime, waitTime, title, body, null, null, null, isLooper);
                list.add(entity);
            } catch (Exception e) {
                Log.e("efun", "错误信息:" + e.getMessage());
                e.printStackTrace();
            }
        }
        for (int i = 0; i < list.size(); i++) {
            EfunLocalPushEntity entity = list.get(i);
            push(context, entity);
        }
    }

    @Override
    public void loginIn(Context activity, EfunFirebaseBean bean) {
        if (bean instanceof EfunLocalPushEntity) {
            EfunLocalPushEntity entity = (EfunLocalPushEntity) bean;
            String localUser = EfunDatabase.getSimpleString(activity, DB_NUM, DB_EFUN_USER);
            // The marker is the concatenation of user id, role id and server code, so any change
            // to one of them counts as a different user.
            String nowUser = entity.getUserId() + entity.getRoleId() + entity.getServerCode();
            // A user change (including the stored default marker or an empty new marker) cancels
            // all alarms first. The marker must be saved after loginOut, because loginOut clears
            // the whole store.
            if (!EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType().equals(localUser)) {
                if (TextUtils.isEmpty(nowUser)) {
                    //删除原有的所有推送
                    loginOut(activity, null);
                    EfunDatabase.saveSimpleInfo(activity, DB_NUM, DB_EFUN_USER, EfunSharespaceValueEnum.TYPE_DEFAULT.getCurrentType());
                } else if (!nowUser.equals(localUser)) {
                    //删除原有的所有推送
                    loginOut(activity, null);
                    EfunDatabase.saveSimpleInfo(activity, DB_NUM, DB_EFUN_USER, nowUser);
                }
            } else {
                //删除原有的所有推送
                loginOut(activity, null);
                EfunDatabase.saveSimpleInfo(activity, DB_NUM, DB_EFUN_USER, nowUser);
            }
        } else {
            throw new EfunReferenceObjectException(EfunLocalPushEntity.class, bean);
        }
    }

    @Override
    public void changeLanguage(Context activity, EfunFirebaseBean bean) {

    }

    @Override
    public void loginOut(Context activity, EfunFirebaseBean bean) {
        // Cancels the alarm of every push key, then clears the store, which also resets the id
        // counter and the user marker.
        SharedPreferences sp = activity.getSharedPreferences(DB_NUM, Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();
        if (map == null) {
            return;
        }
        Iterator<String> it = map.keySet().iterator();
        if (it == null) {
            return;
        }
        while (it.hasNext()) {
            String key = it.next();
            if (DB_NUM_KEY.equals(key)) {
                continue;
            }
            if (key.endsWith(INTENT_DATA)) {
                continue;
            }
            if (DB_EFUN_USER.equals(key)) {
                continue;
            }
            destoryNoticeByKey(activity, key, true);
        }
        //清除所有推送存储信息
        SharedPreferences.Editor et = sp.edit();
        et.clear();
        et.commit();
    }
}
