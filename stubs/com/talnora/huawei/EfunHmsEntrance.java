// Stand-in for the Huawei Mobile Services billing bridge (its SDK can't be had here): it starts nothing, so no payment goes through it.
package com.talnora.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;

public class EfunHmsEntrance {

    public static void initConfig(Context context) {
        EfunLogUtil.logI("EfunHmsEntrance", "HMS is not available here");
    }

    public static void initApplication(Application application) {
    }

    public static void init(Activity activity) {
    }
}
