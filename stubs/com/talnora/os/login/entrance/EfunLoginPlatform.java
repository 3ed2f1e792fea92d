// Stand-in for the AE sign-in bridge (its SDK can't be had here): no one signs in through it, so its session values stay empty.
package com.talnora.os.login.entrance;

import android.app.Activity;

import com.talnora.core.tools.EfunLogUtil;

public class EfunLoginPlatform {

    /** The signed-in session, empty while no one is signed in. */
    public static String plat_uid = "";
    public static String plat_sign = "";
    public static String plat_timeStamp = "";
    public static String plat_loginType = "";

    private static final EfunLoginPlatform instance = new EfunLoginPlatform();

    public static EfunLoginPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, String dynamicPreferredUrl, String dynamicSpareUrl) {
        EfunLogUtil.logI("EfunLoginPlatform", "the AE sign-in service is not available here");
    }

    public void setShowRoldeParams(Activity activity, String uid, String roleName) {
    }
}
