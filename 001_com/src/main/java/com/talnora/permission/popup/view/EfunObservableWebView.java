/*
 * Adds a scroll listener to the SDK web view: each content scroll first runs the normal handling,
 * then passes the new offsets to the registered callback.
 */
package com.talnora.permission.popup.view;

import android.app.Activity;

import com.talnora.core.component.EfunWebView;

/**
 * The SDK's web view that also tells a listener when its content scrolls, so the pop-up can redraw
 * what lies under its confirm bar.
 */
public class EfunObservableWebView extends EfunWebView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public EfunObservableWebView(Activity activity) {
        super(activity);
    }

    /**
     * Only one callback is kept; a new one replaces the old, and null stops notifications.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Only the new left and top offsets are passed; the old ones are dropped.
            onScrollChangedCallback.onScroll(l, t);
        }
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }
}
