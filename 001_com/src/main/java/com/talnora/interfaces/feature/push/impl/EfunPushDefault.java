/*
 * Default push implementation, sending each IEfunPush call to the Firebase manager with only the
 * entity fields that call needs. Login reads the user and store, role calls add server and role,
 * and guild calls add the guild id. Local pushes are wrapped in an EfunLocalPushEntity first:
 * scheduling fills every field, while cancelling sets only the key and its owner through the
 * builder. One manager instance serves every call on this object.
 */
package com.talnora.interfaces.feature.push.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.google.EfunFirebaseManager;
import com.talnora.google.localpush.EfunLocalPushEntity;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.common.EfunDataCenter;
import com.talnora.interfaces.feature.push.IEfunPush;
import com.talnora.sdk.entrance.entity.EfunPushEntity;

/**
 * Push through Firebase Messaging: each call goes to EfunFirebaseManager with the fields of the
 * entity it needs.
 */
public class EfunPushDefault extends EfunBaseProduct implements IEfunPush {

    /**
     * Made together with the product, so EfunPush's cached implementation uses a single manager
     * for all calls.
     */
    private final EfunFirebaseManager mManager = new EfunFirebaseManager();

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mManager.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        mManager.onNewIntent(activity, intent);
    }

    @Override
    public void onLogin(Context context, EfunPushEntity entity) {
        // Reads only the user id and store; a null entity ends in a NullPointerException here.
        mManager.efunLogin(context, entity.getUserId(), entity.getStore());
    }

    @Override
    public void onLoginRole(Activity activity, EfunPushEntity entity) {
        mManager.efunLoginRole(activity, entity.getUserId(), entity.getServerCode(), entity.getRoleId());
    }

    @Override
    public void onLogout(Activity activity) {
        mManager.efunLogout(activity);
    }

    /**
     * The language is the SDK's, read by the manager; the user is the one of this session.
     */
    @Override
    public void onChangeLanguage(Activity activity) {
        mManager.efunChangeLanguage(activity, EfunDataCenter.getInstance().getUserId());
    }

    @Override
    public boolean efunPushGlobalState(Context context) {
        return mManager.efunNoticeGetState(context);
    }

    @Override
    public void efunPushTriggerGlobal(Context context, EfunPushEntity entity) {
        // Passes the user id, the new notice state and the callback on; this method returns
        // nothing, so any result comes back through that callback.
        mManager.efunNoticeResetState(context, entity.getUserId(), entity.getNoticeState(), entity.getCallback());
    }

    @Override
    public boolean efunPushGuildState(Context context, EfunPushEntity entity) {
        return mManager.efunGuildGetState(context, entity.getUserId(), entity.getServerCode(),
                entity.getRoleId(), entity.getGuildId());
    }

    @Override
    public void efunPushTriggerGuild(Context context, EfunPushEntity entity) {
        // Besides the guild key and the notice state, it passes the entity's getQuitGuild value
        // and callback.
        mManager.efunGuildResetState(context, entity.getUserId(), entity.getServerCode(),
                entity.getRoleId(), entity.getGuildId(), entity.getNoticeState(),
                entity.getQuitGuild(), entity.getCallback());
    }

    @Override
    public void efunPushActiveGroup(Context context, EfunPushEntity entity) {
        mManager.efunGroupJoin(context, entity.getUserId(), entity.getServerCode(),
                entity.getRoleId(), entity.getTopicName());
    }

    /**
     * The wait is counted from now; a scheduled push is sent once (not looped).
     */
    @Override
    public void efunPushScheduleLocal(Context context, EfunPushEntity entity) {
        // Arguments in order: key, the creation time, wait, title, body, user, role, server, then
        // false for a single send. For example, a wait W read at time T gives an entity stamped T
        // that carries W, and the firing time is left to the manager.
        EfunLocalPushEntity localPushEntity = new EfunLocalPushEntity(entity.getKey(),
                System.currentTimeMillis(), entity.getWaitTime(), entity.getTitle(), entity.getBody(),
                entity.getUserId(), entity.getRoleId(), entity.getServerCode(), false);
        mManager.efunLocalNoticeSendMessage(context, localPushEntity);
    }

    @Override
    public void efunPushCancelLocal(Context context, EfunPushEntity entity) {
        // Removal needs no text or timing, only the key plus the user, role and server that
        // scheduling also set.
        EfunLocalPushEntity localPushEntity = new EfunLocalPushEntity.BuilderDelayedPush(entity.getKey())
                .setUserId(entity.getUserId())
                .setRoleId(entity.getRoleId())
                .setServerCode(entity.getServerCode())
                .build();
        mManager.efunLocalNoticeRemoveByKey(context, localPushEntity);
    }
}
