/*
 * Wraps an ImageView whose size comes from a width and a height-to-width ratio. Set the width
 * before init(). init() computes the height and applies matching LinearLayout params. The
 * background is a pressed/normal state drawable built from two drawable names.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.krui.util.EfunViewConstant;

/**
 * 安卓的图片控件
 *
 */

public class EfunImageView extends ImageView {

    private int width;

    private int height;

    public EfunImageView(Context context) {
        super(context);
    }

    public EfunImageView(Context context, int width) {
        super(context);
        this.width = width;
    }

    public EfunImageView setWidth(int width) {
        this.width = width;
        return this;
    }

    public LinearLayout.LayoutParams init(float widthByHeight) {
        if (width == 0) {
            Log.e("efun", "未设置EfunImageView的width,导致控件不可见");
        }
        // For example width 90 and ratio 1.0 give a 90x90 square; with width 0 the view gets no
        // size, which is what the log above warns about.
        height = (int) (width * widthByHeight);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, height);// 根据控件宽度和高度生成布局参数

        setLayoutParams(ll);

        return ll;
    }

    public int getWidthByEfun() {
        return width;
    }

    public int getHeightByEfun() {
        return height;
    }

    public void setBackgroundByEfun(String normal, String click) {
        // setClickState receives the pressed name first and the normal name second, the reverse of
        // this method's parameter order.
        setBackgroundDrawable(EfunViewConstant.setClickState(getContext(), click, normal));
    }

    public void onDestoryByEfun(){
        try {
            destroyDrawingCache();
        } catch (Exception e) {}
    }
    
}
