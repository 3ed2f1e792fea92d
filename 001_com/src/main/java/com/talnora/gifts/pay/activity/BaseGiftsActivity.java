/*
 * Shows a list of purchase offers one at a time in a full-screen transparent layout, and closes
 * the activity when the list runs out. addGiftView builds the layout and starts the run. nextPag
 * clears the previous offer, advances currentIndex and hands the next bean to showPayView.
 * showPayView either skips the bean or builds a level view (type 1) or a VIP view (any other
 * type), then loads its image from disk or from a download thread. Image results reach the main
 * thread through sendMessage and downloadHandler, which share the bitmap field and fill the view
 * with the image and its pay and close listeners. Closes started by the user go through a
 * confirmation dialog, and a pay click passes the chosen item id to the callback stored under
 * "dialog_billing".
 */
package com.talnora.gifts.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.gifts.pay.activity.view.giftsActivityView.EfunKrGiftLevelView;
import com.talnora.gifts.pay.activity.view.giftsActivityView.EfunKrGiftVipView;
import com.talnora.gifts.pay.bean.EfunGiftMessageBean;
import com.talnora.gifts.pay.callback.EfunGiftPaymentCallback;
import com.talnora.gifts.pay.callback.EfunKrImageDownloadCallback;
import com.talnora.gifts.pay.persistence.EfunPersistence;
import com.talnora.gifts.pay.thread.EfunImageDownloadIOThread;
import com.talnora.gifts.pay.thread.EfunThreadLocal;

import java.io.File;

public class BaseGiftsActivity extends Activity {
    /**
     * Starts at -1 so that the first nextPag call moves it to 0, the first bean. After that it
     * holds the index of the offer being processed.
     */
    private int currentIndex=-1;
    protected LinearLayout ll;
    private EfunKrGiftLevelView levelPayView;
    private EfunKrGiftVipView vipPayView;
    /**
     * Number of offers, read once in addGiftView. nextPag and the close handlers compare
     * currentIndex against it.
     */
    private int size;
    /**
     * The offer currently being processed. It is set in showPayView before any image message is
     * sent, and ImageDownloadCallback compares it by identity to drop results for an offer already
     * left.
     */
    private EfunGiftMessageBean bean;
    private ProgressDialog pd;
    /**
     * Image for the current offer. sendMessage writes it, downloadHandler reads it, and nextPag
     * recycles it before moving on.
     */
    private Bitmap bitmap;
    /**
     * Receives the chosen item id on a pay click. When it is null, pay clicks only log.
     */
    EfunGiftPaymentCallback payCallback;

    /**
     * Must run before anything else, because it creates ll and reads size and payCallback that
     * every later step uses.
     */
    protected void addGiftView(){

        //创建布局
        ll = new LinearLayout(this);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ll.setGravity(Gravity.CENTER);
        ll.setBackgroundColor(Color.TRANSPARENT);
        setContentView(ll);

        Log.i("efun","当前界面需要显示充值激励活动");
        //获取请求到的数量
        size =  EfunPersistence.getInstances().size();

        // finish() schedules the close and the method keeps running. payment skips a null
        // payCallback.
        if(null == EfunPersistence.getInstances().getCallbackFromMap("dialog_billing")){
            Log.i("efun","激励储值回调为null");
            finish();
        }

        payCallback = (EfunGiftPaymentCallback)EfunPersistence.getInstances().getCallbackFromMap("dialog_billing");

        // With size 0 there is nothing to show. Otherwise nextPag(-1) moves currentIndex from -1
        // to 0.
        if(size>0){
            //显示第一个礼包界面,第一个参数-1表示定义为第一项之前
            nextPag(-1);
        }else{
            finish();
        }

    }

    /**
     * bean_type is only used in the log lines. -1 means before the first item and -2 means no bean
     * was set. Which item is next is decided by the field currentIndex alone.
     */
    private void nextPag(int bean_type){

        /**
         * 每当进入下一项  currentIndex++
         */

        Log.i("efun",bean_type==-1?"-1表示第一项之前":bean_type ==1?"1为等级诱导":"3为Vip诱导");

        //进入下一项，要先判断布局是否存在，以判断该界面有否已关闭
        if(null==ll){
            finish();
        }else{
            // Removing the old view and nulling both view fields before the next offer is added
            // leaves at most one offer view in ll.
            ll.removeAllViews();
            vipPayView = null;
            levelPayView = null;
            try{
                // The previous offer's bitmap is recycled to free its pixels. The isRecycled check
                // avoids recycling it twice.
                if(bitmap!=null&&!bitmap.isRecycled()){
                    bitmap.recycle();
                }
            }catch(Exception e){e.printStackTrace();}
        }

        //进入下一项
        currentIndex++;
        // Past the last index there is nothing left to show. For example, with size 2 the third
        // call gives currentIndex=2 and the activity finishes.
        if(currentIndex>=size){
            Log.i("efun",bean_type+"为最后一项，页面关闭 i="+currentIndex+" size="+size);
            finish();
        }else{
            //展示当前项诱导充值
            Log.i("efun",bean_type+"关闭，进入下一项处置诱导项 i="+currentIndex+" size="+size);
            // Beans are fetched by position from the shared persistence store, so indexes 0 to
            // size-1 must be valid there.
            EfunGiftMessageBean bean =  EfunPersistence.getInstances().getGiftsBean(currentIndex);
            showPayView(bean);
        }

    }

    /**
     * 处理诱导礼包充值的方法
     */
    public void showPayView(EfunGiftMessageBean _bean){

        // _bean must be non-null. Its getType() picks the view: 1 gives the level view, and any
        // other value gives the VIP view.
        Log.i("efun","当前是第"+(currentIndex+1)+"项诱导储值,诱导类型为"+_bean.getType());
        //每处理一次，都复制给本类的bean，用于交付充值的依赖
        bean = _bean;

        // When this returns false, nextPag is called from here. A run of refused offers is
        // therefore skipped in one call chain until one is shown or the list ends.
        boolean allowShow = _bean.allowShowGiftMessageBean(this);

        if(!allowShow){
            Log.i("efun","间隔时长小于设的的时长,进入下一项");
            nextPag(_bean.getType());
            return;
        }else{
            Log.i("efun","间隔时长大于设的的时长,开始显示诱导储值");
        }

        int type = _bean.getType();

        if(type == 1){
            // Confirming the outer-click dialog destroys the view before nextPag removes it from
            // ll and clears levelPayView.
            levelPayView = new EfunKrGiftLevelView(this);
            //点击外部区域关闭等级礼包诱导
            levelPayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showNoticeDialog(new NoticeCallback(){
                        @Override
                        public void submit() {
                            if(null!=levelPayView){
                                levelPayView.onDestory();
                            }
                            nextPag(_bean.getType());
                        }
                    });
                }
            });

            //检查下载图片线程队列里，此张图片线程是否存在，不存在
            if(!EfunThreadLocal.getThreadLocal().hasThread(EfunPersistence.getInstances().getImageName(_bean.getPicFile()))){
                String imagePath = EfunPersistence.getInstances().getImageFileDir(this)+"/"+EfunPersistence.getInstances().getImageName(_bean.getPicFile());
                File file = new File(imagePath);
                if(file.exists()){
                    Log.i("efun","诱导储值  下载图片线程不存在  sd卡中找到对应图片，本次加载图片使用sd卡中图片");
                    // sendMessage only queues the message on downloadHandler. handleMessage
                    // therefore runs after this method returns, once the view below is already in
                    // ll.
                    sendMessage(_bean.getType(), BitmapFactory.decodeFile(file.getPath()));
                }else{
                    Log.i("efun","诱导储值   下载图片线程不存在， sd卡中也未找到对应图片   本次加载图片直接在线加载");
                    //线程队列里不存在，直接开启线程下载
                    new Thread(new EfunImageDownloadIOThread(_bean.getPicFile(),new ImageDownloadCallback(bean))).start();
                }
            }else{
                Log.i("efun","诱导储值   下载图片线程还存在，  本次加载图片直接在线加载");
                //线程队列里存在，直接开启线程下载
                new Thread(new EfunImageDownloadIOThread(_bean.getPicFile(),new ImageDownloadCallback(bean))).start();
            }

            //加入页面
            ll.addView(levelPayView);

        }else{
            //显示VIP礼包
            vipPayView = new EfunKrGiftVipView(this);

            //点击外部区域关闭VIP礼包诱导
            vipPayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    showNoticeDialog(new NoticeCallback(){
                        @Override
                        public void submit() {
                            if(null!=vipPayView){
                                vipPayView.onDestory();
                            }
                            nextPag(_bean.getType());

                        }
                    });
                }
            });

            //检查下载图片线程队列里，此张图片线程是否存在，不存在
            if(!EfunThreadLocal.getThreadLocal().hasThread(EfunPersistence.getInstances().getImageName(_bean.getPicFile()))){
                // Same disk-or-download choice as in the level branch.
                String imagePath = EfunPersistence.getInstances().getImageFileDir(this)+"/"+EfunPersistence.getInstances().getImageName(_bean.getPicFile());
                File file = new File(imagePath);
                if(file.exists()){
                    Log.i("efun","诱导储值  下载图片线程不存在  sd卡中找到对应图片，本次加载图片使用sd卡中图片");
                    sendMessage(_bean.getType(), BitmapFactory.decodeFile(file.getPath()));
                }else{
                    Log.i("efun","诱导储值   下载图片线程不存在， sd卡中也未找到对应图片   本次加载图片直接在线加载");
                    //线程队列里不存在，直接开启线程下载
                    new Thread(new EfunImageDownloadIOThread(_bean.getPicFile(),new ImageDownloadCallback(bean))).start();
                }
            }else{
                Log.i("efun","诱导储值   下载图片线程还存在，  本次加载图片直接在线加载");
                //线程队列里存在，直接开启线程下载
                new Thread(new EfunImageDownloadIOThread(_bean.getPicFile(),new ImageDownloadCallback(bean))).start();
            }

            //加入页面
            ll.addView(vipPayView);

        }
    }

    /**
     * Bridges download-thread events to the activity. 100 opens the progress dialog, 101 closes
     * it, and success or error acts only while bean is still the current offer.
     */
    class ImageDownloadCallback implements EfunKrImageDownloadCallback{
        EfunGiftMessageBean bean;

        public ImageDownloadCallback(EfunGiftMessageBean bean){
            this.bean = bean;
        }

        @Override
        public void beforeDownload() {
            sendMessage(100, null);
        }

        @Override
        public void downloadSuccess(String filePath, Bitmap bt) {
            sendMessage(101, null);
            // Dismiss the dialog first, then deliver the bitmap, so the view is built after the
            // progress dialog closes. An item that was closed meanwhile gets no image.
            if(bean==BaseGiftsActivity.this.bean){
                sendMessage(bean.getType(), bt);
            }
        }

        @Override
        public void downloadError(Exception e) {
            sendMessage(101, null);
            // The error arrives on the download thread; the views change on the main thread, and
            // only while this item is still the one shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(bean!=BaseGiftsActivity.this.bean){
                        return;
                    }
                    if(null!=vipPayView){
                        vipPayView.onDestory();
                    }
                    nextPag(bean.getType());
                }
            });
        }
    }

    /**
     * bitmap is set only when what matches the current bean's type, so 100 and 101 leave it alone.
     * bean must be non-null, since its type is read on every call. The Message is then handled by
     * downloadHandler on the main thread.
     */
    private void sendMessage(int what,Bitmap bt){

        Message msg = new Message();
        msg.what = what;

        if(what==bean.getType()){
            bitmap = bt;
        }

        downloadHandler.sendMessage(msg);
    }


    //----------------  弹窗提示  ----------------------------
    /**
     * 即将关闭提示
     * @param callback 点击确定后的回调
     */
    private void showNoticeDialog(final NoticeCallback callback){

        // Each text comes from a string resource looked up by name, with a built-in fallback when
        // the resource is missing or empty.
        String str = EfunResourceUtil.findStringByName(this, "efunGiftMessge");
        if(null==str||"".equals(str)){
            str = "이창을 닫으면 오늘은 더 이상 구매할 수 없습니다. 정말 닫겠습니다.";
        }
        String ok = EfunResourceUtil.findStringByName(this, "efunGiftSubmit");
        if(null==ok||"".equals(ok)){
            ok = "submit";
        }
        String cancel = EfunResourceUtil.findStringByName(this, "efunGiftCancel");
        if(null==cancel||"".equals(cancel)){
            cancel = "cancel";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(str);
        //主意确定取消，不适用默认顺序，改为Neutral
        dialog.setNeutralButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.submit();
            }
        });
        dialog.setNegativeButton(cancel, null);
        dialog.show();
    }

    /**
     * Called only when the user confirms in showNoticeDialog.
     */
    public interface NoticeCallback{
        void submit();
    }

    /**
     * 重写返回
     */
    @Override
    public void onBackPressed() {
        // Back never leaves directly. After confirmation it finishes if the current offer is the
        // last one (for example, size 3 and currentIndex 2 gives 3>=3); otherwise it advances. -2
        // is passed when no bean was set yet.
        showNoticeDialog(new NoticeCallback() {
            @Override
            public void submit() {
                if(currentIndex+1>=size){
                    finish();
                }else{
                    nextPag((bean!=null?bean.getType():-2));
                }
            }
        });
    }

    //----------------  弹窗提示   结束 ----------------------------

    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // The handler was created with the activity, so it runs on the main thread. Only what
            // values 1, 3, 100 and 101 have an effect; any other value is ignored.
            if(msg.what==1){
                // Fills the level view with the stored bitmap, a pay listener for the single item
                // and a close listener. levelPayView must still be the view built for this offer.
                levelPayView.initLevelPay(bitmap,new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        //点击付款按钮需要跳支付
                        payment(bean.getProjectId1());
                    }

                },new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        showNoticeDialog(new NoticeCallback(){
                            @Override
                            public void submit() {
                                // When this is the last offer, the activity finishes directly
                                // instead of going through nextPag and its cleanup.
                                if(currentIndex+1>=size){
                                    finish();
                                }else{
                                    if(null!=levelPayView){
                                        levelPayView.onDestory();
                                    }
                                    nextPag((bean!=null?bean.getType():-2));
                                }
                            }
                        });
                    }

                });
            }else if(msg.what==3){
                vipPayView.initVipPay(bitmap,new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        //点击付款按钮需要跳支付
                        //vip礼包小页面   注意设置tag    用于检测是点击的哪个支付项
                        int tag = Integer.parseInt(v.getTag().toString());
                        if(tag==0){
                            payment(bean.getProjectId1());
                        }else if(tag==1){
                            payment(bean.getProjectId2());
                        }else{
                            payment(bean.getProjectId3());
                        }
                    }

                },new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        showNoticeDialog(new NoticeCallback(){
                            @Override
                            public void submit() {
                                if(currentIndex+1>=size){
                                    finish();
                                }else{
                                    if(null!=vipPayView){
                                        vipPayView.onDestory();
                                    }
                                    nextPag((bean!=null?bean.getType():-2));
                                }
                            }});
                    }

                });
            }else if(msg.what == 100){
                // Each 100 creates a new dialog and overwrites pd, so a later 101 dismisses the
                // most recently created one.
                pd = new ProgressDialog(BaseGiftsActivity.this);
                pd.setMessage("Load the picture, please...");
                pd.show();
            }else if(msg.what==101){
                // This check makes a 101 with no dialog showing harmless.
                if(pd!=null && pd.isShowing()){
                    pd.dismiss();
                }
            }
        }
    };

    //跳转支付
    private void payment(String efunPayItemId) {
        // Only hands the item id to the callback; the activity stays open and the current offer
        // stays shown.
        Log.i("efun","玩家点击的储值项id为"+efunPayItemId);
        if(payCallback!=null){
            payCallback.onSuccess(efunPayItemId);
        }
    }

}
