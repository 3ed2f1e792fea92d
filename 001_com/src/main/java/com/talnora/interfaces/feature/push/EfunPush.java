/*
 * Fronts the SDK's push calls. Each public method gets the market's IEfunPush through
 * push(context) and forwards its arguments unchanged, returning the implementation's answer for
 * the two state queries. The implementation is built lazily by EfunPushFactory and then kept in
 * this object, so every later call reaches the same instance, whatever context it brings. No
 * method here checks the thread, and no call has to wait for an init, since the first call of any
 * kind builds the implementation.
 */
package com.talnora.interfaces.feature.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

/**
 * 推送模块. EfunSDKImpl keeps one; the login listeners make their own to pass a login on. The
 * implementation is made on first use, from whatever context the first call brings.
 */
public class EfunPush extends EfunBaseDelegate {

    /**
     * Null until the first call of any method; after that it is never replaced.
     */
    private IEfunPush mEfunPush;

    /**
     * The factory throws a RuntimeException for an empty or unlisted market code, so a bad
     * configuration first shows up in whichever forwarded call comes first.
     */
    private IEfunPush push(Context context) {
        if (mEfunPush == null) {
            mEfunPush = EfunPushFactory.getInstance().create(context);
        }
        return mEfunPush;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        push(activity).onCreate(activity, savedInstanceState);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        push(activity).onNewIntent(activity, intent);
    }

    public void onLogin(Context context, EfunPushEntity entity) {
        push(context).onLogin(context, entity);
    }

    public void onLoginRole(Activity activity, EfunPushEntity entity) {
        push(activity).onLoginRole(activity, entity);
    }

    public void onLogout(Activity activity) {
        push(activity).onLogout(activity);
    }

    public void onChangeLanguage(Activity activity) {
        push(activity).onChangeLanguage(activity);
    }

    public boolean efunPushGlobalState(Context context) {
        return push(context).efunPushGlobalState(context);
    }

    public void efunPushTriggerGlobal(Context context, EfunPushEntity entity) {
        push(context).efunPushTriggerGlobal(context, entity);
    }

    public boolean efunPushGuildState(Context context, EfunPushEntity entity) {
        return push(context).efunPushGuildState(context, entity);
    }

    public void efunPushTriggerGuild(Context context, EfunPushEntity entity) {
        push(context).efunPushTriggerGuild(context, entity);
    }

    public void efunPushActiveGroup(Context context, EfunPushEntity entity) {
        push(context).efunPushActiveGroup(context, entity);
    }

    public void efunPushScheduleLocal(Context context, EfunPushEntity entity) {
        push(context).efunPushScheduleLocal(context, entity);
    }

    public void efunPushCancelLocal(Context context, EfunPushEntity entity) {
        push(context).efunPushCancelLocal(context, entity);
    }
}
