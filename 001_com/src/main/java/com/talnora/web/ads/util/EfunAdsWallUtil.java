/*
 * Provides helpers for the ads wall: text sizes scaled to the screen, full-screen system UI flags,
 * a stored once-per-day limit, and the lookup that decides whether a wall opens and with which
 * links. getNoticeInformation first applies the daily limit to the advertise wall, then requests
 * the "notice" config from the switch service. It reads size ratios and URLs from that JSON, adds
 * login and game parameters to each URL through constructUrl, and reports the result through
 * onUniControlReturn. Each run of the switch callback reports exactly once, and a null callback
 * ends the call before any lookup.
 */
package com.talnora.web.ads.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.bean.SwitchNoticeBean;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.web.ads.EfunAdsWallEntrance;
import com.talnora.web.ads.callback.EfunAdsWallUniControlCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EfunAdsWallUtil {

    //UTC的UNIX时间
    private static final String LAST_DAILY_TIME = "LAST_DAILY_TIME";

    /**
     * Scales f by the screen diagonal in inches, which is the pixel diagonal divided by
     * density*160. For 1080x1920 at density 3, sqrt(1080²+1920²)=2202.9 and 2202.9/480=4.59, so
     * f=10 gives 45 after the int cast truncates.
     */
    public static int setTextSize(Context context, float f) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        float heightPix = metric.heightPixels;
        float widthPix = metric.widthPixels;
        float densePix = metric.density;
        double dd = Math.sqrt((heightPix * heightPix) + (widthPix * widthPix)) / (densePix * 160);
        return (int) (dd * f);
    }


    //有的手机完美隐藏虚拟导航栏
    public static void closeSoftwarKeyboard(Activity activity) {
        // Hides the navigation and status bars. The LAYOUT flags lay content out as if the bars
        // were absent, and IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide
        // again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Log.d("efun", "closeSoftwarKeyboard()20161026");
    }


    /**
     * True when the stored time falls on today's date in the device's local time zone.
     */
    private static boolean isDailyLimit(Activity activity) {
        final long lastDailyTime = getLastDailyTime(activity);
        return DateUtils.isToday(lastDailyTime);
    }

    /**
     * DateUtils.isToday reads this value as milliseconds since the epoch, so the daily limit works
     * only if callers pass that unit.
     */
    public static void saveLastDailyTime(Activity activity, long time) {
        EfunDatabase.saveSimpleInfo(activity, "Efun.db", LAST_DAILY_TIME, time);
    }

    private static long getLastDailyTime(Activity activity) {
        return EfunDatabase.getSimpleLong(activity, "Efun.db", LAST_DAILY_TIME);
    }

    private static final String TAG = EfunAdsWallUtil.class.getName();

    /**
     * @param activity       Activity
     * @param type           要显示广告墙的类型
     * @param botifyCallBack 回调
     */
    public static void getNoticeInformation(final Activity activity, final EfunAdsWallEntrance.AdsWallType type, final EfunAdsWallUniControlCallback botifyCallBack) {
        //获取里面公告的数据，然后查看结果
        if (null == botifyCallBack) {
            EfunLogUtil.logD("广告墙是否开启的回调为空");
            return;
        }

        //如果类型是广告墙，查看当天是否显示
        if (type == EfunAdsWallEntrance.AdsWallType.ADVERTISE_WALL && isDailyLimit(activity)) {//当天内不再显示广告告墙
            EfunLogUtil.logI(TAG, "AdsWallType.ADVERTISE_WALL：用户选择当天不再显示广告告墙");
            // Each size value of -1 marks it as not provided, the same value used when the JSON
            // lacks it.
            botifyCallBack.onUniControlReturn(false, null, -1, -1, -1, -1);
            return;
        }

        //直接从统一开关获取公告配置
        EfunSwitchHelper.switchInitByTypeNames(activity, "notice", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters switchParameters) {
                // These stay -1 if parsing stops before they are read, so the callback can receive
                // parsed sizes together with -1 values, for example when the sizes parse but the
                // SwitchNoticeBean constructor throws.
                double width = -1, height = -1, screenWidthRatio = -1, pageWidthHeightRatio = -1;
                // Only response code "e1000" counts as the switch being on; null parameters or any
                // other code go to the closed branch.
                if(null!=switchParameters && "e1000".equals(switchParameters.getCode())){
                    SwitchNoticeBean bean = null;
                    EfunLogUtil.logI(TAG, "广告墙统一开关: " + switchParameters.getResponse());
                    try {
                        // The notice config arrives as a JSON string nested under data.notice, so
                        // it is parsed twice: once to pull out the string and once to read its
                        // fields.
                        String noticeJson = new JSONObject(switchParameters.getResponse()).getJSONObject("data").getString("notice");
                        JSONObject jsonObject = new JSONObject(noticeJson);
                        width = jsonObject.optDouble("width",-1);
                        height = jsonObject.optDouble("height",-1);
                        screenWidthRatio = jsonObject.optDouble("screenWidthRatio",-1);
                        pageWidthHeightRatio = jsonObject.optDouble("pageWidthHeightRatio",-1);
                        bean = new SwitchNoticeBean(noticeJson);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // bean is still null when any step in the try block threw, and that case is
                    // reported as closed with whatever sizes were already read.
                    if(null==bean){
                        botifyCallBack.onUniControlReturn(false, null, width, height, screenWidthRatio, pageWidthHeightRatio);
                    }else{
                        ArrayList<String> linkList = new ArrayList<String>();
                        switch (type) {
                            case SYSTEM_NOTICE://系统通知
                                // The system notice opens only with a non-empty game URL and
                                // always as a single link.
                                String gameUrl = bean.getGameUrl();
                                if(!TextUtils.isEmpty(gameUrl)){
                                    linkList.add(constructUrl(activity,gameUrl));
                                    botifyCallBack.onUniControlReturn(true, linkList, width, height, screenWidthRatio, pageWidthHeightRatio);
                                }else{
                                    botifyCallBack.onUniControlReturn(false, null, width, height, screenWidthRatio, pageWidthHeightRatio);
                                }
                                break;
                            case ADVERTISE_WALL://广告墙通知
                                // The advertise wall collects up to four links in the fixed order
                                // pay, sns, consult, service, skipping empty ones; if only pay and
                                // service are set, the list has two entries.
                                String payUrl = bean.getPayUrl();
                                if(!TextUtils.isEmpty(payUrl)){
                                    linkList.add(constructUrl(activity,payUrl));
                                }
                                String snsUrl = bean.getSnsUrl();
                                if(!TextUtils.isEmpty(snsUrl)){
                                    linkList.add(constructUrl(activity,snsUrl));
                                }
                                String consultUrl = bean.getConsultUrl();
                                if(!TextUtils.isEmpty(consultUrl)){
                                    linkList.add(constructUrl(activity,consultUrl));
                                }
                                String serviceUrl = bean.getServiceUrl();
                                if(!TextUtils.isEmpty(serviceUrl)){
                                    linkList.add(constructUrl(activity,serviceUrl));
                                }

                                // The advertise wall opens only if at least one link survived.
                                if(linkList.size() > 0){
                                    botifyCallBack.onUniControlReturn(true, linkList, width, height, screenWidthRatio, pageWidthHeightRatio);
                                }else{
                                    botifyCallBack.onUniControlReturn(false, null, width, height, screenWidthRatio, pageWidthHeightRatio);
                                }


                                break;
                            // Any other wall type is reported as closed.
                            default:
                                EfunLogUtil.logI(TAG, "没有匹配的广告墙类型");
                                if (null != botifyCallBack) {
                                    botifyCallBack.onUniControlReturn(false, null, width, height, screenWidthRatio, pageWidthHeightRatio);
                                }
                                break;
                        }
                    }
                }else {
                    EfunLogUtil.logI(TAG, "广告墙统一开关没有开启");
                    botifyCallBack.onUniControlReturn(false, null, width, height, screenWidthRatio, pageWidthHeightRatio);
                }
            }
        });

    }

    /**
     * Adds "?" only when the URL does not already end with one, then appends userid, sign,
     * timestamp, gameCode and language; for example "page" becomes
     * "page?userid=7&sign=…&timestamp=…&gameCode=…&language=…".
     */
    private static String constructUrl(Activity activity,String constructUrl){
        String url = constructUrl;
        if (!url.endsWith("?")) {
            url = url + "?";
        }

        //获取登录参数
        LoginParameters loginParames = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
        // When no login result parses, these empty strings are used, so the parameters are still
        // present with empty values.
        String u_sign = "", u_uid = "", u_timestamp = "";
        if (null != loginParames) {
            u_sign = loginParames.getSign();
            u_timestamp = "" + loginParames.getTimestamp();
            u_uid = "" + loginParames.getUserId();
        }
        //拼接
        url = url + "userid=" + u_uid + "&sign=" + u_sign + "&timestamp=" + u_timestamp+"&gameCode="+ EfunResConfiguration.getGameCode(activity)+"&language="+EfunResConfiguration.getSDKLanguage(activity);

        //日志中隐藏签名
        EfunLogUtil.logI(TAG, "截取后:" + url.replace("&sign=" + u_sign + "&", "&sign=***&"));
        return  url;
    }


    /**
     * Returns {width, height} in pixels from the default display's metrics; if the window service
     * is unavailable, both values stay 0 from the freshly created DisplayMetrics.
     */
    public static int[] getScreenPhysicalPixel(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }

        int[] ints = new int[2];
        ints[0] = outMetrics.widthPixels;
        ints[1] = outMetrics.heightPixels;
        return ints;
    }


}
