// Stand-in for the TW member platform bridge (its SDK can't be had here): no member signs in, so lookups are refused and the floating platform opens nothing.
package com.msdk.twplatform.entrance;

import android.app.Activity;

import com.msdk.twplatform.modules.person.PersonalInfoUtil;
import com.talnora.core.tools.EfunLogUtil;

public class PlatformManager {

    private static final PlatformManager instance = new PlatformManager();

    public static PlatformManager getInstance() {
        return instance;
    }

    public void startPlatform(Activity activity, PlatformEntity entity) {
        EfunLogUtil.logI("PlatformManager", "the member platform is not available here: " + entity);
    }

    public void getUserMemberInfo(Activity activity, String userId, String loginType, String roleId,
                                  String serverCode, String sign, String timestamp, PersonalInfoUtil.Callback callback) {
        if (callback != null) {
            callback.onFailed("the member platform is not available");
        }
    }

    public void pause(Activity activity) {
    }

    public void resume(Activity activity) {
    }

    public void destroyPlatform(Activity activity) {
    }
}
