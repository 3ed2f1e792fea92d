/*
 * Builds the exit panel as a vertical LinearLayout: a centred logo, then the play and logout
 * buttons. Every size comes from the height passed to the constructor.
 */
package com.talnora.gameexit.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 游戏内退出ui
 *
 */
public class EfunGameExitView extends LinearLayout {

    /**
     * Also returned by the getters, which the dialog uses to attach click handlers.
     */
    public Button play;
    public Button logout;


    private int viewW = 0;
    private int viewH = 0;
    private Activity mActivity;

    public EfunGameExitView(Activity activity, int w, int h) {
        super(activity);
        mActivity = activity;
        viewW = w;
        viewH = h;
        // viewW and viewH must be set before initView, which reads viewH.
        initView();
    }

    private void initView() {
        this.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mActivity,"efun_gameexit_bg"));

        this.setOrientation(LinearLayout.VERTICAL);

        ImageView logo = new ImageView(mActivity);
        logo.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mActivity,"efun_gameexit_logo"));
        // Example with viewH=648: logo 162 high and 372 wide, margin 84 above and below.
        int logoH = (int) (viewH * 0.25);
        int logoW = (int) (logoH * 2.3);
        int topMarg = (int) (viewH * 0.13);
        LinearLayout.LayoutParams logoP = new LinearLayout.LayoutParams(logoW, logoH);
        logoP.topMargin = topMarg;
        logoP.bottomMargin = topMarg;
        logoP.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(logo, logoP);


        play = new Button(mActivity);
        play.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mActivity,"efun_gameexit_play"));


        logout = new Button(mActivity);
        logout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mActivity,"efun_gameexit_logout"));

        // With viewH=648: button 110 high and 584 wide, bottom margin (int)(84/2.5)=33.
        int btnH = (int) (viewH * 0.17);
        int btnW = (int) (btnH * 5.31);

        // Both buttons share one LayoutParams object, so they get identical size, gravity and
        // margin.
        LinearLayout.LayoutParams btnP = new LinearLayout.LayoutParams(btnW, btnH);
        btnP.gravity = Gravity.CENTER_HORIZONTAL;
        btnP.bottomMargin = (int) (topMarg / 2.5);
        this.addView(play, btnP);
        this.addView(logout, btnP);
    }

    public Button getPlay() {
        return play;
    }

    public Button getLogout() {
        return logout;
    }
}
