/*
 * Builds a rounded, solid-color GradientDrawable from an ad wall config entity.
 */
package com.talnora.web.ads.view.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.talnora.web.ads.bean.EfunAdsWallConfigEntity;

public class EfunShapeDrawableBuilder {
    /**
     * 创建圆角+背景色的渐变(GradientDrawable)
     */
    public static GradientDrawable makeShapeDrawable(Context context, EfunAdsWallConfigEntity config) {
        // The configured radius passes through EfunDensityUtil.dip2px before use, so the drawable
        // gets the converted value.
        float dailyHintBackgroundRadius = EfunDensityUtil.dip2px(context,config.getDailyHintBackgroundRadius());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dailyHintBackgroundRadius);
        drawable.setColor(config.getDailyHintBackgroundColor());
        return drawable;
    }
}
