/*
 * Variant entry point with its own singleton. Its only change from the base is the handler it
 * creates. setPayGifts, inherited unchanged, calls createHandler, and overriding dispatches to
 * this version when it is called on this instance. The handler matches the base one, except that
 * the TYPE 2 Intent also carries "Activity_Theme" set to "TW".
 */
package com.talnora.gifts.pay.entrance;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talnora.gifts.pay.activity.EfunGiftsActivity;
import com.talnora.gifts.pay.callback.EfunGiftActivityFinishCallback;
import com.talnora.gifts.pay.callback.EfunNetworkCallback;
import com.talnora.gifts.pay.persistence.EfunPersistence;

public class EfunGiftsTWEntrence extends EfunGiftsEntrence {

    /**
     * This is a separate eager instance from the base class's own instance.
     */
    private static EfunGiftsTWEntrence bean = new EfunGiftsTWEntrence();

    /**
     * Being private, this constructor stops further subclassing or outside construction; super()
     * runs the base's protected constructor.
     */
    private EfunGiftsTWEntrence(){
        super();
    }

    /**
     * This static method hides the base one rather than overriding it.
     * EfunGiftsEntrence.getEntrence() still returns the base instance, so callers must name this
     * class to get the variant.
     */
    public static EfunGiftsTWEntrence getEntrence(){
        return bean;
    }

    @Override
    protected Handler createHandler(final Context context , final EfunNetworkCallback networkCallback){
        return new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // 网络请求之前
                    if(networkCallback != null){
                        networkCallback.beforeRequestInUIThread();
                        Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求前,当前有回调函数");
                    }else{
                        Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求前,当前回调函数为null");
                    }

                } else if (msg.what == 2) {

                    if(networkCallback != null){
                        networkCallback.afterRequestInUIThread();
                        Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求完毕,当前有回调函数");
                    }else{
                        Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求完毕,当前回调函数为null");
                    }
                    // 网络请求关闭,
                    int size = EfunPersistence.getInstances().size();
                    if(size > 0){
                        Log.i("efun", "成功从服务器端获取到了诱导品项，开启诱导界面");
                        Intent intent = new Intent();
                        intent.setClass(context, EfunGiftsActivity.class);
                        intent.putExtra("TYPE",2);
                        // This extra is the only difference from the base handler's TYPE 2 launch.
                        intent.putExtra("Activity_Theme","TW");
                        // 启动弹窗
                        context.startActivity(intent);
                    }else{
                        // When no items were stored, the fallback is the same "activity_finish"
                        // callback as in the base handler, with Exceptions and Errors caught.
                        Object backObj = EfunPersistence.getInstances().getCallbackFromMap("activity_finish");
                        if(backObj != null){
                            try {
                                if (backObj instanceof EfunGiftActivityFinishCallback) {
                                    ((EfunGiftActivityFinishCallback) backObj).onFinish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }catch (Error error){
                                error.printStackTrace();
                            }
                        }
                        Log.i("efun","从服务端获取诱导品项失败，诱导界面不开启");
                    }
                } else {
                    // Error handling is unchanged from the base: any other what value, with a null
                    // obj forwarded as null.
                    String msgString = null;
                    if(msg.obj == null){
                        msgString = null;
                    }else{
                        msgString = msg.obj.toString();
                    }
                    Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求报错" + msgString);
                    if(networkCallback != null){
                        networkCallback.requestError(msgString);
                        Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求报错,当前有回调函数");
                    }else{
                        Log.i("efun", "诱导储值EfunGiftsEntrence.java 网络请求报错,当前原厂回调为null");
                    }
                }
            }
        };
    }


}
