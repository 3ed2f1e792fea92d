/*
 * Fetches a single Firebase Remote Config value by key and passes it, converted to the requested
 * type, to a listener. The singleton is created when the class loads, and its constructor keeps a
 * Remote Config instance only when the token lookup on the static context returns non-null.
 * Without that instance, every getValue call answers the listener with null straight away.
 * getInstance overwrites the static context on every call and returns the shared instance.
 * getValue fetches with a cache time, activates the fetched values, then reads the key.
 */
package com.talnora.google.config;

import android.content.Context;
import android.util.Log;

import com.talnora.core.tools.EfunTestConfig;
import com.talnora.google.EfunFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * 数据类型设置
 */
public class EfunConfigClz {

    /**
     * Stays null when the token check in configInit fails, and getValue then short-circuits to a
     * null result.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static EfunConfigClz clz = new EfunConfigClz();

    private void configInit() {
        if(EfunFirebaseMessagingService.getToken_2(context) == null){
            return;
        }
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    private EfunConfigClz() {
        configInit();
    }


    private static Context context;
    public synchronized static EfunConfigClz getInstance(Context contextObj) {
        context = contextObj;
        if (clz == null){
            clz = new EfunConfigClz();
        }
        return clz;
    }

    //默认缓存时间43200秒（12小时）
    public void getValue(final String key, long specifiedTimes, final EfunConfigTypeEnum resutType, final EfunConfigListener listener){
        if (null == mFirebaseRemoteConfig){
            listener.result(null);
            return;
        }
        // A zero or negative cache time falls back to 43200 seconds, so passing 0 or -5 means
        // values up to 12 hours old are served from cache.
        if (specifiedTimes <= 0){
            specifiedTimes = 43200;
        }
        //查看是否是easeFun-sdk的测试模式
        if (EfunTestConfig.isEfunTest()){
            // In test mode a cache time of 0 makes every fetch go to the server, even after the
            // 12-hour default has been applied.
            specifiedTimes = 0l;
        }
        // The listener is called later, from the fetch task's completion, not before getValue
        // returns.
        mFirebaseRemoteConfig.fetch(specifiedTimes).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Stays null when resutType matches none of the five branches, so the listener
                    // also gets null for an unhandled type.
                    Object obj = null;
                    // After config data is successfully fetched, it must be activated before newly fetched
                    // values are returned. Call activate.
                    mFirebaseRemoteConfig.activate();
                    // TYPE_BYTEARRAY reads the raw value as a byte array.
                    if (resutType == EfunConfigTypeEnum.TYPE_BOOLEAN){
                        obj = mFirebaseRemoteConfig.getBoolean(key);
                    }else if (resutType == EfunConfigTypeEnum.TYPE_BYTEARRAY){
                        obj = mFirebaseRemoteConfig.getValue(key).asByteArray();
                    }else if (resutType == EfunConfigTypeEnum.TYPE_DOUBLE){
                        obj = mFirebaseRemoteConfig.getDouble(key);
                    }else if (resutType == EfunConfigTypeEnum.TYPE_LONG){
                        obj = mFirebaseRemoteConfig.getLong(key);
                    }else if (resutType == EfunConfigTypeEnum.TYPE_STRING){
                        obj = mFirebaseRemoteConfig.getString(key);
                    }
                    listener.result(obj);
                } else {
                    // A failed fetch yields null, the same result as a missing instance or an
                    // unhandled type, so the listener cannot tell these cases apart.
                    Log.i("devuser","isError");
                    listener.result(null);
                }
            }
        });
    }

}
