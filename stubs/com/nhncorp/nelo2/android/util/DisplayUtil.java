// Stand-in for the nelo2 logging SDK's display helpers (com.nhncorp.nelo2.android.util.DisplayUtil), which no registry serves.
package com.nhncorp.nelo2.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * The default display's size and density, one line.
     */
    public static String collectDisplays(Context context) {
        if (context == null) {
            return "No Information\n";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels + ", density " + metrics.density + ", dpi " + metrics.densityDpi + "\n";
    }
}
