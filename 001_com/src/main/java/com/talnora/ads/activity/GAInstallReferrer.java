/*
 * Reads the Play install referrer until one is saved, stores it and hands it to GA. startConnect
 * finishes at once when a referrer is already saved; otherwise it connects the
 * InstallReferrerClient, whose setup result posts message 0 to a main-thread handler, retries the
 * connection once, or ends it. The handler parses the referrer query, appends the click time,
 * install-begin time and instant flag, URL-encodes the result and saves it with the region and
 * third-platform values, then initializes GA and sends the referrer as an event. endConnect posts
 * message 1, which calls the callback's finish.
 */
package com.talnora.ads.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.talnora.ads.analytics.GoogleAnalytics;
import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.ads.util.S2sSpUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * GA Install Referrer 来源解析</BR>
 */
public class GAInstallReferrer {
    /**
     * Eagerly created single instance; its fields hold the state of the current connection
     * attempt.
     */
    private static GAInstallReferrer installReferrer = new GAInstallReferrer();
    private InstallReferrerCallback callback;
    private InstallReferrerClient referrerClient;
    private Activity activity = null;


    //安装来源服务连接状态回调
    private InstallReferrerStateListener referrerstate = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            EfunLogUtil.logI("获取installReferrer状态值:" + responseCode);
            // OK hands reading to the main-thread handler; unavailable, developer error and -1 use
            // the single retry; 2 and any other code end the connection.
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK://OK表示操作成功.
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    handler.sendMessage(message);
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE://SERVICE_UNAVAILABLE表示连接错误(比如，Google Play服务不可用)。
                    retry();
                    break;
                case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR://DEVELOPER_ERROR表示提供的API被误用了
                    retry();
                    break;
                case -1://服务连接已断开
                    retry();
                    break;
                case 2://不支持该功能
                    endConnect();
                    break;
                default:
                    endConnect();
                    break;
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            retry();
        }
    };
    /**
     * Counts reconnects; retry allows one, and startConnect does not reset it.
     */
    private int disconnecttime = 0;//断开次数

    /**
     * Runs on the main looper: message 0 reads and saves the referrer, any other message calls the
     * callback's finish.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // Returns without ending the connection or calling finish when the client,
                    // activity or details are missing.
                    if (referrerClient == null)
                        return;
                    if (activity == null)
                        return;
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    if (response == null)
                        return;
                    String referrerUrl = response.getInstallReferrer();
                    long referrerClickTime = response.getReferrerClickTimestampSeconds();//链接点击时间戳
                    long appInstallTime = response.getInstallBeginTimestampSeconds();//apk安装时间戳
                    boolean instantExperienceLaunched = response.getGooglePlayInstantParam();//该应用是否来源于免安装应用
                    EfunLogUtil.logI("安装广播>对象内存地址:" + response);
                    EfunLogUtil.logI("安装广播>referrer链接内容:" + referrerUrl);
                    EfunLogUtil.logI("安装广播>链接点击时间戳:" + referrerClickTime);
                    EfunLogUtil.logI("安装广播>apk安装时间戳:" + appInstallTime);
                    EfunLogUtil.logI("安装广播>该应用是否来源于免安装应用:" + instantExperienceLaunched);
                    //将referrerurl解析
                    Map<String, String> referrerParam = new HashMap<>();
                    // Decodes the whole referrer, then splits it into key=value pairs; a pair
                    // without = maps its key to an empty string, and only the text between the
                    // first and second = is kept, so a=b=c stores b under a.
                    String[] referrers = URLDecoder.decode(referrerUrl, "utf-8").split("&");
                    for (String referrer : referrers) {
                        String[] referrerSplit = referrer.split("=");
                        if (referrerSplit.length < 2) {
                            referrerParam.put(referrerSplit[0], "");
                        } else {
                            referrerParam.put(referrerSplit[0], referrerSplit[1]);
                        }
                    }
                    // Missing keys become empty strings before being saved.
                    String efun_thirdplat = referrerParam.get("efun_thirdplat") == null ? "" : referrerParam.get("efun_thirdplat");
                    String efun_region = referrerParam.get("efun_region") == null ? "" : referrerParam.get("efun_region");
                    StringBuffer referrerFormat = new StringBuffer();
                    // Rejoins the decoded pairs with &, so utm_source=x and utm_medium=y give
                    // utm_source=x&utm_medium=y; a trailing & is added only if text was appended,
                    // so an empty referrer yields just the three appended fields.
                    for (int i = 0; i < referrers.length; i++) {
                        if (referrerFormat.toString().length() <= 0) {
                            referrerFormat.append(referrers[i]);
                        } else {
                            referrerFormat.append("&").append(referrers[i]);
                        }
                    }
                    if (referrerFormat.toString().length() > 0) {
                        referrerFormat.append("&");
                    }
                    // For example, click time 100, install time 200 and false append
                    // referrerClickTime=100&appInstallTime=200&instantExperienceLaunched=false
                    // before the whole string is URL-encoded.
                    referrerFormat.append("referrerClickTime=").append(referrerClickTime).append("&appInstallTime=").append(appInstallTime).append("&instantExperienceLaunched=").append(instantExperienceLaunched);
                    String referrerUrlEncode = URLEncoder.encode(referrerFormat.toString(), "utf-8");
                    // startConnect checks this stored value to skip connecting on later starts.
                    S2sSpUtil.setReferrer(activity, referrerUrlEncode);
                    S2sSpUtil.setRegion(activity, efun_region);
                    S2sSpUtil.setEfunAdsThirdPlat(activity, efun_thirdplat);

                    //初始化ga，然后上传安装来源
                    EfunAdsPlatform.initEfunAdsGA(activity);
                    // The event is sent only when a GA tracking id is configured; its failure is
                    // caught so endConnect still runs.
                    if (!TextUtils.isEmpty(referrerUrlEncode) && !TextUtils.isEmpty(EfunResConfiguration.getGoogleAnalyticsTrackingId(activity))) {
                        try {
                            GoogleAnalytics.tarckerEvent(activity, referrerUrlEncode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    endConnect();
                } catch (Exception e) {
                    // Any failure while reading or saving uses the single retry, or ends the
                    // connection if it was already used.
                    e.printStackTrace();
                    retry();
                }
            } else {
                if (callback != null) {
                    callback.finish();
                }
            }
        }
    };


    public static GAInstallReferrer getInstance() {
        return installReferrer;
    }


    /**
     * A stored referrer calls finish immediately without keeping the callback; otherwise the
     * callback and activity are kept for the handler before connecting.
     */
    public synchronized void startConnect(Activity activity, InstallReferrerCallback callback) {
        if (S2sSpUtil.getReferrer(activity, null) != null) {
            callback.finish();
            return;
        }
        this.callback = callback;
        this.activity = activity;
        //创建GA installreferrer对象
        referrerClient = InstallReferrerClient.newBuilder(activity).build();
        referrerClient.startConnection(referrerstate);
    }

    /**
     * Reconnects only the first time; after that, or with no client, it ends the connection
     * instead.
     */
    private void retry() {
        if (referrerClient != null && disconnecttime == 0) {
            disconnecttime = 1;
            referrerClient.startConnection(referrerstate);
        } else {
            endConnect();
        }
    }

    /**
     * finish is posted through the main-looper handler rather than called directly, so it runs on
     * the main thread; without a callback nothing is posted.
     */
    private void endConnect() {
        if (referrerClient != null) {
            referrerClient.endConnection();
        }
        if (callback != null) {
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Called on the main thread when the connection ends, or directly when a referrer is already
     * stored.
     */
    public interface InstallReferrerCallback {
        void finish();
    }
}
