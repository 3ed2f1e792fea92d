/*
 * Builds the Coc skin's events page inside a RelativeLayout. init sizes a CocWebViewTitleAndButtom
 * frame from the screen and places a horizontal progress bar and a new WebView in the frame's web
 * area. It routes the frame's close, back, forward and reload taps to four abstract methods.
 * Subclasses implement those and drive navigation through getWebView, which stays null until init
 * has run.
 */
package com.talnora.krui.kq.fragView;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.webkit.WebView;

import com.talnora.krui.kq.view.CocWebViewTitleAndButtom;
import com.talnora.krui.util.EfunViewConstant;

/**
 * The Coc skin's events page: a web page between a title bar (close) and a bar with back,
 * forward and reload.
 */
public abstract class CocActivitiesView extends RelativeLayout {

    private WebView webView;

    public CocActivitiesView(Activity activity) {
        super(activity);
    }

    public void init(Activity activity, boolean portrait) {
        int[] screen = EfunViewConstant.getSreen(activity);
        // The width follows the orientation passed in, not the current one: for a 1080 by 1920
        // screen, portrait gives 1080 and landscape gives 1920.
        int width = portrait ? Math.min(screen[0], screen[1]) : Math.max(screen[0], screen[1]);
        CocWebViewTitleAndButtom frame = new CocWebViewTitleAndButtom(activity, width);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.init(true, true);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar's range is 0 to 100, the scale of a percentage.
        progressBar.setMax(100);
        RelativeLayout webArea = frame.initWebView(progressBar);
        webView = new WebView(activity);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webArea.addView(webView);
        // Only the first, third, fourth and fifth listener slots are filled; the other four are
        // passed null.
        frame.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClick();
            }
        }, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwordClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reflushClick();
            }
        }, null, null, null);
        addView(frame);
    }

    public WebView getWebView() {
        return webView;
    }

    public abstract void backClick();

    public abstract void forwordClick();

    public abstract void reflushClick();

    public abstract void closeClick();
}
