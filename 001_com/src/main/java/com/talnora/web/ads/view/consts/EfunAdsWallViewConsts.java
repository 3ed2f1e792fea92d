/*
 * Float ratios for sizing ad wall views. The existing comments describe the first pair as
 * image-to-height ratios and the daily content background height as 80% of the text height.
 */
package com.talnora.web.ads.view.consts;

public class EfunAdsWallViewConsts {

    //图片和高度的比值
    public static final float EFUN_NOTICE_CLOSE_IMG_PERCENTAGE = 1.33f;
    public static final float EFUN_DAILY_TEXT_IMG_PERCENTAGE = 6.475f;


    //剩余金额ding背景的高度是文字高度的80%，
    public static final float EFUN_DAILY_CONTENT_HEIGHT_PERCENTAGE = 0.8f;
    public static final float EFUN_DAILY_CONTENT_LEFT_RIGHT_MARGIN = 0.2f;

    public static final float EFUN_DAILY_CONTENT_TEXT_HEIGHT_PERCENTAGE = 0.5f;
    public static final float EFUN_DAILY_CONTENT_IMG_HEIGHT_PERCENTAGE = 0.6f;


    public static final float EFUN_WIDTH_HEIGHT_BACK_IMG_PERCENTAGE = 1.33f;
    public static final float EFUN_WIDTH_HEIGHT_CHECKBOX_IMG_PERCENTAGE = 0.88f;
}
