package com.talnora.web.ads.inter;

import android.app.Activity;

import com.talnora.core.callback.EfunCallBack;

/**
 * 推广墙相关接口
 */
public abstract class EfunAdsWeb {

    /**
     * Screen ratios for the system and advertise walls, 1 meaning full screen until
     * setWebViewWidth narrows them.
     */
    protected float defaultSystemDex = 1;

    protected float defaultAdsDex = 1;

    /**
     * Passed to every opened wall as its unauthorized flag; false unless setKoreaUnauthorized
     * changes it.
     */
    protected boolean unAuthorized = false;


    /**
     * 设置系统墙宽度与广告墙宽度(取值范围 0-1，超出范围的值被忽略)
     *
     * @param systemWidth 设置系统墙宽度
     * @param adsWidth    设置广告墙宽度
     */
    public abstract void setWebViewWidth(float systemWidth, float adsWidth);

    /**
     * 设置是否韩国实名未认证控制领取礼包与设置免费币
     *
     * @param unAuthorized 是否允许韩国实名未认证控制领取礼包与设置免费币
     */
    public abstract void setKoreaUnauthorized(boolean unAuthorized);

    /**
     * 打开公告墙/广告墙
     *
     * @param activity:Activity
     * @param closeCallback:   关闭回调
     * @param noticeKey:每日提示文本
     */
    public abstract void efunStartNoticeWall(Activity activity, CloseCallBack closeCallback, String noticeKey);


    /**
     * 关闭回调
     */
    public interface CloseCallBack extends EfunCallBack {
        void webViewClosed();
    }


}
