/*
 * Binds the app to a test-platform service over AIDL and routes config requests, saved data,
 * reports and log lines to it, but only while that platform reports test mode. bindConnection
 * starts the bind and turns on log caching. When the connection's onServiceConnected fires, it
 * calls init, which flushes cached logs, asks the platform whether test mode is on, and if so
 * installs the crash handler, sends the library version and loads config. The connection, the
 * context and a three-state test-mode value are static and shared; later calls read the mode
 * before any remote call.
 */
package com.lannedex.testapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.util.Log;

import com.lannedex.testapp.bean.DetailModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 测试平台aidl通信工具类
public class ConnectionUtil {
    /**
     * Set only after a matching service is found, so init treats null as never bound and returns
     * early.
     */
    private static Context mContext;
    private static EasonConnection mConnection;
    /**
     * Cached result of the remote check; once it is 1 or 2, isTestMode stops calling the service.
     */
    private static int testMode = 0;// 0未确定，1测试模式，2非测试模式

    /**
     * 绑定service
     */
    public static void bindConnection(Context context) {

        Log.i("testapp", "綁定service");

        // 封装Intent
        Intent intent = new Intent("com.lannedex.testapp.service.TestAppAidlService");
        intent.setPackage("com.lannedex.testapp");
        // Sends the calling app's package name as an extra under the shared key.
        intent.putExtra(EasonConstant.PACKAGE_NAME, context.getPackageName());

        // Asks the package manager whether any service answers this action in that package; if
        // none, nothing is bound and caching is never switched on.
        List<ResolveInfo> service = context.getPackageManager()
                .queryIntentServices(intent, 0x10000);

        if (service == null || service.isEmpty() || service.size() == 0) {

            Log.i("testapp", "未安装Test APP");

            return;
        }
        // 缓存平台未连接时的log

        LogUtil.setIsCacheLog(true);

        // Caching is switched on before binding so that LogUtil.i lines written before
        // onServiceConnected are kept and flushed later by init.
        mConnection = new EasonConnection();

        mContext = context;

        // 绑定服务
        if (mConnection != null) {
            try {
                // Binding is asynchronous, so the AIDL interface is only available after the
                // connection's onServiceConnected runs.
                context.bindService(intent, mConnection,
                        Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.i("testapp", "綁定平台service為null");

            LogUtil.setIsCacheLog(false);

        }
    }

    public static void init() {

        // Turning caching off flushes the cached lines first; the flush itself calls isTestMode,
        // which may query the service and cache testMode before the check below.
        LogUtil.setIsCacheLog(false);

        if (mContext == null) {
            return;
        }

        try {

            // A true answer sets the mode, installs a CrashHandler as the default uncaught
            // handler, reports the library version and fetches config; a false answer marks
            // non-test mode.
            if (mConnection.getmEason().isTestMode()) {
                testMode = 1;

                // 注册UncaughtException事件
                new CrashHandler();

                LogUtil.logVersion(LogUtil.TAG,EasonConstant.JAR_VERSION);

                JSONObject msg = new JSONObject();
                // The config request is a JSON object whose config_keys entry is empty; the
                // platform's reply is handed to ConfigUtil with the saved context.
                msg.put(EasonConstant.TYPE_CONFIG_KEYS, "");
                ConfigUtil.getConfig(mContext,getConfigFromEason(msg.toString()));

            } else {
                testMode = 2;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑service
     */
    public static void unBindConnection(Context context) {

        Log.i("testapp", "解綁平台service");

        if (mConnection != null) {
            try {
                // mConnection and testMode are not cleared, so after unbinding isTestMode keeps
                // returning the last cached answer.
                context.unbindService(mConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i("testapp", "解綁平台service為null");
        }
    }

    /**
     * 获取当前模式
     */
    public static boolean isTestMode() {

        // A resolved value answers without a remote call, e.g. testMode 2 returns false at once.
        if (testMode != 0) {
            return testMode == 1;
        }

        // Before binding or before onServiceConnected the mode stays 0 and false is returned, so
        // an unconnected platform counts as non-test mode.
        if (mConnection == null) {

            return false;
        }

        if (mConnection.getmEason() == null) {
            return false;
        }

        try {
            boolean flag = mConnection.getmEason().isTestMode();
            if (flag) {
                testMode = 1;
                return true;
            } else {
                testMode = 2;
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed remote call returns false but leaves testMode at 0, so the next call asks
        // again.
        return false;
    }

    /**
     * 获取Eason配置
     */
    public static String getConfigFromEason(String param) {
        // Outside test mode or on any failure the request string itself is returned, so the caller
        // gets its own input back.
        if (!isTestMode()) {
            return param;
        }
        try {
            String result = mConnection.getmEason().getGameConfig(param);
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * app保存数据到平台
     */
    public static void saveData2Eason(String data)
    {
        // Like the other senders below, it does nothing outside test mode and catches every remote
        // failure, so callers see no exception.
        if(!isTestMode()){
            return;
        }
        try {
            mConnection.getmEason().saveData(data);
            Log.i("testapp","saveData "+data);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * app保存请求上报信息到平台
     */
    public static void saveReport(DetailModel bean)
    {
        if(!isTestMode()){
            return;
        }
        try {
            // The report is sent as the bean's toString text.
            mConnection.getmEason().saveReport(bean.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * app日志保存到平台
     */
    public static void logMsg2Eason(String msg)
    {
        if(!isTestMode()){
            return;
        }
        try {
            // Used both for live log lines and for the flush of cached ones.
            mConnection.getmEason().log(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
