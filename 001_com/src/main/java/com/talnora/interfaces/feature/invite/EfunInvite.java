/*
 * Front door for the invite feature: each operation asks EfunInviteFactory for the IEfunInvite
 * product that matches the entity's invitation type, then forwards the same context and entity to
 * it. The product from the latest call is kept in mEfunInvite, so activity results and destruction
 * reach the provider in use. Only invite checks the calling thread and the user id before the
 * factory runs.
 */
package com.talnora.interfaces.feature.invite;

import android.app.Activity;
import android.content.Intent;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;

/**
 * 邀请
 */
public class EfunInvite extends EfunBaseDelegate implements IEfunInvite {

    /**
     * Product from the most recent operation; it stays null until one runs, so onActivityResult
     * and onDestroy do nothing before that.
     */
    private IEfunInvite mEfunInvite;

    @Override
    public void init(Activity context) {

    }

    @Override
    public void invite(Activity context, EfunInvitationEntity entity) {
        // Off the main thread the call stops after showMsg, so no product is created and
        // mEfunInvite keeps its earlier value.
        if(!isMainThread()){
            showMsg(context);
            return;
        }
        //不登录不让点
        if(EfunStringUtil.isEmpty(entity.getUserId())){
            EfunLogUtil.logE("efun", "请先进行登录操作");
            return ;
        }

        // 3, 初始化Factory
        EfunInviteFactory efunInvite = EfunInviteFactory.getInstance();
        // 4, Factory创建产品（功能）实现类
        mEfunInvite = efunInvite.create(context, entity);
        mEfunInvite.invite(context, entity);
    }

    /**
     * Unlike invite, this runs no thread or login check; a factory failure for an unknown type
     * reaches the caller as a RuntimeException.
     */
    @Override
    public void authorizeLogin(Activity context, EfunInvitationEntity entity) {
        // 3, 初始化Factory
        EfunInviteFactory efunInvite = EfunInviteFactory.getInstance();
        // 4, Factory创建产品（功能）实现类
        mEfunInvite = efunInvite.create(context, entity);
        mEfunInvite.authorizeLogin(context, entity);
    }

    @Override
    public void fetchPlayingFriends(Activity context, EfunInvitationEntity entity) {
        // 3, 初始化Factory
        EfunInviteFactory efunInvite = EfunInviteFactory.getInstance();
        // 4, Factory创建产品（功能）实现类
        mEfunInvite = efunInvite.create(context, entity);
        mEfunInvite.fetchPlayingFriends(context, entity);
    }

    @Override
    public void fetchInvitableFriends(Activity context, EfunInvitationEntity entity) {
        // 3, 初始化Factory
        EfunInviteFactory efunInvite = EfunInviteFactory.getInstance();
        // 4, Factory创建产品（功能）实现类
        mEfunInvite = efunInvite.create(context, entity);
        mEfunInvite.fetchInvitableFriends(context, entity);
    }

    @Override
    public void inviteFriends(Activity context, EfunInvitationEntity entity) {
        // 3, 初始化Factory
        EfunInviteFactory efunInvite = EfunInviteFactory.getInstance();
        // 4, Factory创建产品（功能）实现类
        mEfunInvite = efunInvite.create(context, entity);
        mEfunInvite.inviteFriends(context, entity);
    }

    @Override
    public void inviteTargetFriends(Activity context, EfunInvitationEntity entity) {
        // 3, 初始化Factory
        EfunInviteFactory efunInvite = EfunInviteFactory.getInstance();
        // 4, Factory创建产品（功能）实现类
        mEfunInvite = efunInvite.create(context, entity);
        mEfunInvite.inviteTargetFriends(context, entity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mEfunInvite != null) {
            mEfunInvite.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy(Activity context) {
        // The base delegate is torn down first, then the current product if one exists.
        super.onDestroy(context);
        if (mEfunInvite != null) {
            mEfunInvite.onDestroy(context);
        }
    }

}
