/*
 * ImageView whose layout size comes from a width set before init and a height ratio; init applies
 * those LinearLayout params and returns them.
 */
package com.talnora.krui.kq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.krui.util.EfunViewConstant;

/**
 * 图片控件
 *
 */
@SuppressLint("ViewConstructor")
public class CocImageView extends ImageView {
	/** 自身的宽度 */
	private int width;
	/** 自身的高度 */
	private int height;

	public CocImageView(Context context) {
		super(context);
	}

	public CocImageView(Context context, int width) {
		super(context);
		this.width = width;
	}

	public CocImageView setWidth(int width) {
		this.width = width;
		return this;
	}

	public LinearLayout.LayoutParams init(float heightProp) {
		if (width == 0) {
			Log.e("efun", "未设置EfunImageView的width,导致控件不可见");
		}
		// Height is width times heightProp, truncated: width 200 with 0.5 gives a 200x100 view.
		height = (int) (width * heightProp);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(width, height);
		this.setLayoutParams(ll);
		return ll;
	}
	
	public int getWidthByEfun(){
		return width;
	}
	public int getHeightByEfun(){
		return height;
	}
	/**
	 * Takes the pressed image first but passes the two to setClickState as normal, then pressed.
	 */
	public void setBackgroundByEfun(String imagePress,String imageNormal){
		setBackgroundDrawable(EfunViewConstant.setClickState(getContext(), imageNormal, imagePress));
	}
	public void onDestoryByEfun(){
		try {
			destroyDrawingCache();
		} catch (Exception e) {
		}
	}
}
