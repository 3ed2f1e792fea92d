/*
 * Opens the forum SDK (Glink) at its home, at a board or at a post, but only once the cafe number
 * is known. The first opening looks the lounge up on a background thread, then starts Glink and
 * runs the waiting opening on the main thread. All state is shared in static fields: the cafe
 * number (-1 until found), the latest role, and the callback and menu code of the home that is
 * open now. A banner click stores its menu code and stops the forum; the stop listener then hands
 * that code to the callback and clears both fields.
 */
package com.dalvevo.navergame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvevo.navergame.bean.UserRoleBean;
import com.dalvevo.navergame.callback.NaverGameHomeCallback;
import com.naver.glink.android.sdk.Glink;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import org.json.JSONObject;

/**
 * The game's door to its community forum (the bundled forum SDK). The settings name the forum's
 * client id and secret and the game's lounge; before the first opening the lounge is looked up on
 * the forum server for the cafe the forum shows. Closing the forum reports to the callback of the
 * home that was opened.
 */
public class NaverGameApi {

    private static final String TAG = "NaverGameApi";

    /**
     * The application context, so the banner listener can stop the forum without holding an
     * activity; null until init runs.
     */
    private static Context appContext;
    /**
     * -1 means the lounge lookup has not yet succeeded, and whenReady repeats the lookup on every
     * opening until it does.
     */
    private static int cafeId = -1;
    private static UserRoleBean roleInfo;
    /**
     * Belongs to the home open now; it is set when that home opens and cleared when the forum
     * stops, so each close reaches a callback at most once.
     */
    private static NaverGameHomeCallback homeCallback;
    private static String menuCode;

    private interface OnReadyListener {
        void onReady(Activity activity);
    }

    /**
     * Keeps the application and sets the listeners that hear the forum close or ask for a game
     * screen; the lounge is looked up on the first opening.
     */
    public static void init(Activity activity) {
        appContext = activity.getApplicationContext();
        Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
            @Override
            public void onSdkStopped() {
                // Both fields are read and cleared before the callback runs, so a callback that
                // opens the home again keeps the callback and code that the new opening sets.
                NaverGameHomeCallback callback = homeCallback;
                String code = menuCode;
                homeCallback = null;
                menuCode = null;
                EfunLogUtil.logI(TAG, "forum closed, menu code: " + code);
                if (callback != null) {
                    callback.onCallMenuCode(code);
                }
            }
        });
        // A banner that points into the game closes the forum; the callback gets its scheme.
        Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {
            @Override
            public void onClickAppSchemeBanner(String appScheme) {
                // Stored before stopping because the stop listener reads it and passes it on; the
                // scheme reaches onCallMenuCode unchanged.
                menuCode = appScheme;
                Glink.stop(appContext);
            }
        });
    }

    /**
     * The role the game plays in now; the forum links its member to this game user.
     */
    public static void setRoleInfo(UserRoleBean userRoleBean) {
        roleInfo = userRoleBean;
        // Before the cafe is known the role is only kept, and whenReady syncs it right after
        // Glink.init, so setRoleInfo may come before or after the first opening.
        if (appContext != null && cafeId != -1) {
            syncRole(appContext);
        }
    }

    /** Opens the forum's home from the game; the callback hears when it closes. */
    public static void startHome(Activity activity, NaverGameHomeCallback callback) {
        innerOpenHome(activity, callback);
    }

    /** Opens the forum's home from the SDK's own screens (the member centre). */
    public static void innerOpenHome(Activity activity, final NaverGameHomeCallback callback) {
        whenReady(activity, new OnReadyListener() {
            @Override
            public void onReady(Activity activity) {
                homeCallback = callback;
                // Cleared so that a code left by an earlier banner is not reported for this home.
                menuCode = null;
                Glink.startHome(activity);
            }
        });
    }

    /** Tells the player the community can't be used now. */
    public static void startSorry(Activity activity) {
        Toast.makeText(activity, EfunResourceUtil.findStringByName(activity, "efun_naver_request_error"),
                Toast.LENGTH_LONG).show();
    }

    /** Opens the forum at one of its boards (menus). */
    public static void startBoard(Activity activity, final int boardId) {
        whenReady(activity, new OnReadyListener() {
            @Override
            public void onReady(Activity activity) {
                Glink.startMenu(activity, boardId);
            }
        });
    }

    /** Opens the forum at one post, named by its number; any other name opens the home. */
    public static void startFeed(Activity activity, final String feedName) {
        whenReady(activity, new OnReadyListener() {
            @Override
            public void onReady(Activity activity) {
                // Only all-digit names count as post numbers: "1234" opens post 1234, while null,
                // "" or "12a" open the home.
                if (feedName != null && feedName.matches("\\d+")) {
                    Glink.startArticle(activity, Integer.parseInt(feedName));
                } else {
                    Glink.startHome(activity);
                }
            }
        });
    }

    /**
     * Runs the opening once the forum knows its cafe. The first time, the lounge named in the
     * settings is looked up on the forum server (with a loading dialog); when that fails the
     * player is told and nothing opens.
     */
    private static void whenReady(final Activity activity, final OnReadyListener listener) {
        // Lets an opening work even when init was never called, so the close and banner listeners
        // are always set before the forum starts.
        if (appContext == null) {
            init(activity);
        }
        if (cafeId != -1) {
            listener.onReady(activity);
            return;
        }
        final String clientId = EfunResourceUtil.findStringByName(activity, "naverGameClientId");
        final String clientSecret = EfunResourceUtil.findStringByName(activity, "naverGameClientSecret");
        final String loungeId = EfunResourceUtil.findStringByName(activity, "naverGameLoungeId");
        final String host = EfunResourceUtil.findStringByName(activity, "plug_glink_host");
        // Without a client id, secret or lounge nothing opens and the player sees no message, only
        // a log line; the host is not checked.
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientSecret) || TextUtils.isEmpty(loungeId)) {
            EfunLogUtil.logW(TAG, "the forum's client id, secret or lounge is not set");
            return;
        }
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(EfunResourceUtil.findStringByName(activity, "efun_naver_load"));
        // Not cancelable, so the player waits until the lookup finishes.
        progress.setCancelable(false);
        progress.show();
        final Handler main = new Handler(Looper.getMainLooper());
        // The lookup is a network call, which Android forbids on the main thread; its result is
        // posted to the main looper because the dialog, the toast and Glink are used there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int found = lookUpCafe(host, loungeId);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        // A failed lookup leaves cafeId at -1, so the next opening tries again.
                        if (found == -1) {
                            startSorry(activity);
                            return;
                        }
                        cafeId = found;
                        // Runs only after a successful lookup; later openings take the cafeId !=
                        // -1 path and skip both the lookup and this call.
                        Glink.init(activity, clientId, clientSecret, cafeId);
                        if (roleInfo != null) {
                            syncRole(activity);
                        }
                        listener.onReady(activity);
                    }
                });
            }
        }, TAG).start();
    }

    /** The cafe number of the lounge, from the forum server; -1 when it can't be had. */
    private static int lookUpCafe(String host, String loungeId) {
        // Uri.encode keeps the lounge id a single path segment, so a lounge "a b" becomes
        // /lounges/a%20b. A null body counts as failure.
        String body = HttpRequest.get(host + "/lounges/" + Uri.encode(loungeId));
        if (body == null) {
            EfunLogUtil.logW(TAG, "lounge lookup failed: " + loungeId);
            return -1;
        }
        try {
            // optInt falls back to -1 when the answer has no cafeId or a value it cannot read as a
            // number: {"cafeId":77} gives 77 and {} gives -1.
            return new JSONObject(body).optInt("cafeId", -1);
        } catch (Exception e) {
            EfunLogUtil.logE(TAG, "lounge lookup answer unreadable: " + body, e);
            return -1;
        }
    }

    /**
     * Gives the forum the role id, or the user id when the role id is null or empty: roleId "r9"
     * with userId "u1" sends "r9", and roleId "" sends "u1".
     */
    private static void syncRole(Context context) {
        String gameUserId = TextUtils.isEmpty(roleInfo.getRoleId()) ? roleInfo.getUserId() : roleInfo.getRoleId();
        Glink.syncGameUserId(context, gameUserId);
    }
}
