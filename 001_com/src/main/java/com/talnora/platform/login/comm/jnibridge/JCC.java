/*
 * Loads a native library when the class initialises and keeps the application context that CCJ's
 * lookups read. genToken and getCert record the caller's context first, then call native methods;
 * genToken copies the parameters, dropping null keys and trimming values, and turns any native
 * failure into the string "encrypt_error". getNewAccessToken passes the current log flag to its
 * native overload.
 */
package com.talnora.platform.login.comm.jnibridge;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

import java.util.HashMap;
import java.util.Map;

public class JCC
{
    private static Context appContext;
    /**
     * A failed load is only logged, so the class still initialises; the native methods then throw
     * UnsatisfiedLinkError when called, which genToken catches.
     */
    static
    {
        try{
            System.loadLibrary("efunframework-2.0");
        }catch(Exception | Error e){
            EfunLogUtil.logE("JCC", "加载native library失败", e);
        }
    }

    public  static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context ctx) {
        if(ctx != null) {
            // Keeping the application context rather than ctx avoids holding a shorter-lived
            // context; a null argument leaves any earlier context in place.
            appContext = ctx.getApplicationContext();
        }
    }

    public static  void init(Context ctx) {
        setAppContext(ctx);
    }
    
    public static String genToken(Context context,  Map<String, String> params) {
        if (context!=null) {
            setAppContext(context);
        }
        Map<String, String> temp = new HashMap<String, String>();
        for (String p : params.keySet())
        {
        	if(p == null)
        	    continue;
            // Null values stay null and others are trimmed, so " abc " becomes "abc".
            temp.put(p, params.get(p) == null ? null : params.get(p).trim());
        }
        try {
            return nativeGenToken(temp);
        } catch(Exception | Error e) {
            EfunLogUtil.logE("封签数据发生错误。。。", e);
            return "encrypt_error";
        }
    }
    private static native String nativeGenToken(Map<String, String> params);
    
    public static String getCert(Context ctx) {
        init(ctx);
        return getCert();
    }
    public static native String getCert();
    public static native String getNewAccessToken(int logFlag);
    public static String getNewAccessToken() {
        return getNewAccessToken(EfunLogUtil.logFlag);
    }

    }
