// Stand-in for the forum SDK's screen base (com.naver.plug.ui.base.PlugFragmentView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.squareup.otto.Subscribe;

/**
 * A screen of the SDK: a view with a fragment's lifecycle, run by PlugFragmentManager. It builds
 * its content in onCreateView, takes bus events while started (its own @Subscribe methods), and
 * can lay an error message or a progress circle over its content.
 */
public class PlugFragmentView extends FrameLayout {

    private Bundle arguments;
    private String fragmentTag;
    private View contentView;
    private TextView messageView;
    private ProgressBar progressView;
    private final Object loginListener = new Object() {
        @Subscribe
        public void onLoginChanged(LoginHelper.LoginChangedEvent event) {
            PlugFragmentView.this.onLoginChanged();
        }
    };

    public PlugFragmentView(Context context) {
        super(context);
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setFragmentTag(String tag) {
        this.fragmentTag = tag;
    }

    /**
     * The tag the screen was added under.
     */
    @Override
    public String getTag() {
        return fragmentTag;
    }

    public View getContentView() {
        return contentView;
    }

    // lifecycle, driven by PlugFragmentManager

    public final void performCreate() {
        onCreate(getContext());
        onCreate((Bundle) null);
        contentView = onCreateView(LayoutInflater.from(getContext()));
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            onViewCreated(contentView, null);
        }
    }

    public final void performStart() {
        onStart();
        onResume();
    }

    public final void performStop() {
        onPause();
        onStop();
    }

    public final void performDestroy() {
        onDestroyView();
        onDestroy();
    }

    public void onCreate(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater) {
        return createView(inflater);
    }

    public View createView(LayoutInflater inflater) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        EventBus2.register(this);
        EventBus2.register(loginListener);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        EventBus2.unregister(loginListener);
        EventBus2.unregister(this);
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /**
     * The screen's tab was selected.
     */
    public void onShow() {
    }

    /**
     * Another tab was selected.
     */
    public void onHide() {
    }

    /**
     * The screen came to the front.
     */
    public void onVisible() {
    }

    public void onRefresh() {
    }

    public void onLoginChanged() {
    }

    // helpers for the screens and their presenters

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public String formatResString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public void postEvent(Object event) {
        EventBus2.post(event);
    }

    /**
     * Takes the screen off.
     */
    public void close() {
        PlugFragmentManager.getInstance().remove(this);
    }

    public void showProgress() {
        if (progressView == null) {
            progressView = new ProgressBar(getContext());
            addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressView.setVisibility(VISIBLE);
        progressView.bringToFront();
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(GONE);
        }
    }

    /**
     * Lays the message over the content; tapping it hides it.
     */
    public void showMessage(String message) {
        hideProgress();
        if (messageView == null) {
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(40, 40, 40, 40);
            messageView.setBackgroundColor(0xF0FFFFFF);
            messageView.setTextColor(0xFF333333);
            messageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContent();
                }
            });
            addView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
        messageView.bringToFront();
    }

    /**
     * Shows the error's message; tapping it hides it and refreshes the screen.
     */
    public void showError(PlugError error) {
        showMessage(error.errorMessage);
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
                onRefresh();
            }
        });
    }

    public void showContent() {
        hideProgress();
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
    }

    public boolean isShowingMessage() {
        return messageView != null && messageView.getVisibility() == VISIBLE;
    }
}
