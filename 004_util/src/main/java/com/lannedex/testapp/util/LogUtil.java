/*
 * Wraps android.util.Log so that lines are printed, and also sent to the platform as JSON, only
 * when ConnectionUtil reports test mode. Each level has a one-argument form that uses the default
 * tag. Empty messages are replaced by a fixed text and empty tags by the default tag. While
 * caching is on, info lines are also stored as JSON, and switching caching off drains that store
 * to the platform in order. The cache flag and cache list are static and shared with
 * ConnectionUtil, which switches caching on for the bind and off in init.
 */
package com.lannedex.testapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lannedex.testapp.bean.DetailModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//日志工具类（仅测试模式下输出日志并发送到Ｅason平台）
public class LogUtil {

    public static final String TAG = "testapp";

    /**
     * Only the i methods read this flag, so lines at other levels are never cached.
     */
    private static boolean isCacheLog = false;
    private static ArrayList<String> cacheList = new ArrayList<String>();

    private static final String TOAST = "toast";

    /**
     * 输出版本
     */
    public static void logVersion(String tag,String version)
    {
        // Logged under the given tag and under the tag plus _version, then sent as data, e.g. tag
        // testapp and version 1.0.5 give a message with type version and data testapp 1.0.5.
        i(tag,version);
        i(tag+"_version",version);
        try {
            JSONObject msg = new JSONObject();
            msg.put(EasonConstant.TYPE,EasonConstant.TYPE_VERSION);
            msg.put(EasonConstant.DATA,tag+" "+version);
            ConnectionUtil.saveData2Eason(msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        // An empty message recurses once with a fixed non-empty text, so the recursion stops on
        // the next call; the same holds at every level.
        if(TextUtils.isEmpty(msg)){
            v(tag,"log msg is empty!");
            return;
        }
        // An empty tag goes through the one-argument form, which substitutes TAG.
        if(TextUtils.isEmpty(tag)){
            v(msg);
            return;
        }
        if (isTestMode()) {
            Log.v(tag, msg);
            easonLog(Log.VERBOSE, tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if(TextUtils.isEmpty(msg)){
            d(tag,"log msg is empty!");
            return;
        }
        if(TextUtils.isEmpty(tag)){
            d(msg);
            return;
        }
        if (isTestMode()) {
            Log.d(tag, msg);
            easonLog(Log.DEBUG, tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * i
     * 在这里做cache处理
     */
    public static void i(String tag, String msg) {
        if(TextUtils.isEmpty(msg)){
            i(tag,"log msg is empty!");
            return;
        }
        if(TextUtils.isEmpty(tag)){
            i(msg);
            return;
        }

        if (isTestMode()) {
            Log.i(tag, msg);
            easonLog(Log.INFO, tag, msg);
        }

        // Caching does not depend on test mode: before the mode is known isTestMode returns false,
        // yet the line is still stored for later delivery.
        if (isCacheLog) {
            cacheLog(Log.INFO, tag, msg);
        }

    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if(TextUtils.isEmpty(msg)){
            w(tag,"log msg is empty!");
            return;
        }
        if(TextUtils.isEmpty(tag)){
            w(msg);
            return;
        }

        if (isTestMode()) {
            Log.w(tag, msg);
            easonLog(Log.WARN, tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if(TextUtils.isEmpty(msg)){
            e(tag,"log msg is empty!");
            return;
        }
        if(TextUtils.isEmpty(tag)){
            e(msg);
            return;
        }
        if (isTestMode()) {
            Log.e(tag, msg);
            easonLog(Log.ERROR, tag, msg);
        }
    }

    /**
     * Logs the message, then one more error line with the throwable and one tab-and-at line per
     * stack frame.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if(TextUtils.isEmpty(msg)){
            e(tag,"log msg is empty!");
            return;
        }
        if(TextUtils.isEmpty(tag)){
            e(TAG,msg,tr);
            return;
        }
        if (isTestMode()) {
            Log.e(tag, msg, tr);
            easonLog(Log.ERROR, tag, msg);
            // 用这种方式把全部信息进行获取
            try {
                StackTraceElement[] stackArr = tr.getStackTrace();
                if (stackArr != null && stackArr.length > 0) {
                    StringBuilder s = new StringBuilder();
                    s.append("\n").append(tr.toString()).append("\n");
                    for (int i = 0; i < stackArr.length; i++) {
                        s.append("\tat ").append(stackArr[i].toString())
                                .append("\n");
                    }
                    // The trace goes through the two-argument e, so it reaches the platform as a
                    // second, separate ERROR record.
                    e(tag, "Throwable : " + s.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the toast only in test mode; empty text or a null context logs an error under the
     * toast tag instead.
     */
    public static void toast(Context context, String msg) {
        if(TextUtils.isEmpty(msg)){
            e(TOAST,"msg is empty!");
            return;
        }
        if(context == null){
            e(TOAST,"context is null!");
            return;
        }
        if (isTestMode()) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            easonLog(Log.INFO, TOAST, msg);
        }
    }

    /**
     * 请求上报
     */
    public static void report(DetailModel bean) {
        // A null bean is dropped here, and saveReport itself returns outside test mode.
        if (bean != null) {
            ConnectionUtil.saveReport(bean);
        }
    }

    /**
     * 日志记录到平台
     * level整数，参照Log标准
     * tag字符串，日志前缀
     * msg字符串，日志内容
     * timestamp整数，时间戳,毫秒单位
     */
    private static void easonLog(int level, String tag, String msg) {
        // Builds one record with the level, tag, message and current time in milliseconds, e.g.
        // level 4 for INFO; logMsg2Eason then drops it outside test mode.
        try {
            JSONObject log = new JSONObject();
            log.put(EasonConstant.LOG_LEVEL, level);
            log.put(EasonConstant.LOG_TAG, tag);
            log.put(EasonConstant.LOG_MSG, msg);
            log.put(EasonConstant.LOG_TIMESTAMP, System.currentTimeMillis());

            ConnectionUtil.logMsg2Eason(log.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存日志，关闭缓存时再发送到平台
     */
    private static void cacheLog(int level, String tag, String msg) {
        // Uses the same record layout as easonLog, but the timestamp is taken when the line is
        // cached, so flushed lines keep their original time.
        try {
            JSONObject log = new JSONObject();
            log.put(EasonConstant.LOG_LEVEL, level);
            log.put(EasonConstant.LOG_TAG, tag);
            log.put(EasonConstant.LOG_MSG, msg);
            log.put(EasonConstant.LOG_TIMESTAMP, System.currentTimeMillis());

            cacheList.add(log.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing false drains the list from the front, so records reach the platform in the order
     * they were cached. The i calls around the loop run with caching already off, so they are not
     * added back while draining. Each record goes through logMsg2Eason, which drops it outside
     * test mode.
     */
    public static void setIsCacheLog(boolean isCacheLog) {
        LogUtil.isCacheLog = isCacheLog;
        if (!isCacheLog && cacheList != null) {
            LogUtil.i(LogUtil.TAG, "cacheLog start! ");
            while (!cacheList.isEmpty()) {
                String log = cacheList.remove(0);
                ConnectionUtil.logMsg2Eason(log);
                Log.i(TAG, "cacheLog: " + log);
            }
            LogUtil.i(LogUtil.TAG, "cacheLog end! ");
        }
    }

    /**
     * 获取模式
     */
    public static boolean isTestMode() {
        // Delegates to ConnectionUtil, whose cached three-state value avoids a remote call after
        // the first successful answer.
        return ConnectionUtil.isTestMode();
    }

}
