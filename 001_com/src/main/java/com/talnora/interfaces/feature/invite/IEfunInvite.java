/*
 * Contract that every invite provider implements, with lifecycle hooks from ILifeCircle; each
 * operation takes the calling Activity and an entity carrying its inputs, and the implementations
 * shown report results through the entity's callback rather than a return value.
 */
package com.talnora.interfaces.feature.invite;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;

public interface IEfunInvite extends ILifeCircle {

    public void invite(Activity context, EfunInvitationEntity entity);

    public void authorizeLogin(Activity context, EfunInvitationEntity entity);

    public void fetchPlayingFriends(Activity context, EfunInvitationEntity entity);

    public void fetchInvitableFriends(Activity context, EfunInvitationEntity entity);

    public void inviteFriends(Activity context, EfunInvitationEntity entity);

    public void inviteTargetFriends(Activity context, EfunInvitationEntity entity);

}
