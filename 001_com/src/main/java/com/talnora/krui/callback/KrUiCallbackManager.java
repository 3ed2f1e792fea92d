/*
 * Keeps process-wide state in one eagerly created singleton. That state is a static fallback
 * Context, a static list holding the current KrUiCallback, and an instance field holding an
 * EfunActivityCallback. Its user methods save, read and clear a login record in the private
 * SharedPreferences file "Efun.db". They use the passed Context when it is non-null and otherwise
 * the static one, so setContext must run first wherever callers may pass null.
 */
package com.talnora.krui.callback;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnora.platform.login.comm.bean.LoginParameters;

import java.util.ArrayList;
import java.util.List;

public class KrUiCallbackManager {
    /**
     * Created at class load, so getInstands always returns this same instance.
     */
    private static KrUiCallbackManager manager = new KrUiCallbackManager();
    private KrUiCallbackManager(){};
    /**
     * Static and final, and setKrUiCallback clears it before adding, so it holds at most one
     * callback at a time.
     */
    private static final List<KrUiCallback> callbacks = new ArrayList<>();
    private static Context context;
    public static KrUiCallbackManager getInstands(){
        return manager;
    }
    public static void setContext(Context context){
        KrUiCallbackManager.context = context;
    }
    public static Context getContext(){
        return context;
    }
    /**
     * Writes user id, sign and timestamp under the keys that getUser reads back. Any exception is
     * swallowed, so if both contexts are null the call silently saves nothing.
     */
    public void setUser(Context context,LoginParameters parameters){

        try {
            SharedPreferences storage;
            if(context !=null){
                storage = context.getSharedPreferences("Efun.db",
                        Context.MODE_PRIVATE);
            }else{
                storage = KrUiCallbackManager.context.getSharedPreferences("Efun.db",
                        Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = storage.edit();
            editor.putLong("efunUserId", parameters.getUserId());
            editor.putString("efunSign", parameters.getSign());
            editor.putLong("efuntime", parameters.getTimestamp());
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     *
     * Description:清除用户的保存信息
     * @param context
     */
    public void cleanUserStom(Context context){
        SharedPreferences storage;
        if(context !=null){
            storage = context.getSharedPreferences("Efun.db",
                    Context.MODE_PRIVATE);
        }else{
            storage = KrUiCallbackManager.context.getSharedPreferences("Efun.db",
                    Context.MODE_PRIVATE);
        }
        // LAST_DAILY_TIME is read before the clear and written back afterwards, so it survives
        // logout: a stored 5 is 5 again after this call, while every other key is gone.
        long time=storage.getLong("LAST_DAILY_TIME", 0);
        SharedPreferences.Editor editor = storage.edit();
        editor.clear();
        editor.commit();
        editor.putLong("LAST_DAILY_TIME", time);
        editor.commit();
    }
    public LoginParameters getUser(Context context){
        SharedPreferences storage;
        if(context !=null){
            storage = context.getSharedPreferences("Efun.db",
                    Context.MODE_PRIVATE);
        }else{
            storage = KrUiCallbackManager.context.getSharedPreferences("Efun.db",
                    Context.MODE_PRIVATE);
        }
        long uid = storage.getLong("efunUserId", 0);
        // A missing id reads as 0, so an empty file, or any id of 0 or below, counts as no saved
        // user and yields null.
        if(uid<=0){
            return null;
        }
        LoginParameters parameters = new LoginParameters();
        parameters.setUserId(uid);
        parameters.setTimestamp(storage.getLong("efuntime", 0));
        parameters.setSign(storage.getString("efunSign", ""));
        return parameters;

    }

    public KrUiCallback getKrUiCallback(){
        // Returns the single stored callback, or null if none was ever set.
        if(callbacks!=null&&callbacks.size()>0){
            return callbacks.get(0);
        }
        return null;
    }

    public void setKrUiCallback(KrUiCallback callback){
        callbacks.clear();
        callbacks.add(callback);
    }


    /**
     * Public, so callers can also read or replace it directly, bypassing the setter.
     */
    public EfunActivityCallback callback;

    public void setActivityCallback(EfunActivityCallback callback){
        this.callback = callback;
    }

    public EfunActivityCallback getActivityCallback(){
        return callback;
    }


}
