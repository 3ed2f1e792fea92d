/*
 * Forwards account registration and login outcomes to whichever analytics and push services the
 * configuration enables. Registration may log a Facebook registration event, then Adjust's
 * next-day-login and "registration" events, while login adds only the next-day-login event. Both
 * paths end by reporting the stored login result to the push service when Firebase is enabled.
 */
package com.talnora.os.sdk.listeners;

import android.content.Context;

import com.talnora.ads.adjust.EfunAdjustProxy;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.feature.push.EfunPush;
import com.talnora.interfaces.util.EfunConfigUtil;
import com.talnora.os.ads.EfunAdsEntrance;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.utils.EfunLoginHelper;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

public class EventListener {

    public void registerEvent(Context activity, int requestType) {
        EfunLogUtil.logI("efunalex", "register event:" + requestType + "");
        // Facebook registration logging is skipped whenever a channel advertising id exists, even
        // if Facebook events are enabled.
        if (!EfunConfigUtil.hasChannelAdverstingId(activity)) {
            if (EfunConfigUtil.isFbEvent(activity)) {
                EfunAdsEntrance.getInstance(activity).efunFbLogRegistrationEvent(activity, "efun");
            }
        }
        if (EfunConfigUtil.isAdjust(activity)) {
            EfunAdjustProxy.getInstance().addNextDayLoginEvent(activity);
            EfunAdjustProxy.getInstance().adjustEventTracking(activity, "registration");
        }
        efunLoginFirebase(activity);
    }

    public void loginEvent(Context activity, int requestType) {
        EfunLogUtil.logI("efunalex", "login event:" + requestType + "");
        if (EfunConfigUtil.isAdjust(activity)) {
            EfunAdjustProxy.getInstance().addNextDayLoginEvent(activity);
        }
        efunLoginFirebase(activity);
    }

    private void efunLoginFirebase(Context activity) {
        if (EfunConfigUtil.isFirebase(activity)) {
            // Parses the saved login response, and if that yields null, no push login is sent.
            LoginParameters loginParameters = EfunLoginHelper.paresLoginResult(EfunLoginHelper.fetchLoginReponse(activity));
            if (loginParameters != null) {
                // The user id is appended to an empty string so the push entity receives it as
                // text.
                EfunPushEntity push = new EfunPushEntity.BuildLogin().setStore(EfunResConfiguration.getAppPlatform(activity)).setUserId(loginParameters.getUserId() + "").build();
                EfunPush efunPush = new EfunPush();
                efunPush.onLogin(activity, push);
            }
        }
    }
}
