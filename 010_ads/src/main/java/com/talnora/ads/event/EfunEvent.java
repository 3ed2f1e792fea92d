/*
 * Queues user-action events, caches them in one file on external storage and uploads them in
 * batches to a logging server under a server-issued session id. Every public entry point starts an
 * EfunEventLogTask on AsyncTask's serial executor. That task takes the shared lock, reloads the
 * cached file when the in-memory list is empty, appends the new event and rewrites the file. It
 * then makes sure a session exists and uploads when a flush was asked for, the list is large or
 * enough time has passed. The static list, session id, session timestamp and expiry are changed
 * only by a task while it holds the lock.
 */
package com.talnora.ads.event;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.ads.bean.EfunEventEntity;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStorageUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户操作事件日志。
 */
public class EfunEvent {

    private static final String TAG = EfunEvent.class.getSimpleName();

    /**
     * Fair lock, so waiting tasks acquire it in arrival order; it serializes every change to the
     * shared list, the cache file and the session fields.
     */
    private static final ReentrantLock REENTRANT_LOCK = new ReentrantLock(true);
    /** 缓存日志文件的最大字节数，超过则删除 */
    private static final int MAX_MOBILE_UPLOAD_SIZE = 10 * 1048576;
    /** 上报日志间隔周期，毫秒(30分钟) */
    private static final int UPLOAD_EVENTS_TIME_INTERVAL = 30 * 60 * 1000;
    /** 日志数量上报限制 */
    private static final int UPLOAD_EVENTS_MIN_COUNTS = 50;
    /** 日志事件记录 */
    private static final List<EfunEventEntity> sEfunEvents = new ArrayList<>();
    /** 上报日志唯一sessionId */
    private static String mSessionId = null;
    /**
     * Upload-start time at which the last session create or renew succeeded; with mSessionIdExpire
     * it gives the expiry moment. After an expired-session response both fields are -1, so any
     * current time is past -2 and the next task renews.
     */
    private static long mSessionIdTimestamp = -1;
    /** session有效时长，毫秒（创建或续约session时服务器返回）*/
    private static long mSessionIdExpire = -1;

    /**
     * Key looked up first as a dynamic URL and, when both keys give nothing there, as a string
     * resource name; the spare key below is used the same way.
     */
    public static final String EFUN_LOG_PREFERRED_URL = "efunLogPreferredUrl";
    public static final String EFUN_LOG_SPARE_URL = "efunLogSpareUrl";

    /**
     * 立即上报缓存的日志
     * @param cxt
     */
    public static void flushEventCache(Context cxt){
        // Unlike the other entry points, a null context here throws instead of logging and
        // returning.
        if(cxt == null){
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            throw new RuntimeException("uploadEvent方法传入的Context不能为空！");
        }
        // The one-argument constructor adds no event and sets the immediate flag, so cached events
        // are uploaded as soon as a session exists, whatever their count or age.
        EfunEventLogTask uploadEventTask = new EfunEventLogTask(cxt);
        uploadEventTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     *
     * @param context app的上下文
     * @param uId 用户id
     * @param event 事件code
    */
    public static void logEvent(Context context, String uId, String event) throws RuntimeException{
        // Empty strings, not null, stand in for the omitted role level and server code.
        logEvent(context, uId, event, "");
    }

    /**
     *
     * @param context app的上下文
     * @param uId 用户id
     * @param event 事件code
     * @param roleLevel 角色的游戏内的等级
     */
    public static void logEvent(Context context, String uId, String event, String roleLevel) throws RuntimeException{
        logEvent(context, uId, event, roleLevel, "");
    }

    /**
     *
     * @param context app的上下文
     * @param uId 用户id
     * @param event 事件code
     * @param roleLevel 角色的游戏内的等级
     * @param serverCode 游戏服务器id
     */
    public static void logEvent(Context context, String uId, String event, String roleLevel, String serverCode) throws RuntimeException{
        // A null context is only logged here; no entity is built and nothing is queued.
        if(context == null){
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            return;
        }
        EfunEventEntity eventEntity = new EfunEventEntity<>(uId, null, event, roleLevel, serverCode);
        logEvent(context, eventEntity);
    }

    /**
     * 方法功能：写日志事件
     * 方法名称：logEvent
     * @param cxt 上下文
     * @param eventEntity 日志事件对象
     */
    public static void logEvent(Context cxt, EfunEventEntity eventEntity){
        if(cxt == null){
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            return;
        }
        // eventEntity must be non-null because its getters are called without a check. Missing
        // user id, sign and game code are filled from the current configuration, and a failure on
        // one leaves that field empty without stopping the others.
        if(EfunStringUtil.isEmpty(eventEntity.getUserId())){
            try{
                eventEntity.setUserId(EfunResConfiguration.getCurrentEfunUserId(cxt));
            }catch (Exception e){
            }
        }
        if(EfunStringUtil.isEmpty(eventEntity.getSign())){
            try{
                eventEntity.setSign(EfunResConfiguration.getLoginSign());
            }catch (Exception ex){
                EfunLogUtil.logE("日志获取登陆sign出错！！", ex);
            }
        }
        if(EfunStringUtil.isEmpty(eventEntity.getGameCode())){
            try{
                eventEntity.setGameCode(EfunResConfiguration.getGameCode(cxt));
            }catch (Exception ex){
                EfunLogUtil.logE("日志获取gamecode出错！！", ex);
            }
        }
        // Overwrites any session id already on the entity with the current one, which is null
        // until a session has been created. checkSession runs before session creation inside a
        // task, so an event logged before the first session gets its id only in a later task.
        eventEntity.setSessionId(mSessionId);
        uploadEvent(cxt, eventEntity);
    }

    /**
     * 方法功能：存储日志到文件并判断如果超过时间或限制后上报日志信息到服务器
     * 方法名称：uploadEvent
     * @param context 上下文
     * @param eventEntity 日志事件对象
     */
    public static void uploadEvent(Context context, EfunEventEntity eventEntity) throws RuntimeException{
        if(context == null){
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            return;
        }

        // Each event gets its own task; the serial executor runs tasks one after another in
        // submission order, so events are appended in the order they were logged.
        EfunEventLogTask uploadEventTask = new EfunEventLogTask(context, eventEntity);
        uploadEventTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }



    /**
     * Background worker for one logging step: the event to append (or null) and whether to upload
     * regardless of count and age. The domain fields are per instance and start empty, so every
     * task resolves the log URLs again.
     */
    private static class EfunEventLogTask extends AsyncTask<Void, Integer, Void>{
        private final Context mContext;
        private String mLogSpareDomain;
        private final EfunEventEntity mEventEntity;
        private final boolean mUploadImmediately;
        private String mLogPrefferedDomain;

        private static final String INTERFACE_LOG_UPLOAD = "userEvent/uploadWithSession.shtml";
        private static final String INTERFACE_LOG_CREATE_SESSION = "userEvent/createSession.shtml";
        private static final String INTERFACE_LOG_RENEW_SESSION = "userEvent/refreshSession.shtml";
        /**
         * Response code that doUpload treats as an expired session.
         */
        private static final String RESPONSE_CODE_EXPIRE = "eaj0001";

        EfunEventLogTask(Context context, EfunEventEntity entity, boolean uploadImmediately) {
            mContext = context;
            mEventEntity = entity;
            mUploadImmediately = uploadImmediately;
        }

        EfunEventLogTask(Context context, EfunEventEntity entity) {
            this(context, entity, false);
        }

        EfunEventLogTask(Context context) {
            this(context, null, true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            if(mContext == null){
                return null;
            }
            try {
                REENTRANT_LOCK.lock();
                long uploadTimestamp = System.currentTimeMillis();
                // The file is read only when memory holds nothing, which is the case on the first
                // task after start-up and after a successful upload; otherwise the in-memory list
                // is authoritative and the file is its copy.
                if(sEfunEvents.size() == 0){
                    sEfunEvents.addAll(getCachedEvents(mContext));
                }
                if(mEventEntity != null){
                    sEfunEvents.add(mEventEntity);
                }

                // Fills missing session ids, then rewrites the whole list rather than appending,
                // so the file always mirrors memory.
                if(sEfunEvents.size() > 0){
                    checkSession(sEfunEvents);
                    writeEventFile(mContext, sEfunEvents);
                }

                // Domains are resolved before any request. A missing session id triggers a create;
                // an existing one is renewed once now exceeds start time plus the server-given
                // duration, e.g. started at 1,000,000 with expired 600,000 it is renewed from
                // 1,600,001 on.
                initLogInterfaceDomain();

                // create session or renew.
                if(TextUtils.isEmpty(mSessionId)){
                    createSessionId(uploadTimestamp);
                }else if((uploadTimestamp > (mSessionIdTimestamp + mSessionIdExpire))){
                    renewSessionId(uploadTimestamp);
                }
                // If creation failed nothing is uploaded and the events stay in memory and in the
                // file for the next task. A failed renewal keeps the old id, so the upload still
                // proceeds with it.
                if(TextUtils.isEmpty(mSessionId)){
                    return null;
                }

                // Upload when any holds: a flush with at least one event, more than 50 events (51
                // or more), or more than 1,800,000 ms since the last successful upload. The stored
                // time is 0 before any upload, so the time test passes on the first run.
                long uploadTime = EfunEventUtil.getLastUploadTimestamp(mContext);
                if((mUploadImmediately && sEfunEvents.size() > 0)
                        || sEfunEvents.size() > UPLOAD_EVENTS_MIN_COUNTS
                        || (uploadTimestamp - uploadTime) > UPLOAD_EVENTS_TIME_INTERVAL) {
                    initLogInterfaceDomain();
                    doUpload(uploadTimestamp);
                }
            }catch (Exception e){
                e.printStackTrace();
            }catch (Error ex){
                ex.printStackTrace();
            }finally {
                REENTRANT_LOCK.unlock();
            }
            return null;
        }

        /**
         * Sends every in-memory event as one JSON array with the session id as a header. Only code
         * e1000 clears the list, deletes the file and records this task's start time as the last
         * upload; any other outcome keeps the events for the next attempt.
         */
        private void doUpload(long uploadTimestamp) {
            Map<String, String> header = new HashMap<String, String>();
            header.put("sessionId", mSessionId);

            String uploadJson = new Gson().toJson(sEfunEvents);
            EfunLogUtil.logD(TAG, "事件上报的JsonObject："+uploadJson);
            String response = doRequest(INTERFACE_LOG_UPLOAD, uploadJson, header);
            if(!TextUtils.isEmpty(response)){
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String responseCode = jsonObject.getString("code");
                    String responseMsg = jsonObject.getString("message");
                    if("e1000".equals(responseCode)){
                        EfunLogUtil.logD(TAG, "上传事件日志成功！！！");
                        sEfunEvents.clear();
                        deleteEventFile(mContext);
                        EfunEventUtil.saveTimestamp(mContext, uploadTimestamp);
                    }else if(RESPONSE_CODE_EXPIRE.equals(responseCode)){
                        // Resetting both to -1 makes the next task renew the session before
                        // uploading again.
                        mSessionIdExpire = -1;
                        mSessionIdTimestamp = -1;
                    }else {
                        EfunLogUtil.logD(TAG, "上传事件日志失败！！"+((responseMsg == null)?"":responseMsg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EfunLogUtil.logD(TAG, "上传事件日志失败！！json解析失败。。。");
                }
            }else {
                EfunLogUtil.logD(TAG, "上传事件日志失败！！服务端请求失败。。。");
            }
        }

        /**
         * Posts the device info map as JSON to create a session. Request exceptions are caught,
         * leaving the response null, which is logged as a server failure. On e1000 stores the new
         * id, the duration from "expired" and this task's start time rather than the response
         * time.
         */
        private void createSessionId(long timestamp) {
            String response = null;
            try{
                initLogInterfaceDomain();
                Map<String, String> deviceInfo = EfunEventUtil.getDeviceInfo(mContext);
                String jsonDeviceInfo = new Gson().toJson(deviceInfo);
                EfunLogUtil.logD(TAG, "事件上报创建session的JsonObject："+ jsonDeviceInfo);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept-Language", EfunResConfiguration.getSDKLanguage(mContext));
                response = doRequest(INTERFACE_LOG_CREATE_SESSION, jsonDeviceInfo, headers);
            }catch (Exception ex){
                ex.printStackTrace();
            }catch (Error err){
                err.printStackTrace();
            }
            if(!TextUtils.isEmpty(response)){
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String responseCode = jsonObject.getString("code");
                    String responseMsg = jsonObject.getString("message");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if("e1000".equals(responseCode)){
                        EfunLogUtil.logD(TAG, "日志创建session成功！！！");
                        if(data != null){
                            mSessionId = data.getString("sessionId");
                            mSessionIdExpire = data.getLong("expired");
                            mSessionIdTimestamp = timestamp;
                        }
                    }else {
                        EfunLogUtil.logD(TAG, "日志创建session失败！！"+((responseMsg == null)?"":responseMsg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EfunLogUtil.logD(TAG, "日志创建session失败！！json解析失败。。。"+e.getMessage());
                }
            }else {
                EfunLogUtil.logD(TAG, "日志创建session失败！！服务端请求失败。。。");
            }
        }

        /**
         * Same request as createSessionId plus the current id as a header; success refreshes only
         * the duration and start time and keeps the id. Request exceptions are not caught here;
         * they reach doInBackground's handler, which skips the upload for this task.
         */
        private void renewSessionId(long timestamp) {
            initLogInterfaceDomain();
            Map<String, String> deviceInfo = EfunEventUtil.getDeviceInfo(mContext);
            String jsonDeviceInfo = new Gson().toJson(deviceInfo);
            EfunLogUtil.logD(TAG, "事件上报续约session的JsonObject："+ jsonDeviceInfo);
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept-Language", EfunResConfiguration.getSDKLanguage(mContext));
            headers.put("sessionId", mSessionId);
            String response = doRequest(INTERFACE_LOG_RENEW_SESSION, jsonDeviceInfo, headers);
            if(!TextUtils.isEmpty(response)){
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String responseCode = jsonObject.getString("code");
                    String responseMsg = jsonObject.getString("message");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if("e1000".equals(responseCode)){
                        EfunLogUtil.logD(TAG, "日志session续约成功！！！");
                        if(data != null){
                            mSessionIdExpire = data.getLong("expired");
                            mSessionIdTimestamp = timestamp;
                        }
                    }else {
                        EfunLogUtil.logD(TAG, "日志session续约失败！！"+((responseMsg == null)?"":responseMsg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EfunLogUtil.logD(TAG, "日志session续约失败！！json解析失败。。。"+e);
                }
            }else {
                EfunLogUtil.logD(TAG, "日志session续约失败！！服务端请求失败。。。");
            }
        }

        /**
         * Tries the preferred domain first and falls back to the spare one only when that gives an
         * empty or null response. Returns an empty string when neither domain is set; callers
         * treat null and empty alike as failure.
         */
        private String doRequest(String interfaceName, String data, Map<String, String> headers) {
            String response = "";
            if (EfunStringUtil.isNotEmpty(mLogPrefferedDomain)) {
                EfunLogUtil.logD("upload log preferredUrl:" + mLogPrefferedDomain);
                response = HttpRequest.postJsonString(mLogPrefferedDomain + interfaceName, data, headers);
                EfunLogUtil.logD("upload log preferredUrl response: " + ((response == null) ? "null" : response));
            }

            if (EfunStringUtil.isEmpty(response) && EfunStringUtil.isNotEmpty(mLogSpareDomain)) {
                EfunLogUtil.logD("upload log spareUrl Url: " + mLogSpareDomain);
                response = HttpRequest.postJsonString(mLogSpareDomain + interfaceName, data, headers);
                EfunLogUtil.logD("upload log spareUrl response: " + ((response == null) ? "null" : response));
            }
            return response;
        }

        /**
         * Reloads only while either domain is unset. Dynamic URLs are preferred, and string
         * resources are consulted only when both dynamic values are empty. A domain already set is
         * kept when its new lookup is empty, so with only one domain known, each call looks up
         * both again.
         */
        private void initLogInterfaceDomain() {
            if(TextUtils.isEmpty(mLogPrefferedDomain)|| TextUtils.isEmpty(mLogSpareDomain)){
                String preffUrl = EfunDynamicUrl.getDynamicUrl(mContext, EFUN_LOG_PREFERRED_URL);
                String spareUrl = EfunDynamicUrl.getDynamicUrl(mContext, EFUN_LOG_SPARE_URL);
                if(TextUtils.isEmpty(preffUrl) && TextUtils.isEmpty(spareUrl)){
                    preffUrl = EfunResourceUtil.findStringByName(mContext, EFUN_LOG_PREFERRED_URL);
                    spareUrl = EfunResourceUtil.findStringByName(mContext, EFUN_LOG_SPARE_URL);
                }

                if(TextUtils.isEmpty(preffUrl) && TextUtils.isEmpty(spareUrl)){
                    EfunLogUtil.logE(TAG, "没有找到日志上报地址！！！");
                    return ;
                }
                if(!TextUtils.isEmpty(preffUrl)){
                    mLogPrefferedDomain = preffUrl;
                }

                if (!TextUtils.isEmpty(spareUrl)) {
                    mLogSpareDomain = spareUrl;
                }
            }
        }

        /**
         * Gives events logged before a session existed the current id; events that already carry
         * an id keep it.
         */
        private void checkSession(List<EfunEventEntity> events) {
            if(!TextUtils.isEmpty(mSessionId)){
                for(EfunEventEntity entity : events){
                    if(TextUtils.isEmpty(entity.getSessionId())){
                        entity.setSessionId(mSessionId);
                    }
                }
            }
        }
    }

    /**
     * Returns true only if the file existed and was removed; no path (no external storage or
     * permission) or no file gives false.
     */
    private static boolean deleteEventFile(Context context){
        String logFilePath = getEventLogFilePath(context);
        if(null != logFilePath){
            File logFile = new File(logFilePath);
            if(logFile.exists()){
                try {
                    return logFile.delete();
                } catch (Exception e) {
                    EfunLogUtil.logE(TAG, "删除事件日志文件失败！！！");
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Writes the object with Java serialization into the cache file, truncating earlier contents.
     * Without a path nothing is written, and IO errors are only logged.
     */
    private static void writeEventFile(Context context, Object writeObject) {
        if(context == null){
            return;
        }
        EfunLogUtil.logD(TAG, "开始写入事件日志文件。。。");
        String logFilePath = getEventLogFilePath(context);
        if(null != logFilePath){
            File logFile = new File(logFilePath);
            ObjectOutputStream objectOutputStream = null;
            try {
                objectOutputStream = new ObjectOutputStream(new FileOutputStream(logFile));
                objectOutputStream.writeObject(writeObject);
            } catch (IOException e) {
                EfunLogUtil.logE(TAG, "写入事件日志文件失败。。。");
                e.printStackTrace();
            }finally {
                if(objectOutputStream != null){
                    try {
                        objectOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the cached events, or a new empty list when there is no path, no file or an empty
     * file, or on any read failure. A file over 10,485,760 bytes is deleted and gives an empty
     * list. So does a stream that does not hold a non-empty list starting with an EfunEventEntity,
     * whose file is also deleted.
     */
    private static List<EfunEventEntity> getCachedEvents(Context context) {
        ObjectInputStream objectInputStream = null;
        try {
            String logFilePath = getEventLogFilePath(context);
            if(null != logFilePath){
                File logFile = new File(logFilePath);
                if(!logFile.exists() || logFile.length() <= 0){
                    return new ArrayList<EfunEventEntity>();
                }
                if(logFile.length() > MAX_MOBILE_UPLOAD_SIZE){
                    deleteEventFile(context);
                    return new ArrayList<EfunEventEntity>();
                }
                // Each class named in the stream must pass isCachedEventClass before it is
                // resolved. Otherwise InvalidClassException aborts the read, the catch below leads
                // to an empty list, and the file stays in place.
                objectInputStream = new ObjectInputStream(new FileInputStream(logFile)) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!isCachedEventClass(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in event log file");
                        }
                        return super.resolveClass(desc);
                    }
                };
                Object obj = objectInputStream.readObject();
                // Only the first element's type is checked before the cast.
                if(obj instanceof List && ((List<EfunEventEntity>) obj).size() > 0 && ((List<EfunEventEntity>) obj).get(0) instanceof EfunEventEntity){
                    return (List<EfunEventEntity>)obj;
                }
                deleteEventFile(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error error){
            error.printStackTrace();
        }
        finally {
            if(objectInputStream != null){
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new ArrayList<EfunEventEntity>();
    }

    /**
     * Accepts names in the java.lang., java.util. and com.talnora. packages. Array names are
     * unwrapped first: "[I" becomes "I", a one-letter primitive code accepted outright, while
     * "[Ljava.lang.String;" loses its brackets, "L" and ";" to give java.lang.String, which is
     * then checked by prefix.
     */
    private static boolean isCachedEventClass(String className) {
        String name = className;
        boolean isArray = false;
        while (name.startsWith("[")) {
            name = name.substring(1);
            isArray = true;
        }
        if (isArray) {
            if (name.length() == 1) {
                return true;
            }
            if (name.startsWith("L") && name.endsWith(";")) {
                name = name.substring(1, name.length() - 1);
            }
        }
        return name.startsWith("java.lang.") || name.startsWith("java.util.") || name.startsWith("com.talnora.");
    }

    /**
     * Gives a path only with a context, external storage reported present, write permission
     * granted and a non-null external cache dir. Otherwise it returns null, which turns caching,
     * reading and deleting into no-ops.
     */
    private static String getEventLogFilePath(Context cxt){
        String logFilePath = null;

        if(null != cxt && EfunStorageUtil.isExternalStorageExist() && PermissionUtil.hasSelfPermission(cxt, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            File cachePath = cxt.getExternalCacheDir();
            if(cachePath != null){
                logFilePath = cachePath.getAbsolutePath() + "/efunEventLog.dat";
            }
        }

        return logFilePath;
    }

    /**
     * Null until the first session creation succeeds; later renewals keep the same value.
     */
    public static String getSessionId() {
        return mSessionId;
    }
}
