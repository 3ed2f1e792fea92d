/*
 * Keeps a keyed registry of token callbacks in one shared instance and tells them about the
 * Firebase messaging token. Registering delivers an already available token at once through
 * tokenResult. firebaseReflush later calls flushToken on every registered callback. All access to
 * the map is guarded by the single lock object.
 */
package com.talnora.google.tokenmanager;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.google.EfunFirebaseMessagingService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>类描述:Token更新Manager </p>
 */

public class EfunFirebaseFlushManager {

    private static EfunFirebaseFlushManager manager = new EfunFirebaseFlushManager();
    public static EfunFirebaseFlushManager getInstance(){
        return manager;
    }
    //存储Token更新回调信息;
    private Map<String, EfunFireTokenCallback> map = new HashMap<>();

    private final Object obj = new Object();//用于保护的对象;

    /**
     * FirebaseIntance重新生成Token;
     * @param context
     */
    public void firebaseReflush(Context context){
        synchronized (obj) {
            iteroMap(context);
        }
    }

    public void addFirebaseTokenCallback(Context context,String key, EfunFireTokenCallback callback){
        synchronized (obj) {
            // If the key is already present, the first callback is kept, and the new one is
            // neither stored nor given the token.
            if(map.containsKey(key)){
                return;
            }
            String token = EfunFirebaseMessagingService.getToken_2(context);
            if(!TextUtils.isEmpty(token)){
                //Token已经存在了,则直接返回结果;
                callback.tokenResult(context,token);
            }
            // The callback runs while the lock is held. It is stored even when no token exists
            // yet, so it still receives flushToken later.
            map.put(key, callback);
        }
    }

    public void removeFirebaseTokenCallback(String key){
        synchronized (obj) {
            map.remove(key);
        }
    }

    //迭代回调;
    private void iteroMap(Context context){
        // This is reached only from firebaseReflush, with obj held.
        if(map.size()<=0){
            return;
        }
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            EfunFireTokenCallback callback = map.get(key);
            if(null!=callback){
                // getToken_2 is queried again for each callback, so each one receives the token
                // that is current at its turn.
                callback.flushToken(context, EfunFirebaseMessagingService.getToken_2(context));
            }
        }
    }
}
