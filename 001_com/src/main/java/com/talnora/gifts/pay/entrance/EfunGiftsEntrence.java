/*
 * Singleton entry point for the payment pop-up and the gift prompt. efunStarPayDialog looks up a
 * stored "money,stone" value for a product, fetching it from the server first when the base key
 * reads "-1". It then either opens EfunGiftsActivity in TYPE 1 mode or calls onSuccess directly.
 * setPayGifts validates its input, keeps the caller's callbacks in the shared EfunPersistence map
 * and runs EfunGiftRequestThread on a new thread. That thread's before, after and error callbacks
 * become Handler messages 1, 2 and 3, so the UI work runs on the handler's thread. On message 2,
 * createHandler opens the TYPE 2 screen if any items were stored, and otherwise calls the
 * "activity_finish" callback. Subclasses override createHandler to change how that screen is
 * launched.
 */
package com.talnora.gifts.pay.entrance;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.gifts.pay.activity.EfunGiftsActivity;
import com.talnora.gifts.pay.bean.EfuntGiftRequesBean;
import com.talnora.gifts.pay.callback.EfunGiftActivityFinishCallback;
import com.talnora.gifts.pay.callback.EfunGiftPaymentCallback;
import com.talnora.gifts.pay.callback.EfunGiftRequestCallback;
import com.talnora.gifts.pay.callback.EfunNetworkCallback;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.persistence.EfunPersistence;
import com.talnora.gifts.pay.thread.EfunGiftRequestThread;
import com.talnora.gifts.pay.util.EfunThreadUtils;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;

/**
 * The constructor is protected so that a subclass can build its own instance while reusing
 * setPayGifts and efunStarPayDialog.
 */
public class EfunGiftsEntrence {

    /** 横屏*/
    public final static int
            SCREEN_LANDSCAPE    = 0;

    /** 竖屏*/
    public final static int
            SCREEN_PORTRAIT     = 1;

    /**
     * The values 1 and 2 are the only payType values that setPayGifts accepts.
     */
    public final static int
            PAYSTORE_G          = 1;

    public final static int
            PAYSTORE_T          = 2;

    /**
     * Created eagerly when the class loads, so getEntrence never returns null.
     */
    private static EfunGiftsEntrence bean = new EfunGiftsEntrence();

    protected EfunGiftsEntrence(){
        super();
    }

    public static EfunGiftsEntrence getEntrence(){
        return bean;
    }

    /**
     * 按productId匹配支付弹窗内容，匹配到则启动支付弹窗，否则直接调用callback.onSuccess()
     * @param productId
     * @param level
     * @param screen ：支付对话框样式 详见SCREEN_LANDSCAPE跟SCREEN_PORTRAIT
     * @param callback 支付弹窗回调函数
     * @param color
     */

    public void efunStarPayDialog(Context context, final String productId , final int level , final int screen , final EfunPayDialogCallback callback,int color){
        // The key has no product suffix here. Only the value "-1" triggers a server fetch; any
        // other value, including null, reads local data directly.
        String isDebug = EfunThreadUtils.getValue(context, "kr_paydialog_");
        if("-1".equals(isDebug)){ // 值为-1时先从服务器获取弹窗品项
            EfunThreadUtils.getPayItems(context, new EfunThreadUtils.HttpRequestCallback() {
                @Override
                public void requestFinish() {
                    // 从所有的弹窗中匹配当前的productId支付弹窗
                    String payContent = EfunThreadUtils.getValue(context, "kr_paydialog_" + productId);
                    // For example, the value "4.99,500" gives payMoney "4.99" and payStone "500".
                    // A null value, or one with no comma, skips the dialog and calls onSuccess.
                    if(payContent != null && payContent.contains(",")){
                        String[] contentArray = payContent.split(",", -1);
                        // Only the first two comma fields are used; an empty second field, as in
                        // "5,", is kept as an empty string.
                        startPayDialogActivity(context, contentArray[0],contentArray[1],level,screen,callback,color);

                    }else{
                        callback.onSuccess();
                    }
                }

            });
        }else{
            // 直接从本地读取 kr_paydialog_
            String payContent = EfunThreadUtils.getValue(context,"kr_paydialog_" + productId);
            if(payContent != null && payContent.contains(",")){
                String[] contentArray = payContent.split(",", -1);
                startPayDialogActivity(context, contentArray[0],contentArray[1],level,screen,callback,color);
            }else{
                callback.onSuccess();
            }

        }
    }

    @Deprecated
    public void efunStarPayDialog(Context context, String payMoney, String payStone, int level, int screen, EfunPayDialogCallback callback){

    }

    /**
     * The callback is not put in the Intent; it is held in the shared EfunPersistence map under
     * "dialog_callback". TYPE 1 selects the pay-dialog mode, while createHandler uses TYPE 2.
     */
    private void startPayDialogActivity(final Context context, String payMoney, String payStone, int level, int screen, EfunPayDialogCallback callback,int color){
        final Intent intent = new Intent();
        intent.setClass(context, EfunGiftsActivity.class);
        // 本地缓存，弹窗
        EfunPersistence.getInstances().setCallbackToMap("dialog_callback", callback);
        intent.putExtra("TYPE",1);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("payStone", payStone);
        intent.putExtra("level", level);
        intent.putExtra("keyScreen", screen);
        intent.putExtra("color",color);

        // 本地获取当前用户的余额
        String now_credit = EfunThreadUtils.getValue(context,"now_credit");

        // When the stored balance reads "-1", the activity starts only after getMoney finishes.
        // Otherwise it starts at once.
        if("-1".equals(now_credit)) { // 从服务器端获取数据
            // 从本地读取当前用户ID
            LoginParameters loginParameters=EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(context));
            // userId stays null when no login result can be parsed, and it is passed to getMoney
            // as null.
            String userId = null;
            if(loginParameters!=null){
            	userId = ""+loginParameters.getUserId();
            }

            // 服务器获取余额
            EfunThreadUtils.getMoney(context, userId, new EfunThreadUtils.HttpRequestCallback() {
                @Override
                public void requestFinish() {
                    // 启动弹窗
                    context.startActivity(intent);
                }
            });
        }else{
            // 直接启动弹窗
            context.startActivity(intent);
        }
    }

    /**
     * 清除本地礼包缓存
     * @param context
     */
    public void efunPayGiftsClear(final Context context){
        // Saving null as the gift JSON clears the cached gift data.
        EfunPersistence.getInstances().saveGiftJson(context,null);
    }



    /**
     * 调用此接口，开始判断当前是否需要弹出引导；
     * @param context
     * @param userId
     * @param payType
     * @param level
     * @param payInfo
     * @param callback
     * @param networkCallback
     * @param back
     */
    public void setPayGifts(final Context context, final String userId, int payType, final String level, final String payInfo, EfunGiftPaymentCallback callback , EfunNetworkCallback networkCallback, EfunGiftActivityFinishCallback back){
        // 存储回调, 在支付切入点设置回调函数
        EfunPersistence.getInstances().setCallbackToMap("dialog_billing",callback);
        //模块开始关闭回调
        EfunPersistence.getInstances().setCallbackToMap("activity_finish", back);

        // 判断当前参数是否合法
        boolean isNormal = true;

        if(payType != 1 && payType != 2) {
            Log.i("efun","setPayGifts接口 payStone参数越界");
            isNormal = false;
        }

        // The checks do not return early. Each failure is logged and all checks run before the
        // single return below.
        if(level == null || level.equals("")){
            Log.i("efun","setPayGifts接口传入level为空");
            isNormal = false;
        }

        // A null level also fails here, since parseInt throws on null. Values such as "12a" or
        // "99999999999" fail because they are not numbers or exceed the int range.
        try {
            Integer.parseInt(level);
        } catch (Exception e) {
            Log.i("efun","setPayGifts接口传入level不是出数字,或数字越界 level:" + level);
            isNormal = false;
        }

        // For example, a prefix "a/b" becomes "a/b/", so the endpoint below is
        // "a/b/configCard_getPayInduce.shtml".
        String urlPrefix = EfunResourceUtil.findStringByName(context, "efunPayPreferredUrl");
        //请求的URL不以/结尾，结尾添加 /
        if(!urlPrefix.endsWith("/")){
            urlPrefix += "/";
        }

        if(userId == null || "".equals(userId)){
            Log.i("efun","setPayGifts接口传入userId为null或空字符串");
            isNormal = false;
        }

        if(!isNormal){
            return;
        }

        // 获取当前应用的版本号
        String versionCode = EfunLocalUtil.getVersionCode(context);

        String gameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");

        // 存储当前用户ID
        EfunPersistence.getInstances().saveUserId(context, userId);

        // The currency is always "USD"; the endpoint is the normalised prefix plus a fixed page
        // name.
        EfuntGiftRequesBean giftRequesBean = new EfuntGiftRequesBean(gameCode,userId,payType,context.getPackageName(),versionCode,level,"USD",urlPrefix +"configCard_getPayInduce.shtml", payInfo);
        // 请求前，跟请求后的显示
        final Handler handlerMessage = createHandler(context,networkCallback);
        // 设置网络请求前，网络请求过后的回调函数出发点
        giftRequesBean.setCallback(new EfunGiftRequestCallback() {
            @Override
            public void efunRequestError(String msg) {
                //请求出错
                //通知主线程发送出错信息
                Message message = handlerMessage.obtainMessage();
                message.what = 3;
                message.obj = msg;
                handlerMessage.sendMessage(message);
            }

            @Override
            public void efunBeforeRequest() {
                // 网络请求前
                Message message = handlerMessage.obtainMessage();
                message.what = 1;
                handlerMessage.sendMessage(message);
            }

            @Override
            public void efunAfterRequest() {
                // 网络请求后
                Message message = handlerMessage.obtainMessage();
                message.what = 2;
                handlerMessage.sendMessage(message);
            }

        });


        // 开始去服务器端获取数据
        new Thread(new EfunGiftRequestThread(context,giftRequesBean , payInfo){

        }).start();
    }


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
                    // After the request, any entry held in EfunPersistence opens the TYPE 2
                    // screen. When there are none, the "activity_finish" callback tells the caller
                    // that no screen will open.
                    if(size > 0){
                        Log.i("efun", "成功从服务器端获取到了诱导品项，开启诱导界面");
                        final Intent intent = new Intent();
                        intent.setClass(context, EfunGiftsActivity.class);
                        intent.putExtra("TYPE",2);
                        // 启动弹窗
                        context.startActivity(intent);
                    }else{
                        Object backObj = EfunPersistence.getInstances().getCallbackFromMap("activity_finish");
                        if(backObj != null){
                            // Both Exceptions and Errors thrown by the caller's onFinish are
                            // caught and printed, so they do not escape handleMessage.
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
                    // Any what other than 1 or 2 takes the error path. A null obj is passed on to
                    // requestError as null.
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
