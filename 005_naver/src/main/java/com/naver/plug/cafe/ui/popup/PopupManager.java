/*
 * Static entry points for the SDK's UI. The class opens or re-targets the main plug fragment,
 * shows per-post popup dialogs unless the user hid them today, and closes the SDK with its
 * end-of-session notifications. It also relays fullscreen, custom-view and tab-header changes to
 * the main fragment. Each of these finds the fragment through getMainView, by the tag show uses
 * when adding it, and does nothing when it is absent. Closing and re-targeting are posted to the
 * main thread, while the other relays run on the calling thread.
 */
package com.naver.plug.cafe.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.WebChromeClient;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkCallbacks;
import com.naver.glink.android.sdk.StartTo;
import com.naver.glink.android.sdk.Statistics;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.widget.video.PlugVideoView;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.lounge.Lounge;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;
import com.naver.plug.ui.dialog.MainFragmentView;
import com.naver.plug.ui.popup.ArticlePopupFragment;
import com.naver.plug.ui.popup.GamePopupFragment;
import com.naver.plug.ui.popup.GameTextPopupFragment;

import java.util.ArrayList;
import java.util.List;

public class PopupManager {

    private static final Logger logger = Logger.getLogger(PopupManager.class.getSimpleName());

    /**
     * An active fragment is redirected to startTo rather than a second main fragment being added.
     * Otherwise the fragment is added under the tag getMainView looks up and put on the back
     * stack.
     */
    public static void show(Context context, StartTo startTo) {
        if (GlinkSdk.isFragmentActive()) {
            moveTo(startTo);
        } else {
            PlugFragmentManager.getInstance().beginTransaction()
                    .add(MainFragmentView.newInstance(context, startTo), "plug.sdk.main")
                    .addToBackStack("plug.sdk.main")
                    .commit();
        }
    }

    /**
     * All three popup methods follow one pattern: skip when hidden today, otherwise show the popup
     * through a dialog transaction that first drops any earlier dialog. The context must be an
     * Activity.
     */
    public static void showGamePopup(Context context, int postId) {
        if (!isHiddenToday(context, postId)) {
            FragmentTransaction ft = prepareDialogTransaction((Activity) context);
            GamePopupFragment.newInstance(postId).show(ft, "dialog");
        }
    }

    public static void showGameTextPopup(Context context, int postId) {
        if (!isHiddenToday(context, postId)) {
            FragmentTransaction ft = prepareDialogTransaction((Activity) context);
            GameTextPopupFragment.newInstance(postId).show(ft, "dialog");
        }
    }

    public static void showArticlePopup(Context context, int postId) {
        if (!isHiddenToday(context, postId)) {
            FragmentTransaction ft = prepareDialogTransaction((Activity) context);
            ArticlePopupFragment.newInstance(postId).show(ft, "dialog");
        }
    }

    // true when the time stored for this popup falls on today
    public static boolean isHiddenToday(Context context, int postId) {
        // The stored value is read as epoch milliseconds under the key "popup" plus the post id,
        // so post 42 reads "popup42".
        return DateUtils.isToday(CafeSdkPreferences.getLongPref(context, "popup" + postId));
    }

    /**
     * Removing any fragment tagged "dialog" lets each new popup replace the previous one in the
     * same transaction. Adding the transaction to the back stack lets back undo it.
     */
    private static FragmentTransaction prepareDialogTransaction(Activity context) {
        FragmentTransaction ft = context.getFragmentManager().beginTransaction();
        Fragment prev = context.getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        return ft;
    }

    public static void close() {
        closeSdk(true);
    }

    public static void closeSdk(boolean isConfig) {
        // Runs on the main thread. When no main fragment is found, none of the close notifications
        // are sent.
        GlinkSdk.runOnMainThread(() -> {
            MainFragmentView mainView = getMainView();
            if (mainView != null) {
                mainView.close();
                if (isConfig) {
                    // isConfig decides whether the runtime config is rebuilt for the current
                    // orientation; close() always passes true.
                    GlinkSdk.setRuntimeConfig(mainView.getContext(), GlinkSdk.isOffline());
                }
                // After the view closes, the end notifications go out in this order: statistics,
                // analytics, the SDK-stopped callback, then a default listener posted on the event
                // bus.
                Statistics.sendRequest("GSP");
                Analytics.sendEvent(JackpotEvent.EXPOSURE.EMPTY_SCENE_SDK_END);
                SdkCallbacks.notifySdkStopped();
                EventBus2.post(new GlinkSdk.DefaultSdkListener());
            }
        });
    }

    public static void moveToHome() {
        // Expands the main fragment with no StartTo target.
        moveTo(null);
    }

    /**
     * Posted to the main thread, and a no-op when the main fragment is missing.
     */
    private static void moveTo(StartTo startTo) {
        GlinkSdk.runOnMainThread(() -> {
            MainFragmentView mainView = getMainView();
            if (mainView != null) {
                mainView.expand(startTo);
            }
        });
    }

    /**
     * Reports false, meaning not collapsed, when no main fragment exists.
     */
    public static boolean isCollapsed() {
        MainFragmentView mainView = getMainView();
        if (mainView != null) {
            return mainView.getCollapsed();
        }
        return false;
    }

    /**
     * This and the fullscreen and custom-view relays below are no-ops without a main fragment.
     */
    public static void setFullscreenVideo(PlugVideoView video) {
        MainFragmentView mainView = getMainView();
        if (mainView != null) {
            mainView.setFullscreenVideoView(video);
        }
    }

    public static void setFullscreen(boolean isFullscreen) {
        MainFragmentView mainView = getMainView();
        if (mainView != null) {
            mainView.setFullscreenLayout(isFullscreen);
        }
    }

    public static void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        MainFragmentView mainView = getMainView();
        if (mainView != null) {
            mainView.showCustomView(view, callback);
        }
    }

    public static void hideCustomView() {
        MainFragmentView mainView = getMainView();
        if (mainView != null) {
            mainView.hideCustomView();
        }
    }

    static void showChannelsDialog(final Context context) {
        logger.log("showChannelsDialog");

        // The analytics event is sent before the request, so it is recorded even if loading the
        // lounges fails.
        Analytics.sendEvent(JackpotEvent.SCENE_ENTER.POPUP_CHANNEL_CHANGE);

        MootChannelsRequest.forMootChannelsRequest.execute(context, new RequestListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                // The response is cast to the lounge list type that this request produces.
                onLoungesResponse((MootResponses.MootLoungesResponse) response);
            }

            public void onLoungesResponse(@NonNull MootResponses.MootLoungesResponse response) {
                List<String> labels = new ArrayList<String>();
                // A value of -1 means no entry is preselected. If several lounges match the
                // configured lounge number, the last match wins.
                int selectionIndex = -1;
                for (Lounge lounge : response.data) {
                    labels.add(lounge.regionName);
                    if (lounge.loungeNo == GlinkSdk.getConfig().getLoungeNo()) {
                        selectionIndex = response.data.indexOf(lounge);
                    }
                }

                // the cafe entry comes after all lounges
                if (GlinkSdk.getConfig().hasCafeChannel()) {
                    labels.add("한국어 - cafe");
                }

                // A lounge number of -1 together with a cafe channel selects the cafe entry, whose
                // index equals the lounge count. With 3 lounges the labels run from index 0 to 3,
                // and selectionIndex becomes 3.
                if (GlinkSdk.getConfig().hasCafeChannel() && GlinkSdk.getConfig().getLoungeNo() == -1) {
                    selectionIndex = response.data.size();
                }

                ItemsDialogFragmentView.showItems(context, "CHANNELS_DIALOG_TAG",
                        context.getString(R.string.select_channel_title),
                        labels, selectionIndex, context.getResources().getDrawable(R.drawable.cf_icon_chanel_s));
            }
        });
    }

    /**
     * The Korean cafe label is shown only when the cafe channel is enabled and the SDK is in cafe
     * mode, and only if the tab header exists.
     */
    public static void showCafeChannel() {
        if (GlinkSdk.getConfig().isCafeChannelEnabled() && GlinkSdk.isCafeMode()) {
            TabController holder = getMainViewHolder();
            if (holder != null) {
                holder.languageText.setText("한국어");
                holder.languageLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public static void setLounge(Lounge lounge) {
        if (lounge != null) {
            PlugSettings.getInstance().setTitle(lounge.coverUrl);
        }
        final TabController holder = getMainViewHolder();
        if (holder != null && lounge != null) {
            holder.languageLabel.setVisibility(View.GONE);
            holder.languageText.setText("" + lounge.regionName);
        }
    }

    public static void showIndicator() {
        final TabController holder = getMainViewHolder();
        if (holder != null) {
            holder.indicator.setVisibility(View.VISIBLE);
        }
    }

    public static void hideIndicator() {
        final TabController holder = getMainViewHolder();
        if (holder != null) {
            holder.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when nothing is registered under the main tag.
     */
    public static MainFragmentView getMainView() {
        return (MainFragmentView) PlugFragmentManager.getInstance().findFragmentByTag("plug.sdk.main");
    }

    /**
     * Null when the main fragment is missing, and every caller here checks for that before
     * touching header views.
     */
    private static TabController getMainViewHolder() {
        MainFragmentView mainView = getMainView();
        return mainView != null ? mainView.tabController : null;
    }

}
