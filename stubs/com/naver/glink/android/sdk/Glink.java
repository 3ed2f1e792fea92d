// Stand-in for the forum SDK's public entry point (com.naver.glink.android.sdk.Glink), a part of the bundled SDK that is not in the tree.
package com.naver.glink.android.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.nhncorp.nelo2.android.CrashReportMode;
import com.nhncorp.nelo2.android.Nelo2Configuration;
import com.nhncorp.nelo2.android.NeloLog;

/**
 * What a game calls: initialise the SDK for its cafe, open the forum at home or at an article, and
 * set the listeners that hear from it.
 */
public class Glink {

    public interface OnLoggedInListener {
        void onLoggedIn(boolean success);
    }

    public interface OnSdkStoppedListener {
        void onSdkStopped();
    }

    public interface OnClickAppSchemeBannerListener {
        void onClickAppSchemeBanner(String appScheme);
    }

    static OnSdkStoppedListener sdkStoppedListener;
    static OnClickAppSchemeBannerListener appSchemeListener;

    /**
     * Initialises the SDK for the cafe and starts the SDK's log shipping to the collector the
     * settings name.
     */
    public static void init(Context context, String clientId, String clientSecret, int cafeId) {
        GlinkSdk.initSdk(context, clientId, clientSecret, cafeId);
        GlinkSdk.setStartFrom(StartFrom.GAME);
        if (!NeloLog.isInit()) {
            Nelo2Configuration configuration = new Nelo2Configuration(null);
            configuration.setCollectorUrl(context.getString(R.string.plug_log_collector));
            configuration.setServerPort(Integer.parseInt(context.getString(R.string.plug_log_collector_port)));
            configuration.setProjectName(context.getString(R.string.plug_log_project));
            configuration.setProjectVersion(context.getString(R.string.plug_sdk_version));
            configuration.setMode(CrashReportMode.NONE);
            NeloLog.init((Application) context.getApplicationContext(), configuration);
        }
    }

    /**
     * Opens the forum on its home tab.
     */
    public static void startHome(Context context) {
        GlinkSdk.startAtTab(context, Tab.Type.BANNERS);
    }

    /**
     * Opens the forum and then the article; the article is opened once the home scene exists.
     */
    public static void startArticle(Context context, final int articleId) {
        startHome(context);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                TabManager.showArticle(articleId);
            }
        }, 500);
    }

    /**
     * Opens the forum and then the board (menu); the board is opened once the home scene exists.
     */
    public static void startMenu(Context context, final int menuId) {
        startHome(context);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                TabManager.openMenu(menuId, true, false);
            }
        }, 500);
    }

    /**
     * Links the signed-in forum member to the game user (kept until a member is signed in).
     */
    public static void syncGameUserId(Context context, String gameUserId) {
        CafeRequests.updateUserState(context, gameUserId);
    }

    public static void stop(Context context) {
        GlinkSdk.showSdk(context);
    }

    public static void setOnSdkStoppedListener(OnSdkStoppedListener listener) {
        sdkStoppedListener = listener;
    }

    public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener listener) {
        appSchemeListener = listener;
    }
}
