/*
 * Hosts the main full-window dialog and opens the screen requested by a StartTo. newInstance puts
 * the StartTo into the arguments, onCreate reads it back, and initViews passes it to
 * TabManager.init after setting up the tab and opacity controllers. collapse and expand toggle the
 * collapsed state, and on API 24 and later they also hide the window and shrink it to 0×0, then
 * restore it. The back key is handled in priority order: custom view, fullscreen video, fragment
 * back stack, then finish. Between onStart and onStop the view listens on EventBus2 for lifecycle
 * and upload events. The orientation is saved at detach and compared again at the next attach.
 */
package com.naver.plug.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.GlinkCore;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.StartTo;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle.PauseEvent;
import com.naver.plug.cafe.ui.parent.plugfragment.event.lifecycle.ResumeEvent;
import com.naver.plug.cafe.ui.popup.OpacityController;
import com.naver.plug.cafe.ui.popup.OpacityController.OpacityListener;
import com.naver.plug.cafe.ui.popup.TabController;
import com.naver.plug.cafe.ui.tabs.TabManager;
import com.naver.plug.cafe.ui.widget.video.PlugVideoView;
import com.naver.plug.cafe.ui.write.WriteScreen;
import com.naver.plug.cafe.util.DialogCollapser;
import com.naver.plug.cafe.util.KeyEventHelper;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.sos.MootUploaderEvent;
import com.naver.plug.moot.sos.entity.PostingStepData;
import com.naver.plug.ui.article.write.WriteFragmentView;
import com.naver.plug.ui.article.write.event.model.ArticleWriteDoneEvent;
import com.naver.plug.ui.base.DialogFragmentView;
import com.squareup.otto.Subscribe;

/**
 * 플러그 메인 다이얼로그
 * <p></p>
 * 플러그의 메인 다이얼로그이며, 다이얼로그를 펼칠 때 요청된 화면({@link StartTo})을 연다.
 */
public class MainFragmentView extends DialogFragmentView implements OpacityListener {
    /**
     * Written into PlugSettings' tag in onDetachedFromWindow and compared in onAttachedToWindow.
     */
    public static final String ORIENTATION_PORTRAIT = "portrait";
    public static final String ORIENTATION_LANDSCAPE = "landscape";

    /**
     * Holds a WebChromeClient custom view; visible only while one is shown.
     */
    ViewGroup customViewContainer;
    /**
     * Non-null exactly while a custom view is shown, and serves as that flag. It wraps the
     * caller's callback so that hiding also removes the view.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    private StartTo startTo;
    private boolean nougatOrLater;

    private int pendingIndex;
    /**
     * Changed only through setCollapsed. expand passes its current value to openMenu for WRITE
     * before clearing it.
     */
    private boolean collapsed;
    public TabController tabController;
    OpacityController pageController;
    /**
     * Set from outside when a video goes fullscreen; cleared by exitFullscreenVideo on back or in
     * onStop.
     */
    private PlugVideoView fullscreenVideoView;

    public MainFragmentView(Context context) {
        super(context);
    }

    public static MainFragmentView newInstance(Context context, StartTo startTo) {
        MainFragmentView f = new MainFragmentView(context);

        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putParcelable("com.naver.glink.ARG_START_TO", startTo);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments startTo stays null, and TabManager.init receives null.
            startTo = (StartTo) args.getParcelable("com.naver.glink.ARG_START_TO");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        initViews(view);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Acts only when logged out. Outside the tools launch check, the SDK is reopened at home.
        // Under that check, the new orientation is mapped to an ActivityInfo constant, and the SDK
        // is shown again, with false passed to showSdkWithLogin, only if that constant differs
        // from the window's screenOrientation.
        if (!PlugSettings.getInstance().isLoggedIn()) {
            if (!GlinkSdk.isStartFromSamsungTools()) {
                GlinkSdk.showSdk(getContext());
                Glink.startHome(getContext());
            }
            int configScreenOrientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (GlinkSdk.isStartFromSamsungTools() && configScreenOrientation != getWindowParam().screenOrientation) {
                GlinkSdk.showSdkWithLogin(getContext(), false);
            }
        }
    }

    @Override
    protected void onSetWindowParams(WindowManager.LayoutParams p) {
        // Null params are ignored.
        if (p == null) {
            return;
        }
        p.x = 0;
        p.y = 0;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the display height minus one pixel, e.g. 1920 → 1919. setFullscreenLayout
        // and expand use the same formula, so all three must stay in step.
        p.height = GlinkSdk.getRuntimeConfig().getDisplaySize().y - 1;
        p.gravity = Gravity.CENTER;
        // Starts undimmed; onEnabledChanged later switches between 0 and 0.6.
        p.dimAmount = 0f;

        p.format = PixelFormat.TRANSPARENT;
        p.windowAnimations = android.R.style.Animation_Dialog;

        // The flags are OR'd in so that flags already set are kept.
        p.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        p.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        p.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so @Subscribe methods receive events only while the
        // view is started.
        EventBus2.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves fullscreen video before unregistering, so a stopped dialog keeps no fullscreen
        // video.
        exitFullscreenVideo();
        EventBus2.unregister(this);
    }

    /**
     * Keeps the current window width and switches the height between MATCH_PARENT and display
     * height minus one.
     */
    public void setFullscreenLayout(boolean isFullscreen) {
        int width = getWindowParam().width;
        int height = isFullscreen ? WindowManager.LayoutParams.MATCH_PARENT : GlinkSdk.getRuntimeConfig().getDisplaySize().y - 1;
        setWindowSize(width, height);
    }

    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is told at once that it is hidden and
        // is not added.
        if (customViewCallback != null) {
            callback.onCustomViewHidden();
            return;
        }
        // setZOrderOnTop draws the video surface above the window's own content.
        SurfaceView surfaceView = findSurfaceView((ViewGroup) view);
        if (surfaceView != null) {
            surfaceView.setZOrderOnTop(true);
        }
        customViewContainer.setVisibility(View.VISIBLE);
        customViewContainer.addView(view);
        // The stored callback clears itself first, so hideCustomView and a back press become
        // no-ops afterwards. It then removes the view and notifies the caller's callback.
        customViewCallback = () -> {
            customViewCallback = null;
            view.setVisibility(View.GONE);
            customViewContainer.removeView(view);
            customViewContainer.setVisibility(View.GONE);
            callback.onCustomViewHidden();
        };
    }

    public void hideCustomView() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    private void initViews(View view) {
        tabController = new TabController(this);
        tabController.setUp(getContext(), GlinkSdk.getRuntimeConfig());

        pageController = new OpacityController(this, this);
        pageController.setUp(getContext(), GlinkSdk.getRuntimeConfig());
        customViewContainer = (ViewGroup) view.findViewById(R.id.custom_view_layout);

        TabManager.init(getContext(), view, startTo);

        // API 24 is Android 7.0. This flag decides whether collapse and expand also hide the
        // window and resize it.
        nougatOrLater = 24 <= Build.VERSION.SDK_INT;
        SystemUiHelper.setUp(dialog);
    }

    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUiHelper.onWindowFocusChanged(dialog, hasFocus);
    }

    /**
     * Depth-first search that checks a child group's descendants before the child itself and
     * returns the first match. For [FrameLayout[SurfaceView]] it returns the nested SurfaceView.
     */
    private SurfaceView findSurfaceView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                SurfaceView surface = findSurfaceView((ViewGroup) child);
                if (surface != null) {
                    return surface;
                }
            }
            if (child instanceof SurfaceView) {
                return (SurfaceView) child;
            }
        }
        return null;
    }

    /**
     * 다이얼로그를 접는다.
     * Android 7.0 이상에서는 창을 숨기고 크기를 0 으로 줄인다.
     */
    public void collapse() {
        // The flag is set before DialogCollapser runs. Below API 24, this and DialogCollapser are
        // all that happen.
        setCollapsed(true);
        DialogCollapser.collapse(getContext(), this);

        // The new size is applied through updateViewLayout on the decor view, since only the
        // attribute object was changed.
        if (nougatOrLater) {
            dialog.getWindow().getDecorView().setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams layoutParams =  dialog.getWindow().getAttributes();
            layoutParams.width  = 0;
            layoutParams.height = 0;
            WindowManager windowManager = dialog.getWindow().getWindowManager();
            if (windowManager != null) {
                windowManager.updateViewLayout(dialog.getWindow().getDecorView(), layoutParams);
            }
        }
    }

    /**
     * Types other than these three only expand the dialog. WRITE receives the collapsed value from
     * before expanding, so setCollapsed(false) must come after the switch.
     */
    public void expand(StartTo startTo) {
        if (startTo != null) {
            switch (startTo.type) {
                case ARTICLE:
                    TabManager.openArticle(startTo.articleId);
                    break;
                case WRITE:
                    TabManager.openMenu(startTo.writeMenuId, false, collapsed);
                    break;
                case MENU:
                    TabManager.openMenu(startTo.menuId, false, false);
                    break;
            }
        }

        setCollapsed(false);
        if (nougatOrLater) {
            dialog.getWindow().getDecorView().setVisibility(View.VISIBLE);
            WindowManager.LayoutParams layoutParams =  dialog.getWindow().getAttributes();
            layoutParams.width  = WindowManager.LayoutParams.MATCH_PARENT;
            // Restores the same height that onSetWindowParams uses.
            layoutParams.height = GlinkSdk.getRuntimeConfig().getDisplaySize().y - 1;
            WindowManager windowManager = dialog.getWindow().getWindowManager();
            if (windowManager != null) {
                windowManager.updateViewLayout(dialog.getWindow().getDecorView(), layoutParams);
            }
        }
    }

    public boolean getCollapsed() {
        return collapsed;
    }

    private void setCollapsed(boolean flag) {
        collapsed = flag;
        // The same flag is also passed to setDialogVisible.
        setDialogVisible(flag);
    }

    public void setFullscreenVideoView(PlugVideoView videoView) {
        fullscreenVideoView = videoView;
    }

    /**
     * Clears the reference, so a second call does nothing.
     */
    private void exitFullscreenVideo() {
        if (fullscreenVideoView != null) {
            fullscreenVideoView.setFullscreen(false);
            fullscreenVideoView = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each handled case consumes the key by returning true; other keys go to the base class.
        if (KeyEventHelper.isBackPressed(event)) {
            if (customViewCallback != null) {
                hideCustomView();
                return true;
            }
            if (fullscreenVideoView != null) {
                exitFullscreenVideo();
                return true;
            }
            // With fragments on the back stack, an open write screen reloads its content instead
            // of popping. With an empty stack, the dialog finishes and the SDK is shown again.
            if (PlugFragmentManager.getInstance().getBackStackCount() > 0) {
                WriteFragmentView writeFragmentView = TabManager.getWriteFragmentView();
                if (writeFragmentView != null) {
                    writeFragmentView.reloadContent();
                } else {
                    handleBackPress();
                }

                return true;
            }

            finish();
            GlinkSdk.showSdk(getContext());
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void handleBackPress() {
        // With exactly one entry, the SDK is shown again instead of popping the last fragment.
        if (PlugFragmentManager.getInstance().getBackStackCount() == 1) {
            GlinkSdk.showSdk(getContext());
        } else {
            PlugFragmentManager.getInstance().popBackStack();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Compares the current orientation with the one saved at the last detach. If they differ,
        // the SDK is reopened at home.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (PlugSettings.getInstance().getTag().equals(ORIENTATION_PORTRAIT)) {
                PlugSettings.getInstance().log(getClass().getSimpleName() + ": Changed Orientation");
                GlinkSdk.showSdk(getContext());
                Glink.startHome(getContext());
            }
        } else {
            if (PlugSettings.getInstance().getTag().equals(ORIENTATION_LANDSCAPE)) {
                PlugSettings.getInstance().log(getClass().getSimpleName() + ": Changed Orientation");
                GlinkSdk.showSdk(getContext());
                Glink.startHome(getContext());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Saved so that the next onAttachedToWindow can detect a rotation that happened while the
        // view was detached.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PlugSettings.getInstance().setTag(ORIENTATION_LANDSCAPE);
        } else {
            PlugSettings.getInstance().setTag(ORIENTATION_PORTRAIT);
        }
    }

    @Subscribe
    public void onResumeEvent(ResumeEvent event) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onResumeEvent");
    }

    @Subscribe
    public void onPauseEvent(PauseEvent event) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onPauseEvent");
    }

    @Subscribe
    public void onUploaderEvent(MootUploaderEvent event) {
        // Only SUCCESS and ERROR act; the other types are ignored.
        if (event.type == MootUploaderEvent.BROAD_TYPE.GOING) {
            // Do nothing
        } else if (event.type == MootUploaderEvent.BROAD_TYPE.SUCCESS) {
            showPostingResult(event.postingStepData);
        } else if (event.type == MootUploaderEvent.BROAD_TYPE.CANCEL) {

        } else if (event.type == MootUploaderEvent.BROAD_TYPE.EACH_DOWNLOAD_COMEPLETE) {

        } else if (event.type == MootUploaderEvent.BROAD_TYPE.ERROR) {
            AlertDialogFragmentView.newBuilder(getContext(), event.message).show();
            return;
        }
    }

    /**
     * Posts ArticleWriteDoneEvent with the board number cast to int, then closes the write screen
     * and shows a toast. The post is reported to GlinkCore only when it is new, not when an
     * existing one was edited.
     */
    private void showPostingResult(PostingStepData postingStepData) {
        Post post = postingStepData.getPost();
        EventBus2.post(new ArticleWriteDoneEvent((int) post.getBoardNo()));
        WriteScreen.close(getContext());

        Toast.makeText(getContext(), R.string.article_save_complete_message, Toast.LENGTH_SHORT).show();

        if (!postingStepData.isEditing()) {
            GlinkCore.notifyArticlePosted((int) post.getBoardNo(), postingStepData.getImageCount(), postingStepData.getVideoCount());
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Enabled means no dimming; disabled dims what lies behind the window to 0.6.
        if (enabled) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0F);
            PlugSettings.getInstance().log("Hello Change");
        } else {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.6F);
        }
    }
}
