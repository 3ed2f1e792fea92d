/*
 * A LinearLayout that shows a banner background with a centered logo, with its height worked out
 * from a width given through the constructor or setWidth. init must run after the width is set; it
 * builds a RelativeLayout holding both images and records the height that getHeightByEfun returns.
 * onDestoryByEfun drops the child references.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 用于自动控制log，title的大小（大小自适应）
 */
public class EfunLogoTitle extends LinearLayout {

    ImageView iv;// 背景图
    ImageView logo;// logo图
    RelativeLayout rl;// 背景容器
    private int areWidth;
    private int areHeight = 0;

    public EfunLogoTitle(Context context) {
        super(context);

    }

    /**
     * 
     * 构造方法
     * 
     * @param context 上下文
     * @param width 控件宽度
     */
    public EfunLogoTitle(Context context, int width) {
        super(context);
        this.areWidth = width;

    }

    /**
     * 设置控件宽度
     * 
     * @param width
     * @return void
     */
    public void setWidth(int width) {
        this.areWidth = width;
    }

    /**
     * 调用控件时，必须在xml代码中调用时必须手动指定宽度（即不要用warp或者fillparent），或者在该控件构造方法中传入宽度值。 高度添加进行自适应
     * 
     * @return void
     */
    public void init() {
        // A zero width is only logged; init then carries on with every size zero.
        if (this.areWidth == 0) {
            Log.e("efun", "EfunLogoTitle控件在调用init方法之前必须要设置width");
        }
        /* 按照图片的宽高比例，根据当前的宽度计算要显示的高度 */
        areHeight = (int) (this.areWidth * 0.21555252f);// 实现图片时根据固定当前宽度计算高度的方法
        int logoWidth = (int) (areHeight * 2.4078948f);
        int spcingTop = (int) (areHeight * 0.114035085f);
        LinearLayout.LayoutParams rllp = new LinearLayout.LayoutParams(areWidth, areHeight);
        this.setLayoutParams(rllp);
        rl = new RelativeLayout(getContext());
        rl.setLayoutParams(new RelativeLayout.LayoutParams(areWidth, areHeight));
        this.addView(rl);
        iv = new ImageView(getContext());
        // The background is shifted down by the spacing and shortened to match, while the logo
        // spans the full height and so overlaps the background's top edge.
        RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(areWidth, areHeight - spcingTop);// 根据资源进行高度自适应
        ivlp.topMargin = spcingTop;
        iv.setLayoutParams(ivlp);
        iv.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "efun_kr_bg")));
        rl.addView(iv);
        logo = new ImageView(getContext());
        RelativeLayout.LayoutParams logolp = new RelativeLayout.LayoutParams(logoWidth, areHeight);// 根据资源进行高度自适应
        logolp.leftMargin = (areWidth - logoWidth) / 2;
        logo.setLayoutParams(logolp);
        logo.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "efun_kr_logo")));
        rl.addView(logo);

    }

    /**
     * 在初始化UI之后调用可获取控件高度(注意：此时该值已经完成自适应)
     * 
     * @return int 控件高度
     */
    public int getHeightByEfun() {
        return areHeight;
    }

    /**
     * 该控件需要注销时调用
     * 
     * @return void
     */
    public void onDestoryByEfun() {
        // Only the field references are cleared; the child views stay attached to this layout.
        try {
            rl = null;
            iv = null;
            logo = null;
            this.destroyDrawingCache();
        } catch (Exception e) {
        }
    }
}
