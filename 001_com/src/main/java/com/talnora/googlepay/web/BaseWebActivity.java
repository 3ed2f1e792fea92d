/*
 * Shows a full-screen EsdkWebView inside a RelativeLayout built in code, with a thin horizontal
 * progress bar pinned over its top edge. onCreate sets the layout as the content view, then builds
 * the web view, then the progress bar. The bar's listener is attached to the web view, so
 * subclasses that override these hooks must keep that order. Activity results are forwarded to the
 * web view.
 */
package com.talnora.googlepay.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.talnora.googlepay.purchase.BaseActivity;

/**
 * 基础 web 页activity
 */
public class BaseWebActivity extends BaseActivity {

    private EsdkWebView mWebView;
    private RelativeLayout mLayout;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new RelativeLayout(this);
        // 1. 先设置主要布局
        setContentView(mLayout);
        // 2. 创建 webView
        initWebView();
        // 3. 顶部 webView加载进度条
        initProgressBar();
    }

    protected void initWebView() {
        mWebView = new EsdkWebView(this);
        mWebView.setEsdkChromeClient(this);
        mWebView.setEsdkWebViewClient(this);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLayout.addView(mWebView, params);
    }

    /**
     * Must run after initWebView: with no web view yet, the listener is never attached and the bar
     * never becomes visible.
     */
    protected void initProgressBar() {
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
        // 设置进度条状态监听
        if (mWebView != null) {
            mWebView.setProgressListener(new ProgressListener() {
                @Override public void onPageStarted(String url) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                @Override public void onPageFinished(String url) {
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override public void onProgressChanged(String url, int progress) {
                    mProgressBar.setProgress(progress);
                    // Once progress passes 80, for example at 85, the bar is filled and hidden
                    // before onPageFinished arrives.
                    if (progress > 80) {
                        mProgressBar.setProgress(100);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
        // The height is in pixels. The bar is added after the web view, so it draws on top of the
        // web view's top edge.
        int height = 6;
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mLayout.addView(mProgressBar, params);
    }

    protected EsdkWebView getWebView() {
        return mWebView;
    }

    protected RelativeLayout getLayout() {
        return mLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on mWebView already existing, which holds once onCreate has run initWebView.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }
}
