/*
 * Multiplies by display density and adds 0.5 so a later int cast rounds. For example, 10 dp at
 * density 1.5 gives 15.5, which becomes 15.
 */
package com.talnora.web.ads.view.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the ads wall views.
 */
public class EfunDensityUtil {

    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }
}
