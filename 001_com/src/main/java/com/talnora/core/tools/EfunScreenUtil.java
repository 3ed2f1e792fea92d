/*
 * Each instance wraps one activity, and every size call builds fresh DisplayMetrics from that
 * activity's default display, so the values follow rotation. isPortrait reads the activity passed
 * to it, not the wrapped one.
 */
package com.talnora.core.tools;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The size of the activity's display in pixels, read when asked for.
 */
public class EfunScreenUtil {

    private final Activity activity;

    private EfunScreenUtil(Activity activity) {
        this.activity = activity;
    }

    public static EfunScreenUtil getInStance(Activity activity) {
        return new EfunScreenUtil(activity);
    }

    private DisplayMetrics metrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public int getPxWidth() {
        return metrics().widthPixels;
    }

    public int getPxHeight() {
        return metrics().heightPixels;
    }

    public boolean isPortrait(Activity activity) {
        // Anything that is not landscape, including an undefined orientation, counts as portrait.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
