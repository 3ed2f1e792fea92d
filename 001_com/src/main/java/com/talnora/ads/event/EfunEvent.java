/*
 * Collects user-behaviour events into one static in-memory list, mirrors that list to a serialized
 * file in external cache, and uploads it in batches to a log server under a server-issued session.
 * The logEvent overloads fill in any missing user id, sign and game code, stamp the current
 * session, and then queue a background task on AsyncTask's serial executor. flushEventCache queues
 * a task that carries no event and forces an upload. Each task holds a fair static lock while it
 * merges the cached file, appends its event, rewrites the file, obtains or renews the session and
 * uploads when a trigger is met. A successful upload clears both memory and file; any other result
 * keeps the events for a later task.
 */
package com.talnora.ads.event;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunEvent {

    private static final String TAG = "EfunEvent";

    /*
     * 用户数据上传域名地址获取参数
     */
    public static final String EFUN_LOG_PREFERRED_URL = "efunLogPreferredUrl";
    /**
     * Both URL keys serve twice: first as keys for EfunDynamicUrl, then as string resource names
     * when neither dynamic URL is set.
     */
    public static final String EFUN_LOG_SPARE_URL = "efunLogSpareUrl";

    /*
     * 用户行为数据手机端缓存最大值为10m
     */
    private static final int MAX_MOBILE_UPLOAD_SIZE = 10 * 1024 * 1024;

    /*
     * 用户行为数据上传条数判断
     */
    private static final int UPLOAD_EVENTS_MIN_COUNTS = 50;

    /*
     * 用户行为数据上传时间间隔判断 半小时为1800000ms
     */
    private static final int UPLOAD_EVENTS_TIME_INTERVAL = 1800000;

    /*
     * 保证数据上传时的单线程使用可重复锁对象
     */
    private static final ReentrantLock REENTRANT_LOCK = new ReentrantLock(true);

    /**
     * Shared by every task. In the shown code it is only read or changed on the doInBackground
     * path while REENTRANT_LOCK is held, and it accumulates until an upload succeeds.
     */
    private final static List<EfunEventEntity> sEfunEvents = new ArrayList<>();

    /**
     * Stays null until createSessionId succeeds. logEvent copies it onto new events, and it is
     * sent as the sessionId header.
     */
    private static String mSessionId = null;
    /**
     * Time in milliseconds when the session was created or last renewed. A task treats the session
     * as expired once now exceeds this plus mSessionIdExpire.
     */
    private static long mSessionIdTimestamp = -1;
    /**
     * The server's "expired" value, which the check adds directly to a millisecond timestamp. For
     * example, timestamp 1000000 plus expired 600000 means renewal starts after 1600000. With both
     * fields at -1 the sum is -2, so any real clock forces renewal.
     */
    private static long mSessionIdExpire = -1;

    /**
     * 用户行为数据主动上传缓存接口
     */
    public static void flushEventCache(Context context) {
        // Unlike the logEvent overloads, which only log and return, a null context here throws.
        if (context == null) {
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            throw new RuntimeException("uploadEvent方法传入的Context不能为空！");
        }
        // A task with no entity runs in immediate mode, so it uploads whatever is cached as long
        // as a session exists.
        new EfunEventLogTask(context)
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * 用户行为数据上传接口 现在只提供了可以添加显式参数
     * 
     * @param atomType 事件类型
     * @param atomName 事件name
     * @param serverId 当前用户的区服id 有区服的传入该参数
     *
     * @see #logEvent(Context, String, String, String, String)
     */
    public static void logEvent(Context context, String atomType,
            String atomName, String serverId) throws RuntimeException {
        // Delegates with an empty reference code.
        logEvent(context, atomType, atomName, serverId, "");
    }

/**
* 用户行为数据上传接口 现在只提供了可以添加显式参数
*
* @param atomType 事件类型
* @param atomName 事件name
*
* @see #logEvent(Context, String, String, String, String)
*/
public static void logEvent(Context context, String atomType,
String atomName) throws RuntimeException {
// Delegates with an empty server id and an empty reference code.
logEvent(context, atomType, atomName, "", "");
}

    /**
     * 用户行为数据上传接口 现在只提供了可以添加显式参数
     *
     * @param atomType 事件类型
     * @param atomName 事件name
     * @param serverId 当前用户的区服id 有区服的传入该参数
     * @param referenceCode 当前用户的商品标识
     */
    public static void logEvent(Context context, String atomType,
            String atomName, String serverId, String referenceCode)
            throws RuntimeException {
        if (context == null) {
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            return;
        }
        // The second constructor argument is passed as null; every other field comes from the
        // caller.
        EfunEventEntity efunEvent = new EfunEventEntity(atomType, null,
                atomName, serverId, referenceCode);

        logEvent(context, efunEvent);
    }

    /**
     * 用户行为数据上传接口 用于游戏内自定义位置事件日志上传
     *
     * @param efunEvent 自定义位置事件类中包含必需的事件内容参数
     */
    public static void logEvent(Context context,
            EfunEventEntity efunEvent) {
        if (context == null) {
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            return;
        }

        // Each missing field is filled independently. A failed lookup is swallowed, so the event
        // is still queued with that field left empty.
        if (EfunStringUtil.isEmpty(efunEvent.getUserId())) {
            try {
                efunEvent.setUserId(EfunResConfiguration
                        .getCurrentEfunUserId(context));
            } catch (Exception e) {
            }
        }

        if (EfunStringUtil.isEmpty(efunEvent.getSign())) {
            try {
                efunEvent.setSign(EfunResConfiguration.getLoginSign());
            } catch (Exception e) {
                EfunLogUtil.logE("日志获取登陆sign出错！！", e);
            }
        }

        if (EfunStringUtil.isEmpty(efunEvent.getGameCode())) {
            try {
                efunEvent.setGameCode(EfunResConfiguration
                        .getGameCode(context));
            } catch (Exception e) {
                EfunLogUtil.logE("日志获取gamecode出错！！", e);
            }
        }

        // 设置当前内存中的session
        efunEvent.setSessionId(mSessionId);

        // The session stamp above may be null; checkSession fills it in later once a session
        // exists.
        uploadEvent(context, efunEvent);
    }

    /**
     * Skips the enrichment that logEvent performs, so the caller must supply user id, sign and
     * game code. Because tasks run on the serial executor, events are handled one at a time in the
     * order they were queued.
     */
    public static void uploadEvent(Context context, EfunEventEntity efunEvent)
            throws RuntimeException {
        if (context == null) {
            EfunLogUtil.logE(TAG, "上下文为空！！！");
            return;
        }
        new EfunEventLogTask(context, efunEvent)
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    // 获取session（内存 - 用户行为数据）
    public static String getSessionId() {
        return mSessionId;
    }

    /**
     * A fresh instance is created for every event or flush, so the resolved domains are looked up
     * again per task. The session fields are static and shared across all tasks.
     */
    private static class EfunEventLogTask extends
            AsyncTask<Void, Integer, Void> {
        private static final String INTERFACE_LOG_CREATE_SESSION = "userEvent/createSession.shtml";
        private static final String INTERFACE_LOG_UPLOAD = "userEvent/uploadWithSession.shtml";
        private static final String INTERFACE_LOG_RENEW_SESSION = "userEvent/refreshSession.shtml";

        /**
         * Upload response code meaning the session has expired; the other calls treat "e1000" as
         * success.
         */
        private static final String RESPONSE_CODE_EXPIRE = "eaj0001";

        private final Context mContext;
        private final EfunEventEntity mEventEntity;
        /**
         * True only for flush tasks. It bypasses the count and interval thresholds but still needs
         * at least one event.
         */
        private final boolean mUploadImmediately;

        private String mLogPrefferedDomain;
        private String mLogSpareDomain;

        EfunEventLogTask(Context context, EfunEventEntity efunEvent,
                boolean uploadImmediately) {
            mContext = context;
            mEventEntity = efunEvent;
            mUploadImmediately = uploadImmediately;
        }

        /**
         * Event tasks wait for a threshold before uploading.
         */
        EfunEventLogTask(Context context, EfunEventEntity efunEvent) {
            this(context, efunEvent, false);
        }

        EfunEventLogTask(Context context) {
            this(context, null, true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // With no context the task does nothing, and the queued event is dropped.
            if (mContext == null) {
                return null;
            }
            try {
                // 线程安全锁住 每次只允许一个进来上传
                REENTRANT_LOCK.lock();
                // Captured once so the expiry check, the interval check and the saved last-upload
                // time all use the same instant.
                long timestamp = System.currentTimeMillis();
                // 先将文件里边的数据加载到内存中
                if (sEfunEvents.size() == 0) {
                    // The file is read only when memory is empty, such as on first use in a
                    // process or after a successful upload. After a successful upload the file has
                    // been deleted, so this yields nothing new.
                    sEfunEvents.addAll(getCachedEvents(mContext));
                }
                // 将新传入的事件数据添加到内存中
                if (mEventEntity != null) {
                    sEfunEvents.add(mEventEntity);
                }
                // 数据保存文件
                if (sEfunEvents.size() > 0) {
                    // Events stored before a session existed receive the current one here, before
                    // the list is written.
                    checkSession(sEfunEvents);
                    // The whole list overwrites the file on every task, so events that are not yet
                    // uploaded survive a process restart.
                    writeEventFile(mContext, sEfunEvents);
                }

                // 初始化域名
                initLogInterfaceDomain();
                // 判断session是否存在
                if (TextUtils.isEmpty(mSessionId)) {
                    // If creation fails, mSessionId stays empty, the upload below is skipped, and
                    // the events remain in memory and on file.
                    createSessionId(timestamp);
                } // 判断session是否过期
                else if ((timestamp > mSessionIdTimestamp + mSessionIdExpire)) {
                    renewSessionId(timestamp);
                }
                // 存在可以上报的session 进行数据上传
                if (!TextUtils.isEmpty(mSessionId)) {
                    // Upload when forced, when there are more than 50 events (50 does not qualify,
                    // 51 does), or when more than 1800000 ms have passed since the last success.
                    // For example, 40 minutes gives 2400000, which qualifies.
                    long timeIntervalLast = EfunEventUtil.getLastUploadTimestamp(mContext);
                    // 符合上报数据条件 使用内存中所有数据进行上报
                    if ((mUploadImmediately && sEfunEvents.size() > 0) || // 立刻上报
                            sEfunEvents.size() > UPLOAD_EVENTS_MIN_COUNTS || // 集中上报
                            (timestamp - timeIntervalLast) > UPLOAD_EVENTS_TIME_INTERVAL) { // 间隔上报
                        // 初始化域名
                        initLogInterfaceDomain();
                        // Sends every event held in memory, including those loaded from the file,
                        // in one request.
                        doUpload(timestamp);
                    }
                }
            } catch (Exception e) {
                // Exceptions and Errors are both swallowed so a failed task never stops the serial
                // executor; the finally block releases the lock in every case.
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            } finally {
                // 释放锁
                REENTRANT_LOCK.unlock();
            }
            return null;
        }

        // 事件日志上传函数
        private void doUpload(long timestamp) {
            // Upload authenticates only through the sessionId header. Language is sent only on
            // create and renew.
            Map<String, String> headers = new HashMap<>();
            headers.put("sessionId", mSessionId);
            Gson gson = new Gson();
            String jsonObject = gson.toJson(sEfunEvents);
            EfunLogUtil.logD(TAG, "事件上报的JsonObject：" + jsonObject);
            String jsonResponse = doRequest(INTERFACE_LOG_UPLOAD, jsonObject,
                    headers);
            if (!TextUtils.isEmpty(jsonResponse)) {
                try {
                    JSONObject jsonResp = new JSONObject(jsonResponse);
                    String code = jsonResp.getString("code");
                    String message = jsonResp.getString("message");
                    // Only "e1000" clears data. Every other outcome, including network and JSON
                    // failures, leaves memory and file untouched so the next qualifying task
                    // resends them.
                    if ("e1000".equals(code)) {
                        // 上传事件成功 清空内存和日志文件 并记录时间戳
                        EfunLogUtil.logD(TAG, "上传事件日志成功！！！");
                        // Memory, file and timestamp are all reset together, so the interval clock
                        // restarts from this task's start time.
                        sEfunEvents.clear();
                        deleteEventFile(mContext);
                        EfunEventUtil.saveTimestamp(mContext, timestamp);
                    } // session过期 重置时间以便下次续约 数据保留
                    else if (RESPONSE_CODE_EXPIRE.equals(code)) {
                        // session刷新
                        mSessionIdExpire = -1;
                        // Setting both fields to -1 makes the next task's expiry check true, so it
                        // renews the session before trying the upload again.
                        mSessionIdTimestamp = -1;
                    } // 上传事件日志失败
                    else {
                        EfunLogUtil.logD(TAG, "上传事件日志失败！！"
                                + (message == null ? "" : message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EfunLogUtil.logD(TAG, "上传事件日志失败！！json解析失败。。。");
                }
            } else {
                EfunLogUtil.logD(TAG, "上传事件日志失败！！服务端请求失败。。。");
            }
        }

        /*
         * 创建session
         */
        private void createSessionId(long timestamp) {
            // Stays null if anything before the request throws, which leads to the "request
            // failed" branch below.
            String jsonResponse = null;
            try {
                // 初始化域名
                initLogInterfaceDomain();
                //获取用户设备信息
                Map<String, String> deviceInfo = EfunEventUtil
                        .getDeviceInfo(mContext);
                // 初始化 gson 对象解析 json
                Gson gson = new Gson();
                // The request body is the device-info map serialized as a flat JSON object.
                String jsonObject = gson.toJson(deviceInfo);

                EfunLogUtil.logD(TAG, "事件上报创建session的JsonObject：" + jsonObject);

                Map<String, String> extraHeaders = new HashMap<>();
                // 将当前的语言传给服务端
                extraHeaders.put("Accept-Language",
                        EfunResConfiguration.getSDKLanguage(mContext));

                //发起创建session的请求
                jsonResponse = doRequest(INTERFACE_LOG_CREATE_SESSION,
                        jsonObject, extraHeaders);
            } catch (Exception e) {
                // Failures are swallowed here, unlike renewSessionId, whose exceptions reach
                // doInBackground's catch and abort the rest of that task.
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!TextUtils.isEmpty(jsonResponse)) {
                try {
                    JSONObject jsonResp = new JSONObject(jsonResponse);
                    String code = jsonResp.getString("code");
                    String message = jsonResp.getString("message");
                    // A missing "data" member throws JSONException and is handled by the catch
                    // below.
                    JSONObject jsonData = jsonResp.getJSONObject("data");
                    if ("e1000".equals(code)) {
                        EfunLogUtil.logD(TAG, "日志创建session成功！！！");
                        if (jsonData != null) {
                            // The session id, its lifetime and its start time are set together, so
                            // the expiry check always uses a matching pair.
                            mSessionId = jsonData.getString("sessionId");
                            mSessionIdExpire = jsonData.getLong("expired");
                            mSessionIdTimestamp = timestamp;
                        }
                    } else {
                        EfunLogUtil.logD(TAG, "日志创建session失败！！"
                                + (message == null ? "" : message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EfunLogUtil.logD(TAG, "日志创建session失败！！"
                            + "json解析失败。。。" + e.getMessage());
                }
            } else {
                EfunLogUtil.logD(TAG, "日志创建session失败！！服务端请求失败。。。");
            }
        }

        /**
         * Keeps the existing session id and only extends its lifetime. Any exception thrown here
         * ends the task before the upload step.
         */
        private void renewSessionId(long timestamp) {
            // 初始化域名
            initLogInterfaceDomain();
            //获取用户设备信息
            Map<String, String> deviceInfo = EfunEventUtil
                    .getDeviceInfo(mContext);
            // 初始化 gson 对象解析 json
            Gson gson = new Gson();
            String jsonObject = gson.toJson(deviceInfo);

            EfunLogUtil.logD(TAG, "事件上报续约session的JsonObject：" + jsonObject);

            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Accept-Language",
                    EfunResConfiguration.getSDKLanguage(mContext));
            // The current id is sent so the server can extend that same session.
            extraHeaders.put("sessionId", mSessionId);
            //发起续约session的请求
            String jsonResponse = doRequest(INTERFACE_LOG_RENEW_SESSION,
                    jsonObject, extraHeaders);
            if (!TextUtils.isEmpty(jsonResponse)) {
                try {
                    JSONObject jsonResp = new JSONObject(jsonResponse);
                    String code = jsonResp.getString("code");
                    String message = jsonResp.getString("message");
                    JSONObject jsonData = jsonResp.getJSONObject("data");
                    if ("e1000".equals(code)) {
                        EfunLogUtil.logD(TAG, "日志session续约成功！！！");
                        if (jsonData != null) {
                            // Only the lifetime and start time change; mSessionId keeps its value.
                            mSessionIdExpire = jsonData.getLong("expired");
                            mSessionIdTimestamp = timestamp;
                        }
                    } else {
                        EfunLogUtil.logD(TAG, "日志session续约失败！！"
                                + (message == null ? "" : message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    EfunLogUtil.logD(TAG, "日志session续约失败！！json解析失败。。。" + e);
                }
            } else {
                EfunLogUtil.logD(TAG, "日志session续约失败！！服务端请求失败。。。");
            }
        }

        //网络请求 包含了用户数据上传的域名 固定部分 请求的参数 请求的header
        private String doRequest(String url, String jsonObject, Map<String, String> requestHeaders) {
            // Stays empty if neither domain is set, which callers treat as a failed request.
            String response = "";
            // The loop runs at most twice. The first pass posts to the preferred domain, if one is
            // set, and continues. The second pass posts to the spare domain only if the response
            // is still empty. With no preferred domain, the spare is tried directly.
            boolean isFirstExecute = true;
            while (true) {
                if (isFirstExecute && EfunStringUtil.isNotEmpty(mLogPrefferedDomain)) {
                    EfunLogUtil.logD("upload log preferredUrl:" + mLogPrefferedDomain);
                    response = HttpRequest.postJsonString(mLogPrefferedDomain + url, jsonObject, requestHeaders);

                    EfunLogUtil.logD("upload log preferredUrl response: " + (response == null ? "null" : response));
                    isFirstExecute = false;
                    continue;
                }

                if (EfunStringUtil.isEmpty(response) && EfunStringUtil.isNotEmpty(mLogSpareDomain)) {
                    EfunLogUtil.logD("upload log spareUrl Url: " + mLogSpareDomain);
                    response = HttpRequest.postJsonString(mLogSpareDomain + url, jsonObject, requestHeaders);

                    EfunLogUtil.logD("upload log spareUrl response: " + (response == null ? "null" : response));
                }
                break;
            }
            return response;
        }

        /**
         * Re-queries whenever either domain is missing. Dynamic URLs win; string resources are
         * consulted only when both dynamic values are empty. Empty results never overwrite a value
         * that is already set, so a lone preferred domain is kept while the spare is looked up
         * again.
         */
        private void initLogInterfaceDomain() {

            if (TextUtils.isEmpty(mLogPrefferedDomain)
                    || TextUtils.isEmpty(mLogSpareDomain)) {

                String logPrefferedDomain = EfunDynamicUrl.getDynamicUrl(
                        mContext, EFUN_LOG_PREFERRED_URL);
                String logSpareDomain = EfunDynamicUrl.getDynamicUrl(mContext,
                        EFUN_LOG_SPARE_URL);

                if (TextUtils.isEmpty(logPrefferedDomain)
                        && TextUtils.isEmpty(logSpareDomain)) {
                    logPrefferedDomain = EfunResourceUtil.findStringByName(
                            mContext, EFUN_LOG_PREFERRED_URL);
                    logSpareDomain = EfunResourceUtil.findStringByName(
                            mContext, EFUN_LOG_SPARE_URL);
                }

                // With neither source configured, both fields stay empty and doRequest returns ""
                // without sending anything.
                if (TextUtils.isEmpty(logPrefferedDomain)
                        && TextUtils.isEmpty(logSpareDomain)) {
                    EfunLogUtil.logE(TAG, "没有找到日志上报地址！！！");
                    return;
                }

                if (!TextUtils.isEmpty(logPrefferedDomain)) {
                    mLogPrefferedDomain = logPrefferedDomain;
                }

                if (!TextUtils.isEmpty(logSpareDomain)) {
                    mLogSpareDomain = logSpareDomain;
                }
            }

        }

        // 请求内容新增sessionID
        private void checkSession(List<EfunEventEntity> requestBody) {
            // Only events with no session are filled in, so each event keeps the first session it
            // was stamped with. With no session yet, the list is left as it is.
            if (!TextUtils.isEmpty(mSessionId)) {
                for (EfunEventEntity requestData : requestBody) {
                    if (TextUtils.isEmpty(requestData.getSessionId())) {
                        requestData.setSessionId(mSessionId);
                    }
                }
            }
        }
    }

    /*
     * 获取本地文件中缓存的事件日志
     */
    private static List<EfunEventEntity> getCachedEvents(Context context) {
        // Returns an empty list on every failure, so the caller's addAll is never given null.
        ObjectInputStream objectInputStream = null;
        try {
            String filePath = getEventLogFilePath(context);
            if (filePath != null) {
                File logFile = new File(filePath);
                if (logFile.exists() && logFile.length() > 0) {
                    // A file larger than 10 MB is deleted unread, which drops every cached event
                    // in it.
                    if (logFile.length() > MAX_MOBILE_UPLOAD_SIZE) {
                        deleteEventFile(context);
                    } else {
                        objectInputStream = new ObjectInputStream(
                                new FileInputStream(logFile)) {
                            // Only ArrayList, HashMap, LinkedHashMap and EfunEventEntity are
                            // resolved. Any other class in the stream raises
                            // InvalidClassException, which the catch below turns into an empty
                            // list while the file is kept.
                            @Override
                            protected Class<?> resolveClass(ObjectStreamClass desc)
                                    throws IOException, ClassNotFoundException {
                                String name = desc.getName();
                                if (!ArrayList.class.getName().equals(name)
                                        && !HashMap.class.getName().equals(name)
                                        && !LinkedHashMap.class.getName().equals(name)
                                        && !EfunEventEntity.class.getName().equals(name)) {
                                    throw new InvalidClassException(name);
                                }
                                return super.resolveClass(desc);
                            }
                        };
                        Object object = objectInputStream.readObject();
                        // Only a non-empty list whose first element is an event is accepted. An
                        // empty list or an unexpected object causes the file to be deleted.
                        if (object instanceof List<?> &&
                                ((List<?>) object).size() > 0 &&
                                ((List<?>) object).get(0) instanceof EfunEventEntity) {
                            List<EfunEventEntity> logLists = (List<EfunEventEntity>) object;
                            return logLists;
                        }
                        deleteEventFile(context);
                    }
                }
            }
        } catch (Exception e) {
            // Read and parse failures leave the file in place; the next writeEventFile call
            // overwrites it with the in-memory list.
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns true only when an existing file was actually removed. It returns false when there is
     * no path, no file, or the delete fails.
     */
    private static boolean deleteEventFile(Context context) {
        String filePath = getEventLogFilePath(context);
        if (filePath != null) {
            File logFile = new File(filePath);
            if (logFile.exists()) {
                try {
                    return logFile.delete();
                } catch (Exception e) {
                    EfunLogUtil.logE(TAG, "删除事件日志文件失败！！！");
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /*
     * 将事件数据写入到本地存储文件中
     */
    private static void writeEventFile(Context context, Object obj) {
        // Truncates and rewrites the whole file each time, with no append. A write failure is
        // logged, and the previous file contents may be lost.
        if (context == null) {
            return;
        }
        EfunLogUtil.logD(TAG, "开始写入事件日志文件。。。");
        String filePath = getEventLogFilePath(context);
        if (filePath != null) {
            File logFile = new File(filePath);
            ObjectOutputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectOutputStream(
                        new FileOutputStream(logFile));
                objectInputStream.writeObject(obj);
            } catch (IOException e) {
                EfunLogUtil.logE(TAG, "写入事件日志文件失败。。。");
                e.printStackTrace();
            } finally {
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Yields a path only when external storage exists, the WRITE_EXTERNAL_STORAGE permission is
     * granted and the external cache directory is available. Otherwise it returns null, and events
     * are held only in memory for the life of the process.
     */
    private static String getEventLogFilePath(Context context) {
        if (context != null
                && // 判断是否有外部存储设备sdcard
                EfunStorageUtil.isExternalStorageExist()
                && // android6.0以上 动态权限申请
                PermissionUtil.hasSelfPermission(
                        context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return dir.getAbsolutePath() + "/efunEventLog.dat";
            }
        }
        return null;
    }
}
