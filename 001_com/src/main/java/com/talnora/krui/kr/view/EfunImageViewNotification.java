/*
 * Builds an image control as a RelativeLayout that holds an EfunImageView of the same size, plus
 * an optional small badge image in the top-right area. The width set here is passed on to the
 * inner image. init() sizes the container and the inner image with the same ratio and adds the
 * image. setNotification() needs the height computed by init(), so it must be called afterwards.
 * The badge's visibility is then toggled through setNotificationVisiable().
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 安卓的图片控件
 *
 */

public class EfunImageViewNotification extends RelativeLayout {

    private int width;

    private int height;

    /**
     * The inner image is created in each constructor, so setWidth() and setBackgroundByEfun() can
     * reach it before init().
     */
    private EfunImageView imageView;

    public EfunImageViewNotification(Context context) {
        super(context);
        imageView = new EfunImageView(context);
    }

    public EfunImageViewNotification(Context context, int width) {
        super(context);
        this.width = width;
        imageView = new EfunImageView(context, width);
    }

    public EfunImageViewNotification setWidth(int width) {
        this.width = width;
        // Keeps the inner image's width in step with the container, so both derive the same height
        // in init().
        imageView.setWidth(width);
        return this;
    }

    public LinearLayout.LayoutParams init(float widthByHeight) {
        if (width == 0) {
            Log.e("efun", "未设置EfunImageView的width,导致控件不可见");
        }
        height = (int) (width * widthByHeight);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, height);// 根据控件宽度和高度生成布局参数

        setLayoutParams(ll);

        // The inner image gets the same width and ratio, so it fills the container exactly.
        imageView.init(widthByHeight);

        addView(imageView);

        return ll;
    }

    public int getWidthByEfun() {
        return width;
    }

    public int getHeightByEfun() {
        return height;
    }

    public void setBackgroundByEfun(String normal, String click) {
        imageView.setBackgroundByEfun(normal, click);
    }

    public void onDestoryByEfun(){
        try {
            imageView.onDestoryByEfun();
        } catch (Exception e) {}
    }
    
    // 信息提醒图标
    ImageView notification;

    public void setNotification(float widthByHeight) {

        // Resolves the badge image by name at run time; getIdentifier returns 0 when no such
        // drawable exists, and then no badge is added.
        int resID = getResources().getIdentifier("efun_kr_jifen_notification", "drawable", getContext().getPackageName());
        if (resID <= 0) {
            Log.e("efun", "请添加名称为efun_kr_jifen_notification.png的图片");
            return;
        }

        // The badge is a square one third of the height, capped at 50: height 90 gives 30, height
        // 300 gives 100 and then 50.
        int notHeight = height / 3;

        if (notHeight > 50) {
            notHeight = 50;
        }

        // The ratio here is applied to the width and sets how far in from the right edge the badge
        // sits: width 200 and ratio 0.8 give 160, so with a 30 px badge the right margin is 130.
        int notWidth = (int) (width * widthByHeight);

        notification = new ImageView(getContext());

        LayoutParams lp = new LayoutParams(notHeight, notHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.rightMargin = notWidth - notHeight;
        // Centres the badge vertically: height 90 and badge 30 give a top margin of 30.
        lp.topMargin = (height - notHeight) / 2;
        notification.setLayoutParams(lp);

        notification.setImageResource(resID);
        addView(notification);
    }

    /**
     * key is a View visibility constant such as VISIBLE or GONE; nothing happens until
     * setNotification() has created the badge.
     */
    public void setNotificationVisiable(int key) {
        if (notification != null) {
            notification.setVisibility(key);
        }
    }

}
