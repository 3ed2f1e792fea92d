/*
 * Asks the switch server for the features named in typeNames and hands the answer to a callback on
 * the main thread. A static map, keyed by typeNames and locked on itself, keeps answers whose code
 * is "e1000"; a later call with the same key is answered from the map without a request. Any other
 * request runs an EfunSwitchCmd on a new thread. cleanUnifySwitch empties the map, so that the
 * next calls go to the server again.
 */
package com.talnora.platform.login.comm.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.execute.EfunSwitchCmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the unified switch server which features are on. An answer that says "on" is kept for the
 * session (until {@link #cleanUnifySwitch}), so screens that ask again get it at once.
 */
public class EfunSwitchHelper {

    /**
     * Keyed by the exact typeNames text, so "a,b" and "b,a" are separate entries. Every access
     * synchronizes on the map itself.
     */
    private static final Map<String, SwitchParameters> switches = new HashMap<String, SwitchParameters>();

    /**
     * Forgets the kept answers, so the next questions go to the server.
     */
    public static void cleanUnifySwitch(Activity activity) {
        synchronized (switches) {
            switches.clear();
        }
    }

    /**
     * Asks for the switches of the given type names (comma separated) and hands the answer to the
     * callback on the main thread.
     */
    public static void switchInitByTypeNames(final Context context, final String typeNames,
                                             final OnEfunSwitchCallBack callBack) {
        // A handler on the main looper, so the callback runs on the main thread whether the answer
        // comes from the map or from the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        SwitchParameters kept;
        synchronized (switches) {
            kept = switches.get(typeNames);
        }
        // A kept answer is still posted, not called directly, so the callback always runs later on
        // the main thread.
        if (kept != null) {
            deliver(handler, callBack, kept);
            return;
        }
        // Nothing tracks requests in flight: two calls with the same typeNames made before the
        // first answer both reach the server.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Created before the try, so a failed request still delivers an object, with null
                // response and code.
                SwitchParameters parameters = new SwitchParameters();
                EfunSwitchCmd cmd = new EfunSwitchCmd(context, typeNames);
                try {
                    cmd.execute();
                    String response = cmd.getResponse();
                    parameters.setResponse(response);
                    parameters.setRequestCompleteUrl(cmd.getRequestCompleteUrl());
                    if (response != null) {
                        // The response is stored before it is parsed; text that is not JSON throws
                        // here and leaves the code null, and the response stays set.
                        parameters.setCode(new JSONObject(response).optString("code", null));
                    }
                } catch (Exception e) {
                    EfunLogUtil.logE("efun", "统一开关请求失败: " + typeNames, e);
                }
                // Only code "e1000" is kept; every other answer, and any failure, is delivered but
                // not stored, so the next call asks again.
                if ("e1000".equals(parameters.getCode())) {
                    synchronized (switches) {
                        switches.put(typeNames, parameters);
                    }
                }
                deliver(handler, callBack, parameters);
            }
        }).start();
    }

    private static void deliver(Handler handler, final OnEfunSwitchCallBack callBack, final SwitchParameters parameters) {
        // With a null callback nothing is posted, although an "e1000" answer has already been
        // kept.
        if (callBack == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.switchCallBack(parameters);
            }
        });
    }
}
