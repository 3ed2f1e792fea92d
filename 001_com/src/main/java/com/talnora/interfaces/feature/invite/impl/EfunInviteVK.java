/*
 * VK provider that InviteConfig names for EFUN_INVITE_VK; every operation returns immediately
 * without reading the entity, so no callback is ever invoked, and its lifecycle hooks come
 * unchanged from EfunBaseProduct.
 */
package com.talnora.interfaces.feature.invite.impl;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.invite.IEfunInvite;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;

public class EfunInviteVK extends EfunBaseProduct implements IEfunInvite {

	@Override
	public void invite(Activity context, EfunInvitationEntity entity) {
	}

	@Override
	public void authorizeLogin(Activity context, EfunInvitationEntity entity) {
	}

	@Override
	public void fetchPlayingFriends(Activity context, EfunInvitationEntity entity) {
		
	}

	@Override
	public void fetchInvitableFriends(Activity context, EfunInvitationEntity entity) {
	}

	@Override
	public void inviteFriends(Activity context, EfunInvitationEntity entity) {
	}

	@Override
	public void inviteTargetFriends(Activity context, EfunInvitationEntity entity) {
	}

}
