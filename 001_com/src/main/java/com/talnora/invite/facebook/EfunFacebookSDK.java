/*
 * Groups the callback interfaces through which EfunFacebookSDKApi reports profile, friend-list and
 * invite results, each with a success and an error path and, for id-based invites, a cancel path.
 */
package com.talnora.invite.facebook;

import com.facebook.efun.InviteFriend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facebook SDK总接口
 */
public class EfunFacebookSDK {


    public static interface GetUserProfileCallback {

        void onSuccess(UserMessage userMessage);

        void onError();
    }


    /**
     * In EfunFacebookSDKApi only the deprecated fetchInvitableFriends overloads take this
     * callback, and they only call onError.
     */
    public static interface GetInvitableFriendsCallback {

        void onSuccess(JSONObject eids, List<InviteFriend> friendInfos, String commandString, String commandStringForpre);

        void onError();
    }

    public static interface GetPlayingFriendsCallback {

        void onSuccess(JSONArray friendsArray, JSONObject eids, String commandString, String commandStringForpre);

        void onError();
    }

    /**
     * Likewise, only deprecated invite overloads use this callback, and they only call onError
     * with a message.
     */
    public static interface SendInviteCallback {

        void onSuccess(List<InviteFriend> poolFriendInfos, List<String> invitefriendslist);

        void onError(String errorMessage);
    }



    public static interface SendInviteIdCallback {

        void onSuccess(String invitestring, List<String> invitefriendslist);

        void onError(String errorMessage);

        void onCancel();
    }
}
