/*
 * Wraps the Facebook SDK behind static calls for start-up and events, and instance calls for
 * sharing, sign-in, the profile, friends and game requests. Every path first checks
 * FacebookSdk.isInitialized(), so while the SDK is not started each call either logs and returns
 * or reports NOT_STARTED to its callback. Calls that need a user go through currentToken, where an
 * expired token counts as none. Sign-in and game requests register on one lazily made
 * CallbackManager, whose results arrive only when the host activity passes its onActivityResult to
 * this instance; onDestroy drops that manager.
 */
package com.facebook.efun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's way to the Facebook SDK: starts it with the game's Facebook application id and sends
 * app events. Without an application id in the settings Facebook is not started, and the events
 * are dropped. An instance also shares (through FbShareActivity), signs in, reads the signed-in
 * user's profile and friends and sends game requests; each of these tells its callback when
 * Facebook is not started or no user is signed in to it.
 */
public class EfunFacebookProxy {

    private static final String TAG = "EfunFacebookProxy";

    /**
     * Starts the Facebook SDK once, with the application id of the settings.
     */
    public static void init(Activity activity) {
        // Returns early once the SDK is running, so later calls (the constructor calls this too)
        // keep the first application id.
        if (FacebookSdk.isInitialized()) {
            return;
        }
        String applicationId = EfunResConfiguration.getApplicationId(activity);
        // With no id the SDK stays unstarted, and the other calls here see isInitialized() as
        // false and drop their work.
        if (TextUtils.isEmpty(applicationId)) {
            EfunLogUtil.logW(TAG, "no Facebook application id: Facebook is not started");
            return;
        }
        // The id is set before sdkInitialize so the SDK starts with the id from the settings.
        FacebookSdk.setApplicationId(applicationId);
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        EfunLogUtil.logI(TAG, "Facebook SDK started, application id " + applicationId);
    }

    /**
     * Tells Facebook that the app was opened (the app-install and launch event).
     */
    public static void activateApp(Context context) {
        if (!FacebookSdk.isInitialized()) {
            EfunLogUtil.logW(TAG, "activateApp: Facebook is not started");
            return;
        }
        // Hands the logger only the application context, not the caller's context.
        AppEventsLogger.activateApp(context.getApplicationContext());
    }

    public static void trackingEvent(Activity activity, String eventName) {
        if (!FacebookSdk.isInitialized()) {
            EfunLogUtil.logW(TAG, "trackingEvent " + eventName + ": Facebook is not started");
            return;
        }
        AppEventsLogger.newLogger(activity).logEvent(eventName);
    }

    public static void trackingEvent(Activity activity, String eventName, Bundle parameters) {
        if (!FacebookSdk.isInitialized()) {
            EfunLogUtil.logW(TAG, "trackingEvent " + eventName + ": Facebook is not started");
            return;
        }
        AppEventsLogger.newLogger(activity).logEvent(eventName, parameters);
    }

    /**
     * valueToSum is summed by Facebook across events of this name; two calls with 4.99 add up to
     * 9.98.
     */
    public static void trackingEvent(Activity activity, String eventName, double valueToSum, Bundle parameters) {
        if (!FacebookSdk.isInitialized()) {
            EfunLogUtil.logW(TAG, "trackingEvent " + eventName + ": Facebook is not started");
            return;
        }
        AppEventsLogger.newLogger(activity).logEvent(eventName, valueToSum, parameters);
    }

    /**
     * The reasons given to callbacks; noUserReason picks between them.
     */
    private static final String NOT_STARTED = "Facebook is not started";
    private static final String NO_USER = "no Facebook user is logged in";
    /** What a sign-in asks for: the profile, the friends who play and the gender. */
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "user_friends", "user_gender");

    /** Takes the results of the sign-in and game request screens (see onActivityResult). */
    private CallbackManager callbackManager;

    /**
     * Starts Facebook when given an activity (see init).
     */
    public EfunFacebookProxy(Context context) {
        // Any other context starts nothing, so a proxy made from an application context needs init
        // to have run already for its calls to work.
        if (context instanceof Activity) {
            init((Activity) context);
        }
    }

    /**
     * The permissions the signed-in user granted; empty while no one is signed in.
     */
    public static List<String> getPermissions() {
        // A new list on each call, so callers may change it; an expired token gives an empty list
        // because currentToken drops it.
        List<String> permissions = new ArrayList<String>();
        AccessToken token = currentToken();
        if (token != null) {
            permissions.addAll(token.getPermissions());
        }
        return permissions;
    }

    /** The signed-in user's token, or null (also while Facebook is not started). */
    private static AccessToken currentToken() {
        if (!FacebookSdk.isInitialized()) {
            return null;
        }
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Expired tokens count as signed out, so every call that needs a user fails with a reason
        // instead of sending a dead token.
        return token == null || token.isExpired() ? null : token;
    }

    private static String noUserReason() {
        // With no started SDK there can be no user, so that reason wins: not started gives
        // NOT_STARTED, and started but signed out gives NO_USER.
        return FacebookSdk.isInitialized() ? NO_USER : NOT_STARTED;
    }

    private CallbackManager callbackManager() {
        // Made on first use and shared by sign-in and game requests; it stays null until then,
        // which onActivityResult and onDestroy both check.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    /**
     * Shares a link post (title, description, link, picture address) in Facebook's share screen.
     */
    public void fbShare(Activity activity, EfunFbShareCallBack callBack, String caption, String description,
                        String linkUrl, String pictureUrl) {
        if (!FacebookSdk.isInitialized()) {
            callBack.onError(NOT_STARTED);
            return;
        }
        // The description fills both the content description and the quote.
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentTitle(caption)
                .setContentDescription(description)
                .setQuote(description);
        // An empty link or picture address is left unset rather than parsed into an empty Uri.
        if (!TextUtils.isEmpty(linkUrl)) {
            builder.setContentUrl(Uri.parse(linkUrl));
        }
        if (!TextUtils.isEmpty(pictureUrl)) {
            builder.setImageUrl(Uri.parse(pictureUrl));
        }
        FbShareActivity.share(activity, builder.build(), callBack);
    }

    /**
     * Shares pictures in Facebook's share screen.
     */
    public void shareLocalPhotos(Activity activity, EfunFbShareCallBack callBack, Bitmap[] bitmaps) {
        if (!FacebookSdk.isInitialized()) {
            callBack.onError(NOT_STARTED);
            return;
        }
        // A null or empty array is refused before a share starts; each bitmap becomes one photo,
        // in array order.
        if (bitmaps == null || bitmaps.length == 0) {
            callBack.onError("no picture to share");
            return;
        }
        SharePhotoContent.Builder builder = new SharePhotoContent.Builder();
        for (Bitmap bitmap : bitmaps) {
            builder.addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build());
        }
        FbShareActivity.share(activity, builder.build(), callBack);
    }

    /**
     * Signs the user in to Facebook, then reads the profile.
     */
    public void fbLogin(final Activity activity, final EfunFbLoginCallBack callBack) {
        if (!FacebookSdk.isInitialized()) {
            callBack.onError(NOT_STARTED);
            return;
        }
        // Registered before the sign-in starts so the result has somewhere to go. On success the
        // profile read uses the current token, which the sign-in has just set, and not loginResult
        // itself.
        LoginManager.getInstance().registerCallback(callbackManager(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getMyProfile(activity, callBack);
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callBack.onError(error.getMessage());
            }
        });
        // A FacebookException thrown while the sign-in starts goes to onError instead of escaping.
        try {
            // The answer comes back through the activity's onActivityResult, which must reach this
            // instance's onActivityResult, or none of the callbacks above runs.
            LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
        } catch (FacebookException e) {
            EfunLogUtil.logE(TAG, "fbLogin", e);
            callBack.onError(e.getMessage());
        }
    }

    /**
     * Reads the signed-in user's id, name and gender.
     */
    public void getMyProfile(Activity activity, final EfunFbLoginCallBack callBack) {
        // Also works on its own, without fbLogin, as long as a valid token exists.
        AccessToken token = currentToken();
        if (token == null) {
            callBack.onError(noUserReason());
            return;
        }
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A reply with no error but no object still fails, with the reason "no profile".
                if (response.getError() != null || object == null) {
                    callBack.onError(response.getError() == null ? "no profile" : response.getError().getErrorMessage());
                    return;
                }
                // optString gives "" for a field the reply lacks, so a missing gender becomes ""
                // and never null.
                callBack.onSuccess(new User(object.optString("id"), object.optString("name"), object.optString("gender")));
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Reads the signed-in user's friends (the "fields" of the parameters say which and how many).
     */
    public void requestMyFriends(Activity activity, Bundle parameters, final EfunFbMyFriendsCallBack callBack) {
        AccessToken token = currentToken();
        if (token == null) {
            EfunLogUtil.logE(TAG, "requestMyFriends: " + noUserReason());
            // This callback takes no message, so the reason reaches only the log.
            callBack.onError();
            return;
        }
        // Reads the "me" node with the caller's parameters, so their "fields" value decides
        // whether a friends list comes back at all.
        new GraphRequest(token, "me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject json = response.getJSONObject();
                if (response.getError() != null || json == null) {
                    EfunLogUtil.logE(TAG, "requestMyFriends: " + response.getError());
                    callBack.onError();
                    return;
                }
                JSONObject friends = json.optJSONObject("friends");
                JSONArray data = friends == null ? null : friends.optJSONArray("data");
                // A reply without friends or friends.data yields an empty array, so onSuccess
                // never gets null; the whole reply goes along for any other fields.
                callBack.onSuccess(data == null ? new JSONArray() : data, json);
            }
        }).executeAsync();
    }

    /**
     * Sends a game request to the given friends, or to those the user picks within the filter.
     */
    public void inviteFriends(Activity activity, String title, String message, GameRequestContent.Filters filters,
                              List<String> facebookIds, final EfunFbInviteFriendsCallBack callBack) {
        if (currentToken() == null) {
            callBack.onError(noUserReason());
            return;
        }
        GameRequestContent.Builder builder = new GameRequestContent.Builder().setTitle(title).setMessage(message);
        // Null filters and null or empty ids leave those parts unset, so the user picks the
        // recipients in the dialog.
        if (filters != null) {
            builder.setFilters(filters);
        }
        if (facebookIds != null && !facebookIds.isEmpty()) {
            builder.setRecipients(facebookIds);
        }
        GameRequestDialog dialog = new GameRequestDialog(activity);
        // Shares the callback manager with sign-in, so this result also needs onActivityResult to
        // be passed on.
        dialog.registerCallback(callbackManager(), new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                callBack.onSuccess(result.getRequestId(), result.getRequestRecipients());
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callBack.onError(error.getMessage());
            }
        });
        dialog.show(builder.build());
    }

    /** Hands the sign-in and game request screens' results to their callbacks. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Null means neither a sign-in nor a game request was started on this instance, so the
        // result is ignored.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy(Activity activity) {
        // LoginManager is touched only while the SDK is started; the manager is dropped either way
        // and made anew on the next use.
        if (callbackManager != null && FacebookSdk.isInitialized()) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
        callbackManager = null;
    }

    public interface EfunFbShareCallBack {
        void onSuccess();

        void onCancel();

        void onError(String message);
    }

    public interface EfunFbLoginCallBack {
        void onSuccess(User user);

        void onCancel();

        void onError(String message);
    }

    public interface EfunFbMyFriendsCallBack {
        /**
         * friends is the reply's friends data array, empty when the reply lacks it; response is
         * the whole reply.
         */
        void onSuccess(JSONArray friends, JSONObject response);

        /**
         * No reason is passed; requestMyFriends only logs it.
         */
        void onError();
    }

    public interface EfunFbInviteFriendsCallBack {
        void onSuccess(String requestId, List<String> invitedFacebookIds);

        void onCancel();

        void onError(String message);
    }

    /** A Facebook user as the profile gives it. */
    public static class User {
        /**
         * getMyProfile fills these with optString, so they are "" rather than null when the reply
         * lacks them.
         */
        private final String userId;
        private final String name;
        private final String gender;

        public User(String userId, String name, String gender) {
            this.userId = userId;
            this.name = name;
            this.gender = gender;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        @Override
        public String toString() {
            return "User{userId='" + userId + "', name='" + name + "', gender='" + gender + "'}";
        }
    }
}
