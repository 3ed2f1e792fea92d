/*
 * Serializable settings bean for the ad wall: show flags for the back, close and daily-hint
 * controls, size percentages, the wall type, and the daily hint's text, colors and corner radius.
 * EfunAdsWallEntrance reads the wall type to fetch data, then puts the whole object into an intent
 * extra, so every field has to stay serializable. Getters and setters are plain field access with
 * no checks, and toString lists every field for logging.
 */
package com.talnora.web.ads.bean;

import android.graphics.Color;

import com.talnora.web.ads.EfunAdsWallEntrance;

import java.io.Serializable;

/*
    广告墙的配置信息
 */
public class EfunAdsWallConfigEntity implements Serializable{

    /*
        是否显示返回键
     */
    private boolean showBackBtn = false;
    /**
     * 是否显示关闭键
     */
    private boolean showCloseBtn = true;
    /**
     * 是否显示每日提示条
     */
    private boolean showDailyHint = false;
    /**
     * 是否显示未验证窗口
     */
    private boolean unAuthorize = false;
    /**
     *每日提示条占 x 的百分比
     */
    private float mDailyHintHeightPercentage;
    /**
     * 关闭键图片占 x 的百分比
     */
    private float mCloseButtonHeightPercentage;

    /**
     * 广告墙占屏幕宽度的比例
     */
    private float mWallScreenPercentageWidth = 1;

    /**
     * 广告墙占屏幕高度的比例
     */
    private float mWallScreenPercentageHeight = 1;

    /**
     * 广告墙的类型
     *   1.系统公告/更新公告(url获取的地址不一样)
     *   2.社区/广告墙
     */
    private EfunAdsWallEntrance.AdsWallType mAdsWallType;

    /**
     * 可以显示的每日提示条,如果为空则不显示
     */
    private String mDailyHintText;

    /**
     * 每日提示条字体的颜色
     */
    private int mDailyHintTextColor = -3355444;
    /**
     * 每日提示条背景的颜色
     */
    private int mDailyHintBackgroundColor = Color.argb(204, 0, 0, 0);

    /**
     * 每日提示条activity背景画边角
     */
    private float mDailyHintBackgroundRadius = 10.0f;

    /**
     * Returns 0 until set, since the field has no initializer.
     */
    public float getDailyHintHeightPercentage() {
        return mDailyHintHeightPercentage;
    }

    /**
     * Stored as given; no range check, so negatives or values above one pass through.
     */
    public void setDailyHintHeightPercentage(float dailyHintHeightPercentage) {
        this.mDailyHintHeightPercentage = dailyHintHeightPercentage;
    }

    /**
     * Also 0 until set, as this field has no initializer either.
     */
    public float getCloseButtonHeightPercentage() {
        return mCloseButtonHeightPercentage;
    }

    /**
     * Stored as given with no range check.
     */
    public void setCloseButtonHeightPercentage(float closeButtonHeightPercentage) {
        this.mCloseButtonHeightPercentage = closeButtonHeightPercentage;
    }

    /**
     * Defaults to 1, that is the whole screen width, until a setter changes it.
     */
    public float getWallScreenPercentageWidth() {
        return mWallScreenPercentageWidth;
    }

    /**
     * Also defaults to 1; width and height fractions are stored separately and may differ.
     */
    public float getWallScreenPercentageHeight() {
        return mWallScreenPercentageHeight;
    }

    public void setWallScreenPercentageWidth(float mWallScreenPercentageWidth) {
        this.mWallScreenPercentageWidth = mWallScreenPercentageWidth;
    }

    public void setWallScreenPercentageHeight(float mWallScreenPercentageHeight) {
        this.mWallScreenPercentageHeight = mWallScreenPercentageHeight;
    }

    /**
     * Null until setAdsWallType is called; the entrance passes this value on to
     * getNoticeInformation unchanged, null included.
     */
    public EfunAdsWallEntrance.AdsWallType getAdsWallType() {
        return mAdsWallType;
    }

    public void setAdsWallType(EfunAdsWallEntrance.AdsWallType mAdsWallType) {
        this.mAdsWallType = mAdsWallType;
    }

    /**
     * Null by default, since the field has no initializer.
     */
    public String getDailyHintText() {
        return mDailyHintText;
    }

    public void setDailyHintText(String dailyHintText) {
        this.mDailyHintText = dailyHintText;
    }

    /**
     * Colors are packed ARGB ints of the kind built by android.graphics.Color.
     */
    public int getDailyHintTextColor() {
        return mDailyHintTextColor;
    }

    public void setDailyHintTextColor(int dailyHintTextColor) {
        this.mDailyHintTextColor = dailyHintTextColor;
    }

    /**
     * Defaults to Color.argb(204, 0, 0, 0): black with alpha 204 of 255, about 80% opaque.
     */
    public int getDailyHintBackgroundColor() {
        return mDailyHintBackgroundColor;
    }

    public void setDailyHintBackgroundColor(int dailyHintBackgroundColor) {
        this.mDailyHintBackgroundColor = dailyHintBackgroundColor;
    }

    /**
     * Defaults to 10.0f.
     */
    public float getDailyHintBackgroundRadius() {
        return mDailyHintBackgroundRadius;
    }

    public void setDailyHintBackgroundRadius(float mDailyHintBackgroundRadius) {
        this.mDailyHintBackgroundRadius = mDailyHintBackgroundRadius;
    }

    /**
     * The back button is hidden by default, while the close button below is shown by default.
     */
    public boolean isShowBackBtn() {
        return showBackBtn;
    }

    public void setShowBackBtn(boolean showBackBtn) {
        this.showBackBtn = showBackBtn;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }


    /**
     * The daily hint is off by default.
     */
    public boolean isShowDailyHint() {
        return showDailyHint;
    }

    public void setShowDailyHint(boolean showDailyHint) {
        this.showDailyHint = showDailyHint;
    }

    /**
     * The field is named unAuthorize while the accessors use Unauthorize; defaults to false.
     */
    public boolean isUnauthorize() {
        return unAuthorize;
    }

    public void setUnauthorize(boolean unauthorize) {
        this.unAuthorize = unauthorize;
    }

    @Override
    public String toString() {
        // Wraps the hint text in single quotes, so a null text prints as 'null'; the entrance logs
        // this string when opening the wall.
        return "EfunAdsWallConfigEntity{" +
                "showBackBtn=" + showBackBtn +
                ", showCloseBtn=" + showCloseBtn +
                ", showDailyHint=" + showDailyHint +
                ", unAuthorize=" + unAuthorize +
                ", mDailyHintHeightPercentage=" + mDailyHintHeightPercentage +
                ", mCloseButtonHeightPercentage=" + mCloseButtonHeightPercentage +
                ", mWallScreenPercentageWidth=" + mWallScreenPercentageWidth +
                ", mWallScreenPercentageHeight=" + mWallScreenPercentageHeight +
                ", mAdsWallType=" + mAdsWallType +
                ", mDailyHintText='" + mDailyHintText + '\'' +
                ", mDailyHintTextColor=" + mDailyHintTextColor +
                ", mDailyHintBackgroundColor=" + mDailyHintBackgroundColor +
                ", mDailyHintBackgroundRadius=" + mDailyHintBackgroundRadius +
                '}';
    }
}
