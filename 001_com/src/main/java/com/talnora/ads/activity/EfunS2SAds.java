/*
 * Runs two server reports coordinated through flags kept by S2sSpUtil: an init report tied to a
 * reflectively created S2SListener, and a GA report of the stored install referrer. getInstance
 * clears both in-progress flags on first creation, so a flow left marked running by an earlier
 * process can start again. initS2S calls the listener's every-time and first-run hooks, starts the
 * init request on an AsyncTask when it is neither running nor recorded as successful, and triggers
 * initGa when a referrer is stored but not yet uploaded. MyAsyncTask stores the response code as
 * the success state and then ends the listener.
 */
package com.talnora.ads.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.ads.bean.AdsHttpParams;
import com.talnora.ads.callback.S2SListener;
import com.talnora.ads.server.AdsHttpRequest;
import com.talnora.ads.util.EfunJsonUtil;
import com.talnora.ads.util.S2sSpUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

/**
 * 调用initS2S时,根据配置的S2SListener实现类全名用反射实例化该实现对象,
 * 实例化后会一直复用,不会每次都重新实例化。
 * 之后通过AdsHttpRequest把数据发送到服务器。
 * @see AdsHttpRequest
 */
public class EfunS2SAds {

    //当前S2SListener的实现子类构成的实体对象
    private S2SListener s2sListener = null;

    //context上下文
    private Context context;

    //实例对象
    private static EfunS2SAds s2sAds = null;

    /**
     * Private so instances come only from getInstance.
     */
    private EfunS2SAds() {
    }

    /**
     * 获取单例,首次创建时重置S2S与GA的执行状态
     *
     * @param context
     * @return
     */
    public static EfunS2SAds getInstance(Context context) {
        // Double-checked creation; adsCurrentVersion runs before the instance exists, and
        // initState resets the in-progress flags only on this first creation.
        if (s2sAds == null) {
            synchronized (EfunS2SAds.class) {
                if (s2sAds == null) {
                    S2sSpUtil.adsCurrentVersion();
                    s2sAds = new EfunS2SAds();
                    s2sAds.initState(context);
                }
            }
        }
        return s2sAds;
    }

    /**
     * 根据配置的完整类全名来实例化S2SListener实现类,并且不用每次都通过反射实例化
     * 接下来根据这个S2SListener来运行
     *
     * @param context
     * @param adsHttpParams
     * @param runS2SFlag
     */
    public void initS2S(Context context, AdsHttpParams adsHttpParams, boolean runS2SFlag) {
        if (context == null) {
            EfunLogUtil.logE("Context出现空，无法启动S2S服务");
            return;
        }
        // Kept in a field because checkGaUploadSuccess and MyAsyncTask read it later; each call
        // replaces it.
        this.context = context;
        // Runs before the listener is set up, so a pending GA upload is started even when no
        // listener can be loaded.
        checkGaUploadSuccess();
        if (adsHttpParams == null) {
            adsHttpParams = new AdsHttpParams();
        }
        // Reflection runs only while no listener exists; the configured name must be non-empty and
        // start with com., otherwise the listener stays null and nothing below runs. A failed load
        // leaves it null, so the next call tries again.
        if (s2sListener == null) {
            try {
                String configName = EfunResConfiguration.getS2SListenerName(context);
                EfunLogUtil.logI("s2slistener: " + configName);
                if (EfunStringUtil.isNotEmpty(configName) && configName.startsWith("com.")) {
                    Class s2SListener = Class.forName(configName);
                    if (s2SListener != null) {
                        EfunLogUtil.logI("实例化S2SListener的实现类...");
                        s2sListener = (S2SListener) s2SListener.newInstance();
                    }
                }
            } catch (ClassNotFoundException e) {
                EfunLogUtil.logE("EfunAdsS2SService里面的ClassNotFoundException异常,全限定类名配置对了吗");
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                EfunLogUtil.logE("EfunAdsS2SService里面的IllegalAccessException异常");
                e.printStackTrace();
            } catch (InstantiationException e) {
                EfunLogUtil.logE("EfunAdsS2SService里面的InstantiationException异常");
                e.printStackTrace();
            }
        }

        if (s2sListener != null) {
            EfunLogUtil.logI("执行添加在EfunAdsS2SService里面的广告,每次");
            //添加广告,每次执行这个方法
            s2sListener.s2sRunEvery(context, new Intent(), 0);

            // True once an init request has been started since the singleton was created, because
            // nothing shown clears it except initState.
            boolean threadWaitting = S2sSpUtil.getS2sInitState(context);
            EfunLogUtil.logD("threadWaitting:" + threadWaitting);
            EfunLogUtil.logD("runS2SFlag:" + runS2SFlag);
            /**
             * 每次执行S2S
             */
            if (s2sListener == null || !runS2SFlag || threadWaitting) {
                //等待中就暂时不执行
            } else {
                // Marked running before the success check, so later calls in this process skip
                // this block whether or not a request is sent; when success is already stored the
                // listener is ended at once.
                S2sSpUtil.setS2sInitState(context, true);
                boolean b = S2sSpUtil.getS2sInitSuccessState(context);
                if (!b) {
                    if (adsHttpParams != null) {
                        AdsHttpRequest adsHttpRequest = new AdsHttpRequest(context, true);
                        adsHttpRequest.setAdsHttpParams(adsHttpParams);
                        // The request runs on a background thread and its result is handled in
                        // onPostExecute on the main thread.
                        MyAsyncTask t = new MyAsyncTask(adsHttpRequest, true);
                        t.execute("");
                    }
                } else {
                    s2sListener.s2sonDestroy(context);
                }
            }

            /**
             * 安装后第一次执行激活广告事件
             */
            boolean onlyOnce = S2sSpUtil.getAdsOnlyFlagState(context);
            // The first-run flag is set before the hook runs, so later calls never run
            // onlyOnceForADS again even if it throws.
            if (onlyOnce) {
                EfunLogUtil.logI("onlyOnceForADS already called");
                //onlyOnce true 已经执行过一次了,不再执行
            } else {
                EfunLogUtil.logI("start Advertisers.");
                S2sSpUtil.setAdsOnlyFlagState(context);
                EfunLogUtil.logI("执行添加在EfunAdsS2SService里面的广告,仅仅一次");
                if (s2sListener != null) {
                    s2sListener.onlyOnceForADS(context, new Intent(), 0);
                }
            }
        }
    }

    /**
     * Starts the GA upload unless one is running or a success state is stored; the running flag is
     * set before the task starts. It sends default params, not those given to initS2S.
     */
    public void initGa(Context context) {
        if (context == null) {
            EfunLogUtil.logE("Context出现空，无法启动S2S服务");
            return;
        }
        AdsHttpParams adsHttpParams = new AdsHttpParams();
        boolean threadWaitting = S2sSpUtil.getS2sGaState(context);
        EfunLogUtil.logD("threadWaitting:" + threadWaitting);
        if (threadWaitting) {
            //如果true的话,那么就暂时不执行
        } else {
            boolean b = S2sSpUtil.getS2sGaSuccessState(context);
            if (!b) {
                S2sSpUtil.setS2sGaState(context, true);
                AdsHttpRequest adsHttpRequest1 = new AdsHttpRequest(context, false);
                adsHttpRequest1.setAdsHttpParams(adsHttpParams);
                MyAsyncTask myAsyncTask1 = new MyAsyncTask(adsHttpRequest1, false);
                myAsyncTask1.execute("");
            }
        }
    }

    /**
     * 检查同步安装来源是否成功
     */
    private void checkGaUploadSuccess() {
        // Uploads only when a referrer is stored, no success is recorded and no upload is running;
        // a missing or empty referrer does nothing.
        boolean threadWaitting = S2sSpUtil.getS2sGaState(context);
        boolean State = S2sSpUtil.getS2sGaSuccessState(context);
        String referrer = S2sSpUtil.getReferrer(context, null);
        if (TextUtils.isEmpty(referrer) || TextUtils.equals(referrer, "")) {
        } else if (!State && !threadWaitting) {
            initGa(context);
        }
    }

    /**
     * Clears both in-progress flags, which otherwise stay true once a request starts.
     */
    private synchronized void initState(Context context) {
        S2sSpUtil.setS2sInitState(context, false);
        S2sSpUtil.setS2sGaState(context, false);
    }

    /**
     * Runs one request off the main thread; isInit selects whether the result updates the init
     * state and ends the listener, or updates the GA state.
     */
    private class MyAsyncTask extends AsyncTask<String, String, String> {
        private AdsHttpRequest adsHttpRequest;
        private boolean isInit;

        public MyAsyncTask(AdsHttpRequest adsHttpRequest, boolean isInit) {
            this.adsHttpRequest = adsHttpRequest;
            this.isInit = isInit;
        }

        @Override
        protected String doInBackground(String... params) {
            // Raises this worker thread's priority for the network call.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
            if (adsHttpRequest == null) {
                return null;
            }
            return adsHttpRequest.requestAds();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A non-empty response has its code stored, whatever the code is; a null or empty one
            // only ends the init listener and leaves the success state unchanged.
            if (result != null && !"".equals(result)) {
                try {
                    String code = EfunJsonUtil.adsJsonCode(result);

                    // This is the field set by the latest initS2S call, not a context given to the
                    // task.
                    if (context == null) {
                        return;
                    }
                    if (isInit) {
                        S2sSpUtil.setS2sInitSuccess(context, code);
                        if (s2sListener != null) {
                            s2sListener.s2sResultRunOnlyOne(context);
                            s2sListener.s2sonDestroy(context);
                        }
                    } else {
                        S2sSpUtil.setS2sGaSuccess(context, code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            } else {
                //如果response为空,那么就执行s2sonDestroy()
                if (isInit && s2sListener != null && context != null) {
                    s2sListener.s2sonDestroy(context);
                }
            }
        }
    }

}
