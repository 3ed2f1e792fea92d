/*
 * Manages server-to-server ad reporting through a process-wide singleton and a listener class
 * named in the resource configuration. initS2S runs the listener's per-call hook, starts the
 * first-install request at most once per singleton, and runs the listener's one-time hook once
 * ever. It also re-sends GA parameters once a referrer is stored and no GA upload has yet
 * succeeded. Both requests run in MyAsyncTask, whose onPostExecute records the returned code in
 * S2sSpUtil and notifies the listener. Persisted in-progress and success flags in S2sSpUtil decide
 * which requests still need to run.
 */
package com.talnora.ads.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talnora.ads.bean.AdsHttpParams;
import com.talnora.ads.callback.S2SListener;
import com.talnora.ads.server.AdsHttpRequest;
import com.talnora.ads.util.EfunJsonUtil;
import com.talnora.ads.util.S2sSpUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;

/**
 * S2S广告管理服务
 */
public class EfunS2SAds {
    /**
     * Created lazily under a class lock; initState runs only when this instance is first built.
     */
    private static EfunS2SAds s2sAds = null;

    private EfunS2SAds() {
    }

    public static EfunS2SAds getInstance(Context context) {
        if (s2sAds == null) {
            synchronized (EfunS2SAds.class) {
                if (s2sAds == null) {
                    // Runs before the singleton exists, so it comes before initState clears the
                    // flags below.
                    S2sSpUtil.adsCurrentVersion();
                    s2sAds = new EfunS2SAds();
                    s2sAds.initState(context);
                }
            }
        }
        return s2sAds;
    }

    /**
     * 调用initS2S时保存的上下文
     */
    private Context context;

    /**
     * A null context makes this a no-op. The listener hooks run only if a listener class could be
     * loaded. The network request also needs runS2SFlag to be true and no earlier request started
     * under this singleton.
     */
    public void initS2S(Context context, AdsHttpParams adsHttpParams, boolean runS2SFlag) {
        if (context == null) {
            EfunLogUtil.logE("Context出现空，无法启动S2S服务");
            return;
        }
        // Kept for checkGaUploadSuccess and for MyAsyncTask.onPostExecute, which has no context of
        // its own.
        this.context = context;
        //GA参数尚未提交成功时,再次提交
        checkGaUploadSuccess();
        //接入S2S
        if (adsHttpParams == null) {
            // A null argument still sends a request, built from a default AdsHttpParams.
            adsHttpParams = new AdsHttpParams();
        }
        if (s2sListener == null) {
            try {
                String s2slistener = EfunResConfiguration.getS2SListenerName(context);
                EfunLogUtil.logI("s2slistener: " + s2slistener);
                Class<S2SListener> clazz = null;
                if (EfunStringUtil.isNotEmpty(s2slistener)) {
                    // Only class names starting with "com." are loaded; any other name leaves
                    // s2sListener null, so nothing below runs and loading is tried again on the
                    // next call.
                    if (s2slistener.startsWith("com.")) {
                        clazz = (Class<S2SListener>) Class.forName(s2slistener);
                    }
                    if (clazz != null) {
                        EfunLogUtil.logI("实例化S2SListener的实现类...");
                        s2sListener = clazz.newInstance();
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
            //每次调用都执行的广告操作
            EfunLogUtil.logI("执行添加在EfunAdsS2SService里面的广告,每次");
            s2sListener.s2sRunEvery(context, new Intent(), 0);
            //判断是否执行
            boolean threadWaitting = S2sSpUtil.getS2sInitState(context);
            EfunLogUtil.logD("threadWaitting:" + threadWaitting);
            EfunLogUtil.logD("runS2SFlag:" + runS2SFlag);
            if (s2sListener != null && runS2SFlag && !threadWaitting) {
                // Set before the request and cleared only by initState, so a failed or empty
                // response is not retried through this method until a new singleton is built.
                S2sSpUtil.setS2sInitState(context, true);
                //尚未提交成功时提交第一次接口
                boolean state = S2sSpUtil.getS2sInitSuccessState(context);
                if (!state) {
                    //MAIN线程之外的线程提交
                    if (null != adsHttpParams) {
                        AdsHttpRequest request = new AdsHttpRequest(context, true);
                        request.setAdsHttpParams(adsHttpParams);
                        MyAsyncTask myAsyncTask = new MyAsyncTask(request, true);
                        myAsyncTask.execute("");
                    }
                } else {
                    // The first request already succeeded earlier, so the listener is told to
                    // finish straight away.
                    s2sListener.s2sonDestroy(context);
                }
            }
            // 只执行一次的广告操作
            boolean onlyOnceForADSFlag = S2sSpUtil.getAdsOnlyFlagState(context);
            if (onlyOnceForADSFlag) {
                //只执行一次
                EfunLogUtil.logI("onlyOnceForADS already called");
            } else {
                EfunLogUtil.logI("start Advertisers.");
                // The flag is saved before onlyOnceForADS runs, so the hook is not called again
                // even if it throws.
                S2sSpUtil.setAdsOnlyFlagState(context);
                //执行初始化onlyOnceForADS方法
                EfunLogUtil.logI("执行添加在EfunAdsS2SService里面的广告,仅仅一次");
                if (s2sListener != null) {
                    s2sListener.onlyOnceForADS(context, new Intent(), 0);
                }
            }
        }
    }

    /**
     * 初始化ga参数
     */
    public void initGa(Context context) {
        if (context == null) {
            EfunLogUtil.logE("Context出现空，无法启动S2S服务");
            return;
        }
        // The GA request sends default parameters. Example: in progress false and success false
        // gives one background request with isInit false; any other combination does nothing.
        AdsHttpParams adsHttpParams = new AdsHttpParams();
        boolean threadWaitting = S2sSpUtil.getS2sGaState(context);
        EfunLogUtil.logD("threadWaitting:" + threadWaitting);
        boolean success = S2sSpUtil.getS2sGaSuccessState(context);
        if (!threadWaitting) {
            if (!success) {
                S2sSpUtil.setS2sGaState(context, true);
                if (null != adsHttpParams) {
                    AdsHttpRequest request = new AdsHttpRequest(context, false);
                    request.setAdsHttpParams(adsHttpParams);
                    MyAsyncTask myAsyncTask = new MyAsyncTask(request, false);
                    myAsyncTask.execute("");
                }
            }
        }
    }

    /**
     * 判断GA数据是否上传成功
     */
    private void checkGaUploadSuccess() {
        boolean uploadGaThread = S2sSpUtil.getS2sGaState(context);
        boolean uploadGaSuccess = S2sSpUtil.getS2sGaSuccessState(context);
        // This is the referrer that GAInstallReferrer saves through S2sSpUtil.setReferrer. A GA
        // upload is possible only after it has been saved.
        String reffer = S2sSpUtil.getReferrer(context, null);
        if (reffer != null && !"".equals(reffer) && !uploadGaSuccess) {
            if (!uploadGaThread) {
                initGa(context);
            }
        }
    }

    /**
     * 初始化热启动相关参数
     */
    private synchronized void initState(Context context) {
        // Clears flags left by a previous process so its unfinished requests do not block new
        // ones.
        S2sSpUtil.setS2sInitState(context, false);//初始化状态
        S2sSpUtil.setS2sGaState(context, false);//上传ga状态
    }

    /**
     * 第三方广告包-S2S接口
     */
    private S2SListener s2sListener = null;

    /**
     * Runs one AdsHttpRequest off the main thread; isInit picks whether the result is saved as the
     * install code or the GA code.
     */
    private class MyAsyncTask extends AsyncTask<String, String, String> {
        private AdsHttpRequest request = null;
        private boolean isInit;

        public MyAsyncTask(AdsHttpRequest request, boolean isInit) {
            this.request = request;
            this.isInit = isInit;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Raises the worker thread to foreground priority before the blocking request.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
            if (request == null) {
                return null;
            }
            String result = request.requestAds();
            return result;
        }

        @Override
        public void onPostExecute(String string) {
            super.onPostExecute(string);
            // Null or empty means no usable reply. An install request still calls s2sonDestroy; a
            // GA request just stops, leaving its success flag unset.
            if (string == null || "".equals(string)) {
                if (isInit && s2sListener != null) {
                    if (context != null) {
                        s2sListener.s2sonDestroy(context);
                    }
                }
                return;
            }
            try {
                // The code parsed from the JSON reply is what S2sSpUtil records; a parse exception
                // skips the saves and listener calls.
                String adsCode = EfunJsonUtil.adsJsonCode(string);
                if (context != null) {
                    if (isInit) {
                        S2sSpUtil.setS2sInitSuccess(context, adsCode);
                        if (s2sListener != null) {
                            s2sListener.s2sResultRunOnlyOne(context);
                            s2sListener.s2sonDestroy(context);
                        }
                    } else {
                        S2sSpUtil.setS2sGaSuccess(context, adsCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
    }
}
