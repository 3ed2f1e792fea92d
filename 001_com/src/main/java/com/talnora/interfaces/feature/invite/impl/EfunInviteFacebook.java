/*
 * Facebook provider for the invite feature: each operation reads its inputs from the entity, calls
 * the EfunFacebookSDKApi singleton and turns the asynchronous answer into a Bundle passed to the
 * entity's EfunInviteCallBack. Every Bundle carries TYPE_STATE set to STATE_SUCCESS, STATE_FAILED
 * or STATE_CANCEL, plus operation-specific keys on success. invite and fetchInvitableFriends only
 * report failure and do not contact Facebook. onActivityResult and onDestroy forward to the same
 * SDK singleton.
 */
package com.talnora.interfaces.feature.invite.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.invite.IEfunInvite;
import com.talnora.interfaces.feature.invite.util.EfunSocialHelper;
import com.talnora.invite.facebook.EfunFacebookSDK;
import com.talnora.invite.facebook.EfunFacebookSDKApi;
import com.talnora.invite.facebook.UserMessage;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.entrance.constant.EfunInviteFilterType;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunSocialUserInfo;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EfunInviteFacebook extends EfunBaseProduct implements IEfunInvite {

	private static String TAG = "EfunInviteFacebook";

	@Override
	@Deprecated
	public void invite(final Activity context, final EfunInvitationEntity entity) {
		// Nothing is sent: the method logs, and when a callback exists it answers STATE_FAILED at
		// once so the caller is not left waiting.
		EfunLogUtil.logE("SDK 界面的Facebook邀请功能已不可用");

		if (entity != null && entity.getEfunInviteCallBack()!=null) {
			Bundle bundle = new Bundle();
			bundle.putString("TYPE_STATE", "STATE_FAILED");
			entity.getEfunInviteCallBack().onResult(bundle);
		}
	}

	@Override
	public void authorizeLogin(final Activity context, final EfunInvitationEntity entity) {
		EfunInviteCallBack inviteCallBack = entity.getEfunInviteCallBack();
		// Without a callback there is nowhere to report the result, so the profile request is
		// never started.
		if (inviteCallBack == null) {
			EfunLogUtil.logE(TAG, "EfunInviteCallBack回调为空 ");
			return;
		}
		final EfunInviteCallBack efunInviteCallBack = inviteCallBack;
		// Icon size requested from Facebook; the same entity values are copied into the returned
		// EfunSocialUserInfo rather than any size read from the profile.
		int iconWidth = entity.getIconWidth();
		int iconHeight = entity.getIconHeight();
		// 用户登陆授权
		EfunFacebookSDKApi.getInstance().getUserProfile(context, iconWidth, iconHeight, true,
				new EfunFacebookSDK.GetUserProfileCallback() {

					@Override
					public void onSuccess(UserMessage userMessage) {
						// Success copies the Facebook profile into an EfunSocialUserInfo and
						// returns it under TYPE_AUTHORIZE_INFO.
						EfunSocialUserInfo info = new EfunSocialUserInfo();
						info.setLoginType(userMessage.getLoginType());
						info.setDisplayUserName(userMessage.getFBUserName());
						info.setThirdId(userMessage.getFBuid());
						info.setGender(userMessage.getGender());
						info.setIconUrl(userMessage.getFBiconUri().toString());
						info.setIconHeight(entity.getIconHeight());
						info.setIconWidth(entity.getIconWidth());
						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_SUCCESS");
						bundle.putParcelable("TYPE_AUTHORIZE_INFO", info);

						efunInviteCallBack.onResult(bundle);
					}

					@Override
					public void onError() {
						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_FAILED");
						efunInviteCallBack.onResult(bundle);
					}
				});
	}

	@Override
	public void fetchPlayingFriends(final Activity context, final EfunInvitationEntity entity) {
		EfunInviteCallBack inviteCallBack = entity.getEfunInviteCallBack();
		if (inviteCallBack == null) {
			EfunLogUtil.logE(TAG, "EfunInviteCallBack回调为空 ");
			return;
		}
		final EfunInviteCallBack efunInviteCallBack = inviteCallBack;
		EfunFacebookSDK.GetPlayingFriendsCallback callback = new EfunFacebookSDK.GetPlayingFriendsCallback() {

			@Override
			public void onSuccess(JSONArray friendList, JSONObject page, String urlNext, String urlPre) {
				// EfunSocialHelper converts the raw JSON array. A null result is reported as
				// STATE_FAILED, while any non-null list is returned with the next and previous
				// page URLs so that the caller can page by passing one back as the entity's page
				// URL.
				ArrayList<EfunSocialUserInfo> socialFriendList = EfunSocialHelper.parseFriendList(context, friendList);

				if (socialFriendList != null) {
					Bundle bundle = new Bundle();
					bundle.putString("TYPE_STATE", "STATE_SUCCESS");
					bundle.putParcelableArrayList("TYPE_FRIEND_LIST", socialFriendList);
					bundle.putString("TYPE_PAGE_NEXT", urlNext);
					bundle.putString("TYPE_PAGE_PREVIOUS", urlPre);
					efunInviteCallBack.onResult(bundle);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("TYPE_STATE", "STATE_FAILED");
					efunInviteCallBack.onResult(bundle);
				}

			}

			@Override
			public void onError() {
				Bundle bundle = new Bundle();
				bundle.putString("TYPE_STATE", "STATE_FAILED");
				efunInviteCallBack.onResult(bundle);
			}

		};

		// A page URL from an earlier result selects that page; with none, the first page is
		// requested with the entity's limit. For example, passing back TYPE_PAGE_NEXT from one
		// result fetches the following page.
		String pageUrl = entity.getPageUrl();
		if (TextUtils.isEmpty(pageUrl)) {
			int limit = entity.getLimit();
			EfunFacebookSDKApi.getInstance().fetchPlayingFriends(context, limit, callback);
		} else {
			EfunFacebookSDKApi.getInstance().fetchPlayingFriends(context, pageUrl, callback);
		}
	}

	@Override
	public void fetchInvitableFriends(final Activity context, final EfunInvitationEntity entity) {
		// Like invite, this only logs and reports STATE_FAILED when a callback is present.
		EfunLogUtil.logE("获取可邀请好友的功能已不可用");
		if (entity != null && entity.getEfunInviteCallBack()!=null) {
			Bundle bundle = new Bundle();
			bundle.putString("TYPE_STATE", "STATE_FAILED");
			entity.getEfunInviteCallBack().onResult(bundle);
		}
	}

	@Override
	public void inviteFriends(final Activity context, final EfunInvitationEntity entity) {
		String title = entity.getInviteTitle();
		String message = entity.getInviteMessage();
		EfunInviteCallBack inviteCallBack = entity.getEfunInviteCallBack();
		if (inviteCallBack == null) {
			EfunLogUtil.logE(TAG, "EfunInviteCallBack回调为空 ");
			return;
		}
		final EfunInviteCallBack efunInviteCallBack = inviteCallBack;

		// 筛选过滤器，定义邀请条件
		EfunInviteFilterType efunInviteFilterType = entity.getEfunInviteFilterType();
		// APP_NON_USERS is the starting value, so any filter type not listed below keeps it; None
		// passes null and AppUsers passes APP_USERS to the SDK.
		GameRequestContent.Filters filters = GameRequestContent.Filters.APP_NON_USERS;
		switch (efunInviteFilterType) {
		case None:
			filters = null;
			break;
		case AppNonUsers:
			filters = GameRequestContent.Filters.APP_NON_USERS;
			break;
		case AppUsers:
			filters = GameRequestContent.Filters.APP_USERS;
			break;
		default:
			break;
		}
		// The outcome maps to STATE_FAILED on error, with the error text dropped; to STATE_CANCEL
		// on cancel; and on success to TYPE_REQUESTID plus TYPE_ACTUAL_ID_LIST holding the id list
		// the SDK returns.
		EfunFacebookSDKApi.getInstance().inviteFriends(context, filters, title, message,
				new EfunFacebookSDK.SendInviteIdCallback() {

					@Override
					public void onError(String str) {
						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_FAILED");
						efunInviteCallBack.onResult(bundle);
					}

					@Override
					public void onSuccess(String requestId, List<String> actualIdList) {
						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_SUCCESS");
						bundle.putString("TYPE_REQUESTID", requestId);

						ArrayList<String> childList = null;
						// Bundle.putStringArrayList takes an ArrayList, so an ArrayList from the
						// SDK is used as is and any other List is copied into a new one.
						if (actualIdList instanceof ArrayList) {
							childList = (ArrayList<String>) actualIdList;
						} else {
							childList = new ArrayList<String>();
							childList.addAll(actualIdList);
						}

						bundle.putStringArrayList("TYPE_ACTUAL_ID_LIST", childList);
						efunInviteCallBack.onResult(bundle);
					}

					@Override
					public void onCancel() {
						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_CANCEL");
						efunInviteCallBack.onResult(bundle);
					}
				});

	}

	@Override
	public void inviteTargetFriends(final Activity context, final EfunInvitationEntity entity) {
		// Same flow as inviteFriends, but the request goes to the ids from getFriendsIds instead
		// of through a filter.
		List<String> to = entity.getFriendsIds();
		String title = entity.getInviteTitle();
		String message = entity.getInviteMessage();
		EfunInviteCallBack inviteCallBack = entity.getEfunInviteCallBack();
		if (inviteCallBack == null) {
			EfunLogUtil.logE(TAG, "EfunInviteCallBack回调为空 ");
			return;
		}
		final EfunInviteCallBack efunInviteCallBack = inviteCallBack;
		EfunFacebookSDKApi.getInstance().inviteFriends(context, to, title, message,
				new EfunFacebookSDK.SendInviteIdCallback() {

					@Override
					public void onError(String str) {

						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_FAILED");
						efunInviteCallBack.onResult(bundle);
					}

					@Override
					public void onSuccess(String requestId, List<String> actualIdList) {
						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_SUCCESS");
						bundle.putString("TYPE_REQUESTID", requestId);

						ArrayList<String> childList = null;

						// Same ArrayList-or-copy step as in inviteFriends, needed by
						// putStringArrayList.
						if (actualIdList instanceof ArrayList) {
							childList = (ArrayList<String>) actualIdList;
						} else {
							childList = new ArrayList<String>();
							childList.addAll(actualIdList);
						}

						bundle.putStringArrayList("TYPE_ACTUAL_ID_LIST", childList);
						efunInviteCallBack.onResult(bundle);
					}

					@Override
					public void onCancel() {
						Bundle bundle = new Bundle();
						bundle.putString("TYPE_STATE", "STATE_CANCEL");
						efunInviteCallBack.onResult(bundle);
					}
				});
	}

	@Override
	public void onDestroy(Activity context) {
		// Base cleanup runs before the SDK singleton's onDestroy for this activity.
		super.onDestroy(context);
		EfunFacebookSDKApi.getInstance().onDestroy(context);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		// Each activity result goes first to the base class and then to the SDK singleton, the
		// same one whose calls above hold the pending callbacks.
		EfunFacebookSDKApi.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

}
