/*
 * Contract that a market's push implementation keeps. EfunPush calls it one-to-one, and PushConfig
 * picks EfunPushDefault for every listed market.
 */
package com.talnora.interfaces.feature.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

/**
 * 消息推送: the push calls of the SDK (switches, guild and group topics, local pushes) and the
 * account events that push follows; lifecycle calls come from ILifeCircle.
 */
public interface IEfunPush extends ILifeCircle {

    void onNewIntent(Activity activity, Intent intent);

    void onLogin(Context context, EfunPushEntity entity);

    void onLoginRole(Activity activity, EfunPushEntity entity);

    void onLogout(Activity activity);

    void onChangeLanguage(Activity activity);

    /**
     * Reads the global notice switch; efunPushTriggerGlobal passes a new notice state taken from
     * the entity.
     */
    boolean efunPushGlobalState(Context context);

    void efunPushTriggerGlobal(Context context, EfunPushEntity entity);

    /**
     * In EfunPushDefault the guild state is looked up by user, server, role and guild id together.
     */
    boolean efunPushGuildState(Context context, EfunPushEntity entity);

    void efunPushTriggerGuild(Context context, EfunPushEntity entity);

    void efunPushActiveGroup(Context context, EfunPushEntity entity);

    void efunPushScheduleLocal(Context context, EfunPushEntity entity);

    void efunPushCancelLocal(Context context, EfunPushEntity entity);
}
