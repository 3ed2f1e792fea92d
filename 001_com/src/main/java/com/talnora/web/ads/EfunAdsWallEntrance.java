/*
 * Opens the ad wall from a caller's activity. It hands the entity's wall type to
 * EfunAdsWallUtil.getNoticeInformation, then, in that callback, either starts KRADSWebView with
 * the URL list, sizes, ratios and the config entity as intent extras, or reports the wall as
 * closed at once. The close callback is given to the EfunCloseCallbackManager singleton before the
 * activity starts, because an intent carries only the entity and numbers. The class has only
 * static members and a private constructor.
 */
package com.talnora.web.ads;

import static com.talnora.web.ads.consts.EfunAdsWallConsts.EFUN_ADS_WALL_CONFIG_ENTITY_NAME;
import static com.talnora.web.ads.consts.EfunAdsWallConsts.EFUN_ADS_WALL_HEIGHT;
import static com.talnora.web.ads.consts.EfunAdsWallConsts.EFUN_ADS_WALL_HEIGHT_RATIO;
import static com.talnora.web.ads.consts.EfunAdsWallConsts.EFUN_ADS_WALL_URL_LIST_NAME;
import static com.talnora.web.ads.consts.EfunAdsWallConsts.EFUN_ADS_WALL_WIDTH;
import static com.talnora.web.ads.consts.EfunAdsWallConsts.EFUN_ADS_WALL_WIDTH_RATIO;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.web.ads.bean.EfunAdsWallConfigEntity;
import com.talnora.web.ads.callback.EfunAdsWallUniControlCallback;
import com.talnora.web.ads.core.EfunCloseCallbackManager;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.talnora.web.ads.util.EfunAdsWallUtil;
import com.talnora.web.ads.view.KRADSWebView;

import java.util.ArrayList;

/**
 * Description: 对外入口
 */
public class EfunAdsWallEntrance {

    /**
     * Private constructor prevents instances; callers use the static efunOpenAdsWall only.
     */
    private EfunAdsWallEntrance() {
    }

    /**
     * 打开广告墙
     *
     * @param activity
     * @param entity
     */
    public static void efunOpenAdsWall(final Activity activity, final EfunAdsWallConfigEntity entity, final EfunAdsWeb.CloseCallBack callBack) {
        // Logs the version and a fixed change-log text on each call; the text matches
        // Version.UPDATE_LOG.
        Log.i("efun", "***********************广告墙版本号:"+Version.VERSION+"************************** \n"
        +"添加CustomTabsIntent的异常处理，修复gamecode参数拼接问题 \n"
        +"url链接添加拼接语言参数，添加广告墙体宽高比例实现 \n"
                        +"修复gamecode为gameCode \n"
        +"使用新的动态配置");
        // This null check guards only the log line; the next statement calls
        // entity.getAdsWallType() unchecked, so callers must pass a non-null entity.
        if(entity != null)
            EfunLogUtil.logI(TAG, "EfunAdsWallConfigEntity : " + entity.toString());
        EfunAdsWallUtil.getNoticeInformation(activity, entity.getAdsWallType(), new EfunAdsWallUniControlCallback() {
            @Override
            public void onUniControlReturn(boolean isSuccess, ArrayList<String> urlList, double width, double height, double screenWidthRatio, double pageWidthHeightRatio) {
                if (isSuccess) {
                    //这里响应接口
                    EfunCloseCallbackManager.getInstant().setWebCloseCallback(callBack);
                    Intent intent = new Intent(activity, KRADSWebView.class);
                    // The entity goes in as a Serializable extra; each key comes from
                    // EfunAdsWallConsts and must match the key the receiving activity reads.
                    intent.putExtra(EFUN_ADS_WALL_CONFIG_ENTITY_NAME, entity);
                    intent.putStringArrayListExtra(EFUN_ADS_WALL_URL_LIST_NAME, urlList);
                    intent.putExtra(EFUN_ADS_WALL_WIDTH, width);
                    intent.putExtra(EFUN_ADS_WALL_HEIGHT, height);
                    intent.putExtra(EFUN_ADS_WALL_WIDTH_RATIO, screenWidthRatio);
                    intent.putExtra(EFUN_ADS_WALL_HEIGHT_RATIO, pageWidthHeightRatio);
                    activity.startActivity(intent);
                } else {
                    // On failure no activity starts; a non-null callback is told at once through
                    // webViewClosed, and a null callback is skipped.
                    if(callBack != null) callBack.webViewClosed();
                }
            }
        });
    }

    /**
     * 广告墙类型
     */
    public enum AdsWallType {
        /**
         * The entity's wall type is passed as is to getNoticeInformation when the wall opens.
         */
        SYSTEM_NOTICE,
        ADVERTISE_WALL
    }

    /**
     * Static constant, so it is set when the class loads, before any call uses it, even though it
     * is declared last.
     */
    private static final String TAG = EfunAdsWallEntrance.class.getName();
}
