/*
 * Singleton front over EfunFacebookProxy for login, profile lookup, friend listing and
 * game-request invites. The proxy is built by init, or lazily by most entry points from the
 * Activity they receive, and every later call reuses it; onActivityResult and onDestroy forward to
 * it only once it exists. Each operation wraps the proxy's callback, records the Facebook user id
 * on login or profile success, and passes results to the EfunFacebookSDK callback types. Friend
 * pages come either from a proxy graph request or, given a page URL, from an asynchronous HTTP
 * command. Invites to more than 40 ids are sent in consecutive dialogs whose results are merged.
 */
package com.talnora.invite.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.facebook.EfunFacebookSDK.GetInvitableFriendsCallback;
import com.talnora.invite.facebook.EfunFacebookSDK.GetPlayingFriendsCallback;
import com.talnora.invite.facebook.EfunFacebookSDK.GetUserProfileCallback;
import com.talnora.invite.facebook.EfunFacebookSDK.SendInviteCallback;
import com.talnora.invite.facebook.EfunFacebookSDK.SendInviteIdCallback;
import com.facebook.efun.EfunFacebookProxy;
import com.facebook.efun.EfunFacebookProxy.EfunFbInviteFriendsCallBack;
import com.facebook.efun.EfunFacebookProxy.EfunFbLoginCallBack;
import com.facebook.efun.EfunFacebookProxy.EfunFbMyFriendsCallBack;
import com.facebook.efun.EfunFacebookProxy.User;
import com.facebook.efun.InviteFriend;
import com.facebook.internal.ImageRequest;
import com.facebook.share.model.GameRequestContent.Filters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook SDK总接口实现类
 */
public class EfunFacebookSDKApi {

    /**
     * Facebook user id from the latest successful login or first-stage profile read; the second
     * profile read in getUserProfile does not update it.
     */
    private String mfbid;
    /**
     * Shared proxy; once created, it stays bound to the Activity it was built with until init
     * replaces it.
     */
    private EfunFacebookProxy efp;
    private static EfunFacebookSDKApi efunFacebookSDKApi;

    private EfunFacebookSDKApi() {
        // do nothing
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards, so mfbid and
     * the proxy are shared by all callers.
     */
    public static EfunFacebookSDKApi getInstance() {

        if (EfunFacebookSDKApi.efunFacebookSDKApi == null) {
            EfunFacebookSDKApi.efunFacebookSDKApi = new EfunFacebookSDKApi();
        }

        return EfunFacebookSDKApi.efunFacebookSDKApi;
    }

    public void init(Activity activity) {

        EfunLogUtil.logI("EfunFacebookSDKApi init.");
        // Always builds a new proxy for this Activity, replacing any earlier one.
        efp = new EfunFacebookProxy(activity);

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        EfunLogUtil.logI("EfunFacebookSDKApi onActivityResult. requestCode:" + requestCode + " resultCode:" + resultCode);
        // Without a proxy the result is only logged and then dropped.
        if (efp != null) {
            efp.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            EfunLogUtil.logI("EfunFacebookSDKApi onActivityResult. efp is null");
        }
    }

    public void onDestroy(Activity activity) {

        EfunLogUtil.logI("EfunFacebookSDKApi onDestroy.");
        if (efp != null) {
            efp.onDestroy(activity);
        }
    }

    public void login(final Activity activity, final EfunFbLoginCallBack callBack) {

        EfunLogUtil.logI("EfunFacebookSDKApi login.");
        // Lazy creation keeps login usable when init was never called.
        if (efp == null) {
            efp = new EfunFacebookProxy(activity);
        }

        // A null callback stops here, before any login dialog starts, although the proxy has
        // already been created.
        if (callBack == null) {
            EfunLogUtil.logE("EfunFacebookSDKApi login.callBack is null");
            return;
        }

        efp.fbLogin(activity, new EfunFbLoginCallBack() {
            @Override
            public void onSuccess(User userInfo) {
                EfunLogUtil.logI("EfunFacebookSDKApi login onSuccess.user: " + userInfo.toString());
                // Stores the id before passing the user on, so mfbid is already set when the
                // caller's onSuccess runs.
                EfunFacebookSDKApi.this.mfbid = userInfo.getUserId();
                callBack.onSuccess(userInfo);

            }

            @Override
            public void onError(String message) {
                EfunLogUtil.logE("EfunFacebookSDKApi login onError : " + message);
                callBack.onError(message);
            }

            @Override
            public void onCancel() {
                EfunLogUtil.logI("EfunFacebookSDKApi login onCancel.");
                callBack.onCancel();
            }
        });
    }

    /**
     * Description
     * <p>
     * 获取用户的信息，用于显示头像和使用facebookid
     * 获取失败时，如果允许登录，则进行登录获取
     * 登录成功返回获取的信息
     * 登录失败或取消回调onError
     *
     * @param width      生成的调用顶像的宽度
     * @param height     生成的调用顶像的高度
     * @param allowLogin 是否允许login。允许登录，则会弹出登录，否则直接回调onError
     * @param callback   回调
     */

    public void getUserProfile(final Activity activity, final int width, final int height, final boolean allowLogin, final GetUserProfileCallback callback) {

        EfunLogUtil.logI("EfunFacebookSDKApi getUserProfile. width:" + width + "height:" + height + "allowLogin:" + allowLogin);
        if (efp == null) {
            efp = new EfunFacebookProxy(activity);
        }

        if (callback == null) {
            EfunLogUtil.logE("EfunFacebookSDKApi getUserProfile.callBack is null");
            return;
        }


        // Lookup runs in up to three stages: read the current profile; on error with allowLogin,
        // log in and use the login's user; if that user has no name, read the profile once more.
        // Example: the profile read errors, allowLogin is true, the login returns an empty name
        // and the second read errors, so onSuccess still receives the login-based message.
        efp.getMyProfile(activity, new EfunFbLoginCallBack() {
            @Override
            public void onSuccess(User userInfo) {
                EfunLogUtil.logI("EfunFacebookSDKApi getUserProfile onSuccess. user:" + userInfo.toString());
                UserMessage userMessage = new UserMessage();
                String fbid;
                fbid = userInfo.getUserId();

                EfunFacebookSDKApi.this.mfbid = userInfo.getUserId();

                userMessage.setFBuid(fbid);
                // The avatar Uri is built from the id and the requested width and height.
                userMessage.setFBiconUri(ImageRequest.getProfilePictureUri(fbid, width, height));
                userMessage.setGender(userInfo.getGender());
                userMessage.setFBUserName(userInfo.getName());
                callback.onSuccess(userMessage);
            }

            @Override
            public void onError(String message) {
                EfunLogUtil.logE("EfunFacebookSDKApi getUserProfile onError. message" + message);
                // Without allowLogin a profile error ends at onError; a cancel of the first read
                // also ends at onError, whatever allowLogin is.
                if (!allowLogin) {
                    callback.onError();
                } else {
                    efp.fbLogin(activity, new EfunFbLoginCallBack() {
                        @Override
                        public void onSuccess(User user) {
                            EfunLogUtil.logI("getUserProfile by login onSuccess. user:" + user.toString());
                            UserMessage userMessage = new UserMessage();
                            String fbid;
                            fbid = user.getUserId();

                            EfunFacebookSDKApi.this.mfbid = user.getUserId();

                            userMessage.setFBuid(fbid);
                            userMessage.setFBiconUri(ImageRequest.getProfilePictureUri(fbid, width, height));
                            userMessage.setGender(user.getGender());
                            userMessage.setFBUserName(user.getName());
                            // A login user that has a name is enough; an empty name triggers a
                            // second profile read to fill it in.
                            if (!TextUtils.isEmpty(userMessage.getFBUserName())) {
                                callback.onSuccess(userMessage);
                            } else {
                                efp.getMyProfile(activity, new EfunFbLoginCallBack() {
                                    @Override
                                    public void onSuccess(User user2) {
                                        EfunLogUtil.logI("getUserProfile secendtime onSuccess. user2:" + user2.toString());
                                        UserMessage userMessage = new UserMessage();
                                        String fbid;
                                        fbid = user2.getUserId();

                                        userMessage.setFBuid(fbid);
                                        userMessage.setFBiconUri(ImageRequest.getProfilePictureUri(fbid, width, height));
                                        userMessage.setGender(user2.getGender());
                                        userMessage.setFBUserName(user2.getName());
                                        callback.onSuccess(userMessage);
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // If the second read fails or is cancelled, the caller
                                        // still gets success with the login-derived message, whose
                                        // name may be empty.
                                        callback.onSuccess(userMessage);
                                    }

                                    @Override
                                    public void onCancel() {
                                        callback.onSuccess(userMessage);
                                    }
                                });
                            }
                        }

                        // An error or cancel during the fallback login is reported as a plain
                        // onError, with no message.
                        @Override
                        public void onError(String message) {
                            EfunLogUtil.logE("EfunFacebookSDKApi getUserProfile login onError. " + message);
                            callback.onError();
                        }

                        @Override
                        public void onCancel() {
                            EfunLogUtil.logE("EfunFacebookSDKApi getUserProfile login onCancel. ");
                            callback.onError();
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                EfunLogUtil.logE("EfunFacebookSDKApi getUserProfile onCancel. ");
                callback.onError();
            }
        });
    }

    /**
     * Reports onError at once without sending any request, and does nothing when callback is null.
     */
    @Deprecated
    public void fetchInvitableFriends(Activity activity, int firstRequestNum, final GetInvitableFriendsCallback callback) {
        EfunLogUtil.logE("EfunFacebookSDKApi fetchInvitableFriends： 此功能已不可用");
        if (callback != null) {
            callback.onError();
        }
    }

    @Deprecated
    public void fetchInvitableFriends(Activity activity, String preUrl, final GetInvitableFriendsCallback callback) {
        EfunLogUtil.logE("EfunFacebookSDKApi fetchInvitableFriends.2 :此功能已不可用");
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Requests the first friends page through the proxy, using a Graph fields string sized by
     * firstRequestNum.
     */
    public void fetchPlayingFriends(final Activity activity, int firstRequestNum, final GetPlayingFriendsCallback callback) {
        EfunLogUtil.logI("EfunFacebookSDKApi fetchPlayingFriends");
        if (efp == null) {
            efp = new EfunFacebookProxy(activity);
        }

        if (callback == null) {
            EfunLogUtil.logE("EfunFacebookSDKApi fetchPlayingFriends.callBack is null");
            return;
        }

        // A limit below 1 returns without calling the callback, as a null callback does above.
        if (firstRequestNum < 1) {
            EfunLogUtil.logE("EfunFacebookSDKApi fetchPlayingFriends.limit < 1");
            return;
        }

        List<String> permissions = EfunFacebookProxy.getPermissions();
        Bundle bundle = new Bundle();
        // Gender is requested only when the proxy's permission list includes user_gender. Example:
        // firstRequestNum 25 without that permission gives the fields string
        // friends.limit(25){name,picture.width(96)}.
        if (permissions.contains("user_gender")) {
            bundle.putString(
                    "fields",
                    String.format("friends.limit(%d){name,gender,picture.width(96)}", firstRequestNum));
        } else {
            bundle.putString(
                    "fields",
                    String.format("friends.limit(%d){name,picture.width(96)}", firstRequestNum));
        }

        EfunLogUtil.logI("EfunFacebookSDKApi fetchPlayingFriends . bundle:" + bundle.toString());
        efp.requestMyFriends(activity, bundle, new EfunFbMyFriendsCallBack() {

            @Override
            public void onSuccess(JSONArray friendsArray, JSONObject eids) {

                String commandString = null;
                String commandStringForpre = null;
                try {
                    // The proxy's array is replaced by the "data" array under "friends", and eids
                    // carries the whole response. The paging "next" and "previous" values are page
                    // URLs; optString gives an empty string when one of them is absent.
                    JSONObject friends = eids.optJSONObject("friends");
                    if (friends != null) {
                        friendsArray = friends.optJSONArray("data");
                        commandString = friends.optJSONObject("paging").optString("next");
                        commandStringForpre = friends.optJSONObject("paging").optString("previous");
                    }
                } catch (Exception e) {
                    EfunLogUtil.logE("EfunFacebookSDKApi fetchPlayingFriends onSuccess but json Exception");
                    e.printStackTrace();
                }

                callback.onSuccess(friendsArray, eids, commandString, commandStringForpre);
            }

            @Override
            public void onError() {
                EfunLogUtil.logI("EfunFacebookSDKApi fetchPlayingFriends . onError");
                callback.onError();
            }
        });

    }

    /**
     * Fetches a page by its URL with a plain HTTP GET instead of the proxy, reading "data" and
     * "paging" at the top level of the body. An empty URL returns without calling the callback.
     */
    public void fetchPlayingFriends(final Activity activity, String preUrl, final GetPlayingFriendsCallback callback) {
        EfunLogUtil.logI("EfunFacebookSDKApi fetchPlayingFriends2");

        EfunLogUtil.logI("EfunFacebookSDKApi url : " + preUrl);
        if (TextUtils.isEmpty(preUrl)) {
            EfunLogUtil.logI("EfunFacebookSDKApi fetchPlayingFriends2 url is empty!");
            return;
        }

        // Each call uses a fresh command, whose response is read back in the callback below.
        EfunFetchFacebookFriendsCmd efc = new EfunFetchFacebookFriendsCmd(preUrl);

        efc.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand efc) {

                // An empty or missing body is reported as onError.
                if (TextUtils.isEmpty(efc.getResponse())) {
                    callback.onError();
                } else {
                    String commandString = null;
                    String commandStringForpre = null;
                    try {
                        // JSON that cannot be parsed is logged and reported through onError; a
                        // response without "paging" gives null page URLs, as on the first page.
                        JSONObject friends = new JSONObject(efc.getResponse());
                        JSONArray friendsArray = friends.optJSONArray("data");
                        JSONObject paging = friends.optJSONObject("paging");
                        if (paging != null) {
                            commandString = paging.optString("next");
                            commandStringForpre = paging.optString("previous");
                        }
                        callback.onSuccess(friendsArray, friends, commandString, commandStringForpre);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });

        // Hands the command to the shared executor for asynchronous execution; cmdCallBack then
        // reads the response that execute stored.
        EfunCommandExecute.getInstance().asynExecute(activity, efc);
    }

    /**
     * @param activity
     * @param friendinfolist
     * @param invitestring
     * @param callback
     * <p>
     * 发送邀请给指定的可邀请好友，已不支持
     */
    @Deprecated
    public void inviteFriends(Activity activity, List<InviteFriend> friendinfolist, String invitestring, SendInviteCallback callback) {
        // Sends nothing and reports onError with a fixed message; the two overloads taking
        // InviteFriend lists behave the same way.
        EfunLogUtil.logE("EfunFacebookSDKApi inviteFriends:发送邀请给指定的可邀请好友已不支持");
        if (callback != null) {
            callback.onError("发送邀请给指定的可邀请好友已不支持");
        }

    }

    @Deprecated
    public void inviteFriends(Activity activity, List<InviteFriend> friendinfolist, String invitestring, String title, String message,
                              String data, String extra, SendInviteCallback callback) {
        EfunLogUtil.logI("EfunFacebookSDKApi inviteFriends.2:发送邀请给指定的可邀请好友已不支持");
        if (callback != null) {
            callback.onError("发送邀请给指定的可邀请好友已不支持");
        }

    }

    /**
     * Opens the game-request dialog for the given Facebook ids. A null or empty list returns
     * without any callback. Up to 40 ids go in one dialog; a longer list is split into batches by
     * the private overload.
     */
    public void inviteFriends(Activity activity, List<String> friendstolist, String title, String message,
                              SendInviteIdCallback callback) {
        if (friendstolist == null || friendstolist.isEmpty()) {
            EfunLogUtil.logE("facebookids cannot be null while invite friends");
            return;
        }

        if (efp == null) {
            efp = new EfunFacebookProxy(activity);
        }

        // 超过40个好友时分批邀请
        if (friendstolist.size() > 40) {
            // This is the message reported when a later batch fails after earlier ones succeeded,
            // and each batch passes its own result message on to the next. The empty starting
            // value is never reported, because the first batch has no earlier successes to fall
            // back on.
            String invitedMessage = "";
            List<String> invitedFacebookids = new ArrayList<>();
            // The caller's list is left unchanged and may even be immutable.
            inviteFriends(activity, new ArrayList<String>(friendstolist), invitedMessage, invitedFacebookids, title, message, callback);
            return;
        }

        // The ids go to the proxy with null filters, and the results are passed through unchanged.
        efp.inviteFriends(activity, title, message, null, friendstolist, new EfunFbInviteFriendsCallBack() {

            @Override
            public void onSuccess(String message, List<String> invitedFacebookids) {
                callback.onSuccess(message, invitedFacebookids);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * Consumes fbids by removing from the front, so fbids must be a mutable copy owned by this
     * class.
     */
    private void inviteFriends(final Activity activity, final List<String> fbids, final String invitedMessage, final List<String> invitedFacebookids, final String title, final String message, final SendInviteIdCallback callback) {
        // Batch step: takes up to 40 ids from the front of fbids, opens one dialog, adds the ids
        // it reports to invitedFacebookids, and recurses until fbids is empty. Example: 95 ids
        // give batches of 40, 40 and 15, and the caller hears back once, after the last batch or
        // the first failure.
        if (efp == null) {
            efp = new EfunFacebookProxy(activity);
        }

        List<String> inviteFriends = new ArrayList<String>();
        while (inviteFriends.size() < 40 && fbids.size() > 0) {
            inviteFriends.add(fbids.remove(0));
        }

        efp.inviteFriends(activity, title, message, null, inviteFriends, new EfunFbInviteFriendsCallBack() {

            @Override
            public void onSuccess(String resultMessage, List<String> facebookids) {
                // A batch that reports no ids adds nothing but does not stop the sequence.
                if (facebookids != null && facebookids.size() > 0) {
                    invitedFacebookids.addAll(facebookids);
                }

                // The final success carries the last batch's message together with the ids
                // collected across all batches.
                if (fbids.isEmpty()) {
                    callback.onSuccess(resultMessage, invitedFacebookids);
                } else {
                    inviteFriends(activity, fbids, resultMessage, invitedFacebookids, title, message, callback);
                }
            }

            @Override
            public void onError(String message) {
                // An error after some batches succeeded is reported as success with the ids so far
                // and the previous batch's message; the ids still left are not invited.
                if (invitedFacebookids != null && !invitedFacebookids.isEmpty()) {
                    callback.onSuccess(invitedMessage, invitedFacebookids);
                } else {
                    callback.onError(message);
                }
            }

            @Override
            public void onCancel() {
                // Cancel follows the same rule: partial results are reported ahead of onCancel.
                if (invitedFacebookids != null && !invitedFacebookids.isEmpty()) {
                    callback.onSuccess(invitedMessage, invitedFacebookids);
                } else {
                    callback.onCancel();
                }
            }
        });


    }

    /**
     * 邀请好友
     *
     * @param activity
     * @param filters  若使用过滤不为null, 则此次邀请只可以邀请正在本app中玩的好友. 过滤条件可参照 https://developers
     *                 .facebook.com/docs/games/requests/android
     * @param title    弹出对话框的标题
     * @param message  弹出对话框的文本
     * @param callback
     */
    public void inviteFriends(Activity activity, Filters filters, String title, String message, SendInviteIdCallback callback) {

        // Sends the filters with a null id list, and passes the results through unchanged.
        if (efp == null) {
            efp = new EfunFacebookProxy(activity);
        }
        efp.inviteFriends(activity, title, message, filters, null, new EfunFbInviteFriendsCallBack() {


            @Override
            public void onSuccess(String message, List<String> facebookids) {
                callback.onSuccess(message, facebookids);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    @Deprecated
    public void relateAccount(Activity activity, String fbiconurl, boolean bindAccount, EfunRelateAccountCallback callback) {
        // Performs no binding; when callback is non-null it reports onError with a fixed code and
        // message.
        EfunLogUtil.logE("EfunFacebookSDKApi relateAccount:此功能已不支持");
        if (callback != null) {
            callback.onError("fblogin_succes_bind_fail", "EfunFacebookSDKApi relateAccount:此功能已不支持");
        }
    }

    /**
     * Gives callers the shared proxy, creating it with this Activity if none exists yet.
     */
    public EfunFacebookProxy getEfp(Activity activity) {

        if (efp == null) {
            efp = new EfunFacebookProxy(activity);
        }

        return efp;
    }

}
