/*
 * Holds the SDK's process-wide static state and drives its lifecycle: the configs, a weakly held
 * context, and how the SDK was started. initSdk sets it up for cafe mode and initMootSdk for moot
 * mode. Each first closes any open SDK view, then builds the SdkConfig and RuntimeConfig, picks a
 * login type and installs the PlugCore callbacks; moot mode also resolves a lounge number
 * asynchronously. The start methods check the network, store the context, then on the main thread
 * make sure of login and show the scene through PopupManager. shutdown undoes this, and the
 * getters fall back to default configs when nothing was set.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.requests.MootChannelsRequest;
import com.naver.plug.cafe.configure.ResourceConfig;
import com.naver.plug.cafe.configure.RuntimeConfig;
import com.naver.plug.cafe.configure.SdkBuildPhase;
import com.naver.plug.cafe.configure.SdkConfig;
import com.naver.plug.cafe.configure.ServiceConfig;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.login.LoginTokenHelper;
import com.naver.plug.cafe.ui.floating.FloatingWidgetHelper;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.parent.plugfragment.lifecycle.LifecycleFragment;
import com.naver.plug.cafe.ui.popup.PopupManager;
import com.naver.plug.cafe.ui.tabs.Tab;
import com.naver.plug.cafe.ui.tabs.TabListener;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.ui.widget.progress.ProgressDialogHelper;
import com.naver.plug.cafe.ui.write.model.WritingArticle;
import com.naver.plug.cafe.util.Analytics;
import com.naver.plug.cafe.util.Logger;
import com.naver.plug.cafe.util.NetworkUtils;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.cafe.util.storage.Storage;
import com.naver.plug.core.PlugCore;
import com.naver.plug.core.model.BaseModel;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestHelper;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.request.MootErrorListener;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.login.MootLoginManager;
import com.naver.plug.moot.login.MootLoginUtil;
import com.naver.plug.moot.model.lounge.Lounge;
import com.naver.plug.ui.dialog.AlertDialogFragmentView;

import java.lang.ref.WeakReference;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A class for initializing the SDK and starting SDK views
 */
public class GlinkSdk {

    /**
     * Shared with other classes in the package, which log through GlinkSdk.logger.
     */
    static final Logger logger = Logger.create(GlinkSdk.class.getSimpleName());
    /**
     * Held weakly, so a stored Activity can still be collected; getContext then returns null and
     * the resource helpers return "".
     */
    private static WeakReference<Context> contextRef;
    private static SdkConfig sdkConfig;
    private static ServiceConfig serviceConfig;
    /**
     * Returned by getLayoutParams only for non-Activity contexts.
     */
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Null until setStartFrom is called, in which case both isStartFromGame and
     * isStartFromSamsungTools are false.
     */
    private static StartFrom startFrom;
    /**
     * When null, getRuntimeConfig hands out RuntimeConfig.getDefault() without storing it.
     */
    private static RuntimeConfig runtimeConfig;

    /**
     * Initialize the SDK with the given clientId, clientSecret and cafeId
     * @param context A context of an application that is using the SDK
     * @param clientId A clientId
     * @param clientSecret A clientSecret
     * @param cafeId A cafeId
     */
    public static void initSdk(Context context, String clientId, String clientSecret, int cafeId) {
        // Runs before the config is replaced, so an SDK view that is already showing is shut down
        // under the old settings.
        prepareSdk(context);
        setContext(context);

        // The builder starts from the current sdkConfig, which is null on the first call or after
        // clearConfig.
        sdkConfig = SdkConfig.builder(sdkConfig).version(context.getString(R.string.plug_sdk_version))
                .buildPhase(SdkBuildPhase.from(context))
                .resources(ResourceConfig.from(context.getResources()))
                .cafe(new SdkConfig.ServiceInfo(cafeId, clientId, clientSecret)).build();
        runtimeConfig = new RuntimeConfig(context);

        LoginHelper.LoginType.NAVER.init(context);
        initLibraryCallbacks();
        Storage.init(getContext());
    }

    /**
     * The moot counterpart of initSdk; its extra step is choosing a lounge, and fallbackLoungeNo
     * of -1 means there is no fallback.
     */
    static void initMootSdk(Context context, String clientId, String clientSecret, int serviceId, int fallbackLoungeNo) {
        PlugSettings.getInstance().log("initGlobal");
        prepareSdk(context);
        setContext(context);

        sdkConfig = SdkConfig.builder(sdkConfig).version(context.getString(R.string.plug_sdk_version))
                .buildPhase(SdkBuildPhase.from(context))
                .resources(ResourceConfig.from(context.getResources()))
                .moot(new SdkConfig.ServiceInfo(serviceId, clientId, clientSecret)).build();
        runtimeConfig = new RuntimeConfig(context);

        LoginHelper.LoginType.MOOT_ID.init(context);
        initLibraryCallbacks();
        Storage.init(getContext());

        initMootRequests();
        MootChannelsRequest.forMootChannelsRequest.execute(context, new RequestListener<MootResponses.MootLoungesResponse>() {

            // A field of this anonymous listener, so each initMootSdk call starts with its own
            // false flag.
            boolean matched = false;

            @Override
            public void onSuccess(@NonNull MootResponses.MootLoungesResponse response) {
                // The loop does not stop on a match, so when several lounges share the system
                // language the last one wins.
                for ( Lounge lounge : response.data) {
                    if ( lounge.langCode.equals(RequestHelper.getSystemLangCode() ) ) {
                        matched = true;
                        sdkConfig.setLoungeNo((int) lounge.loungeNo);
                    }
                }
                // The fallback applies only if nothing matched, a fallback was given and the
                // system language is not "ko". For example, with lounges en:10 and ja:20, system
                // language fr and fallback 5, loungeNo becomes 5; with system language ko it keeps
                // its prior value.
                if (!matched && (fallbackLoungeNo != -1 && !RequestHelper.getSystemLangCode().equals("ko"))) {
                    sdkConfig.setLoungeNo(fallbackLoungeNo);
                }
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                // A failed lounge request uses the same fallback rule as an unmatched response.
                if (fallbackLoungeNo != -1 && !RequestHelper.getSystemLangCode().equals("ko")) {
                    sdkConfig.setLoungeNo(fallbackLoungeNo);
                }
            }
        });
    }

    /**
     * Does nothing outside the REAL build phase.
     */
    private static void initMootRequests() {
        if(!isRealPhase()) {
            return;
        }
        MootRequests.getInitServiceInfo(new com.android.volley.Response.Listener<MootResponses.MootInitServiceInfoResponse>() {
            @Override
            public void onResponse(MootResponses.MootInitServiceInfoResponse response) {
                LoginTokenHelper.setApiServer(getContext(), response.data.apiServer);
                LoginTokenHelper.setTimestamp(getContext(), 0L);
                // The offset is the server time minus the device's UTC millis; a server "now" of
                // 1000500 against a device clock of 1000000 stores 500.
                LoginTokenHelper.setServerTimeOffset(getContext(), response.data.now - new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis());
            }
        }, new MootErrorListener() {
            @Override
            public void onError(PlugError e) {
                // errors are ignored
            }
        });
    }

    private static void initLibraryCallbacks() {
        PlugCore.setCallbacks(new PlugCore.Callbacks() {
            @Override
            public String getUserAgent() {
                // Appends the SDK version from the current config to the platform's http.agent
                // value.
                return String.format("%s  NAVER(client; glink; 100; %s)", System.getProperty("http.agent"), getConfig().version);
            }

            @Override
            public String getNetworkErrorMessage() {
                return getResString(R.string.internet_not_connected_error);
            }

            @Override
            public void logout(Context context) {
                LoginHelper.getCurrentLoginType().logout(context);
            }

            @Override
            public void login(Context context, String loginId, final PlugCore.LoginCallback callback) {
                // Chooses the login type by whether loginId starts with the moot service id, then
                // passes only the success flag back to PlugCore.
                LoginHelper.getLoginType(loginId.startsWith(getConfig().mootInfo.id)).login(context, new Glink.OnLoggedInListener() {
                    @Override
                    public void onLoggedIn(boolean success) {
                        callback.onLoggedIn(success);
                    }
                });
            }

            @Override
            public void addProgressTag(String tag) {
                ProgressDialogHelper.addPendingTag(tag);
            }

            @Override
            public void removeProgressTag(String tag) {
                ProgressDialogHelper.removePendingTag(tag);
            }

            @Override
            public void clearProgress() {
                ProgressDialogHelper.clearAll();
            }

            @Override
            public void showAlert(Context context, String message) {
                AlertDialogFragmentView.create(context, message).show();
            }
        });
    }

    /**
     * isFragmentActive is checked before showSdk because showSdk shuts everything down, including
     * statistics and fragment release.
     */
    private static void prepareSdk(Context context) {
        if ( isFragmentActive()) {
            showSdk(context);
        }
        MootChannelsRequest.reset();
    }

    static void resetSdkState() {
        MootChannelsRequest.reset();
        // Resets the lounge to -1, the same value initMootSdk treats as "no fallback lounge".
        getConfig().setLoungeNo(-1);
    }

    /**
     * Start at the given tab
     * @param context A context of the application that is using the SDK
     * @param tabType A tab type to be selected
     */
    public static void startAtTab(Context context, Tab.Type tabType) {
        startIfNetworkAvailable(context, StartTo.tab(tabType));
    }

    static void startAtTabIndex(Context context, int index) {
        startIfNetworkAvailable(context, StartTo.tabIndex(index));
    }

    /**
     * Start the SDK and then select the all media tab
     * @param context A context of the application that is using the SDK
     */
    static void startDefault(final Context context) {
        // Re-enables PlugSettings before starting, then switches to ALL_MEDIA 500 ms later. new
        // Handler() binds to the calling thread's Looper, so the caller must be on a Looper
        // thread.
        PlugSettings.getInstance().setEnabled(true);
        startIfNetworkAvailable(context, StartTo.defaultTab());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TabManager.select(Tab.Type.ALL_MEDIA);
            }
        }, 500);
    }

    /**
     * Start at the photo tab
     * @param context A context of the application that is using the SDK
     */
    static void startPhotos(Context context) {
        startIfNetworkAvailable(context, StartTo.photos());
        // Same delayed tab switch as startDefault, but to PHOTOS and without enabling
        // PlugSettings.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TabManager.select(Tab.Type.PHOTOS);
            }
        }, 500);
    }

    static void startAtIndex(Context context, int startIndex) {
        startIfNetworkAvailable(context, StartTo.index(startIndex));
    }

    public static void startWriting(Context context, int boardNo, String subject, String contents, String image) {
        // Builds a draft holding the given subject, text and one image; startWritingWithDraft
        // builds the same draft with a video instead.
        WritingArticle draft = WritingArticle.newBuilder(boardNo, -1).setSubject(subject).setText(contents).addImage(image).build();
        startIfNetworkAvailable(context, StartTo.writing(draft));
    }

    public static void startWritingWithDraft(Context context, int boardNo, String subject, String contents, String video) {
        WritingArticle draft = WritingArticle.newBuilder(boardNo, -1).setSubject(subject).setText(contents).addVideo(video).build();
        startIfNetworkAvailable(context, StartTo.writing(draft));
    }

    static void startEmptyWriting(final Context context) {
        // Board number -1 and null subject and text give an empty draft.
        WritingArticle draft = WritingArticle.newBuilder(-1, -1).setSubject(null).setText(null).build();
        startIfNetworkAvailable(context, StartTo.writing(draft));
    }

    /**
     * Without a network this returns silently: no callback, no error and no stored context.
     */
    private static void startIfNetworkAvailable(final Context context, final StartTo startTo) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            setContext(context);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // In moot mode an existing login is refreshed before the scene opens.
                        if(MootLoginUtil.isLoggedIn() && isMootMode()) {
                            MootLoginManager.refreshLogin();
                        }

                        // When started from the Samsung tools, the login step is skipped entirely.
                        if ( isStartFromSamsungTools() ) {
                            startSdkScene(context, startTo);
                        } else {
                            LoginHelper.requireLogin(context, new Glink.OnLoggedInListener() {
                                @Override
                                public void onLoggedIn(boolean success) {
                                    // The scene opens once the login flow reports back, whether
                                    // success is true or false.
                                    startSdkScene(context, startTo);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Exceptions are only logged, so a failed start never reaches the caller.
                        GlinkSdk.logger.error(e);
                    }
                }
            });
        }
    }

    private static void startSdkScene(Context context, StartTo startTo) {
        // Runs first, so the stored orientation flag matches the screen before the view is shown.
        updateOrientationConfig(context);
        addLifecycleFragment(context);
        PopupManager.show(context, startTo);
        FloatingWidgetHelper.getInstance().hideWidget();
        // "GST" is sent on each start; shutdown sends "GSP" only when a main view was active.
        Statistics.sendRequest("GST");
        Analytics.send(JackpotEvent.EXPOSURE.EMPTY_SCENE_SDK_START);
        GlinkCore.onStart();
    }

    /**
     * Stop the SDK on the main thread.
     * @param context A context of the application that is using the SDK
     */
    public static void showSdk(Context context) {
        showSdkWithLogin(context, false);
    }

    /**
     * Stop the SDK on the main thread.
     * @param context A context of the application that is using the SDK
     * @param clearGlide Whether Glide is destroyed as well
     */
    public static void showSdkWithLogin(final Context context, final boolean clearGlide) {
        // The shutdown runs synchronously when already on the main thread and is posted otherwise,
        // and any exception is logged.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    shutdown(context, clearGlide);
                } catch (Exception e) {
                    GlinkSdk.logger.error(e);
                }
            }
        });
    }

    /**
     * Load & show all the popups
     * @param context A context of the application that is using the SDK
     */
    public static void loadPopups(final Context context) {
        // The request runs with the stored context, while the popups are shown with the context
        // passed in.
        CafeRequests.getPopup(getPopupUrl()).execute(getContext(), new RequestListener<Responses.PopupListResponse>() {
            @Override
            public void onSuccess(@NonNull Responses.PopupListResponse popupList) {
                PlugSettings.getInstance().setUserInfo(popupList);
                // Walks the list from the last index down to 0, so later entries are shown first.
                for (int i = popupList.data.size() - 1 ; i >= 0; i--) {
                    showPopup(popupList, i, context);
                }
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                PlugSettings.getInstance().log(this.getClass().getSimpleName() + ": Popup Fail");
            }
        });
    }

    /**
     * Load & show a popup
     * @param context A context of the application that is using the SDK
     * @param popupId A popup id
     */
    public static void loadPopupById(final Context context, final int popupId) {
        CafeRequests.getPopup(getPopupUrl()).execute(getContext(), new RequestListener<Responses.PopupListResponse>() {
            @Override
            public void onSuccess(@NonNull Responses.PopupListResponse popupList) {
                PlugSettings.getInstance().setUserInfo(popupList);
                // Every entry whose id equals popupId is shown, not just the first one.
                for (int i = 0; i < popupList.data.size(); i++) {
                    if (popupId == (popupList.data.get(i).id)) {
                        showPopup(popupList, i, context);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                PlugSettings.getInstance().log(this.getClass().getSimpleName() + ": Popup Fail");
            }
        });
    }

    /**
     * Cafe mode uses the cafe id and moot mode uses the current lounge number; a cafe id of 123
     * gives "/popup/cafe/123".
     */
    private static String getPopupUrl() {
        String path;
        if (getConfig().isCafe()) {
            path = "/popup/cafe/" + getConfig().cafeInfo.id;
        } else {
            path = "/popup/moot/" + getConfig().getLoungeNo();
        }
        return path;
    }

    private static void showPopup(@NonNull Responses.PopupListResponse popupList, int i, Context context) {
        // Popups hidden for today are skipped before their type is looked at.
        if (PopupManager.isHiddenToday(context, popupList.data.get(i).id)) {
            return;
        }
        // Types other than text, image and post are silently ignored.
        switch (popupList.data.get(i).popupType) {
            case "text":
                PopupManager.showGameTextPopup(context, i);
                break;
            case "image":
                PopupManager.showGamePopup(context, i);
                break;
            case "post":
                PopupManager.showArticlePopup(context, i);
                break;
        }
    }

    /**
     * Shows the text popup at index 0 after 400 ms on the calling thread's Looper.
     */
    public static void scheduleTextPopup(final Context context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupManager.showGameTextPopup(context, 0);
            }
        }, 400);
    }

    /**
     * Despite the name, this shows the article popup at index 0 after 400 ms.
     */
    public static void scheduleImagePopup(final Context context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupManager.showArticlePopup(context, 0);
            }
        }, 400);
    }

    static void shutdown(Context context, boolean clearGlide) {
        // Posts an empty DefaultSdkListener event to the event bus, then cancels the pending
        // requests for this context.
        EventBus2.post(new DefaultSdkListener());
        Request.cancelAllRequests(context);

        // Checked before release, which runs later in this method, so the end statistics are sent
        // only if a main view was showing.
        if ( isFragmentActive() ) {
            Statistics.sendRequest("GSP");
            Analytics.send(JackpotEvent.EXPOSURE.EMPTY_SCENE_SDK_END);
        }

        // Glide is torn down only when asked to; ProgressDialogHelper and MootLoginManager are
        // always cleared.
        if ( clearGlide ) {
            Glide.with(context).onDestroy();
        }
        ProgressDialogHelper.clearAll();
        MootLoginManager.clear();

        PlugFragmentManager.getInstance().release();
        GlinkCore.onStop();
        // The lifecycle fragment is removed last, after the fragment manager has been released and
        // GlinkCore stopped.
        removeLifecycleFragment(context);
    }

    /**
     * Add life-cycle fragment to activity
     *
     * @param context The context of the application.
     */
    public static void addLifecycleFragment(Context context) {
        PlugSettings.getInstance().log("Cola : addLifecycleFragment - " + isNonActivityContext(context));
        // A null context is not treated as non-Activity, so callers must not pass null here.
        if ( isNonActivityContext(context)) {
            return;
        }

        Activity activity = (Activity) context;

        // isDestroyed exists only from API 17, so on older devices a destroyed activity is not
        // detected.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return;
        }

        // The tag lookup keeps a second lifecycle fragment from being added.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        if (activity.getFragmentManager().findFragmentByTag("plug.sdk.lifecycle") == null) {
            activity.getFragmentManager().beginTransaction()
                    .add(LifecycleFragment.newInstance(), "plug.sdk.lifecycle")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Remove life-cycle fragment added to activity
     *
     * @param context The context of the application.
     */
    public static void removeLifecycleFragment(Context context) {
        if ( isNonActivityContext(context) ) {
            return;
        }

        Activity activity = (Activity) context;
        // Removal is skipped when no fragment carries the lifecycle tag.
        Fragment frag = activity.getFragmentManager().findFragmentByTag("plug.sdk.lifecycle");
        if (frag != null) {
            activity.getFragmentManager().beginTransaction().remove(frag).commit();
        }
    }

    public static void showFloatingWidget(final Context context) {
        // Without a network, or with a non-Activity context, no widget is shown and no analytics
        // are sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        if ( !isNonActivityContext(context) ) {
            Analytics.send(JackpotEvent.SCENE_ENTER.WIDGET);
            final Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FloatingWidgetHelper.getInstance().showFloatingButton(activity, activity.getFragmentManager());
                }
            });
        }
    }

    public static void stopFloatingWidget(Context context) {
        PlugSettings.getInstance().log("stopWidget");

        // Unlike showFloatingWidget, a null context is guarded here explicitly.
        if ( context != null && !isNonActivityContext(context) ) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FloatingWidgetHelper.getInstance().hideWidget();
                }
            });
        }
    }

    /**
     * The default is returned but not stored, so sdkConfig stays null until an init call.
     */
    public static SdkConfig getConfig() {
        if (sdkConfig == null) {
            return SdkConfig.getDefault();
        }
        return sdkConfig;
    }

    public static SdkBuildPhase getBuildPhase() {
        return getConfig().buildPhase;
    }

    /**
     * After this, getConfig returns the default, and the next init builds from null.
     */
    public static void clearConfig() {
        sdkConfig = null;
    }

    public static void setServiceConfig(ServiceConfig _serviceConfig) {
        serviceConfig = _serviceConfig;
    }

    /**
     * Unlike getConfig, this creates the default ServiceConfig lazily and keeps it for later
     * calls.
     */
    public static ServiceConfig getServiceConfig() {
        if(serviceConfig == null) {
            serviceConfig = new ServiceConfig();
        }
        return serviceConfig;
    }

    public static void registerTabListener(TabListener listener) {
        TabManager.setListener(listener);
    }

    /**
     * The SDK counts as active exactly when PopupManager holds a main view.
     */
    public static boolean isFragmentActive() {
        return PopupManager.getMainView() != null;
    }

    public static void setStartFrom(StartFrom _startFrom) {
        startFrom = _startFrom;
    }

    public static boolean isStartFromGame() {
        return startFrom == StartFrom.GAME;
    }

    public static boolean isStartFromSamsungTools() {
        return startFrom == StartFrom.SAMSUNG_GAME_TOOLS;
    }

    /**
     * Reports the runtime config's landscape flag, so isOnline is its negation.
     */
    public static boolean isOffline() {
        return getRuntimeConfig().landscape;
    }

    public static boolean isOnline() {
        return !isOffline();
    }

    public static boolean isCafeMode() {
        return getConfig().isCafe();
    }

    public static boolean isMootMode() {
        return getConfig().isMoot();
    }

    public static boolean isDevPhase() {
        return getConfig().buildPhase == SdkBuildPhase.DEV;
    }

    public static boolean isStagePhase() {
        return getConfig().buildPhase == SdkBuildPhase.STAGE;
    }

    public static boolean isRealPhase() {
        return getConfig().buildPhase == SdkBuildPhase.REAL;
    }

    public static RuntimeConfig getRuntimeConfig() {
        if ( runtimeConfig == null ) {
            return RuntimeConfig.getDefault();
        }
        return runtimeConfig;
    }

    public static void setRuntimeConfig(Context context, boolean isOfflineMode) {
        runtimeConfig = new RuntimeConfig(context, isOfflineMode);
    }

    private static void updateOrientationConfig(Context context) {
        if ( context == null ) {
            return;
        }

        // Rebuilds the runtime config when the flag disagrees with the screen: the flag is set but
        // the screen is not landscape, or it is clear but the screen is not portrait. The rebuild
        // uses the stored context, not the one passed in.
        if (( context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && isOffline()) ||
                ( context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && isOnline())) {
            runtimeConfig = new RuntimeConfig(getContext());
        }
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Off the main thread the runnable is only queued, so the caller cannot assume it has finished
     * on return.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Null gives false, so null is treated the same as an Activity.
     */
    public static boolean isNonActivityContext(Context context) {
        return context != null && !(context instanceof Activity);
    }

    public static void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        GlinkSdk.layoutParams = layoutParams;
    }

    /**
     * Returns null for Activity and null contexts.
     */
    public static WindowManager.LayoutParams getLayoutParams(Context context) {
        if ( isNonActivityContext(context) ) {
            return layoutParams;
        }
        return null;
    }

    public static Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    private static void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * Returns false when no context is stored; otherwise it is true unless the permission check
     * returns PERMISSION_DENIED.
     */
    public static boolean hasPermission(String permission) {
        return (getContext() != null && ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_DENIED);
    }

    /**
     * Returns "" when the weakly held context is gone or was never set; getFormattedString below
     * does the same.
     */
    public static String getResString(@StringRes int resId) {
        Context context = getContext();
        if ( context == null ) {
            return "";
        }
        return context.getResources().getString(resId);
    }

    public static String getFormattedString(@StringRes int resId, Object ... args) {
        Context context = getContext();
        if ( context == null ) {
            return "";
        }
        return context.getResources().getString(resId, args);
    }

    /**
     * Returns false until the channel request has recorded a language code.
     */
    public static boolean isLanguageMismatch() {
        return MootChannelsRequest.getLangCode() != null && !TextUtils.equals(RequestHelper.getSystemLangCode(), MootChannelsRequest.getLangCode());
    }

    /**
     * An empty event type, used only as the marker posted to EventBus2 at shutdown.
     */
    public static class DefaultSdkListener extends BaseModel {};
}
