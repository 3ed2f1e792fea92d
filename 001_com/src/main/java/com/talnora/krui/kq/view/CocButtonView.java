/*
 * Wraps one clickable image centered in a nested layout: init sizes it from a width and aspect
 * ratio and records height and margin, and setOnClickItem attaches the handler to that image.
 */
package com.talnora.krui.kq.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.krui.util.EfunViewConstant;

public class CocButtonView extends CocBaseView{

	private ImageView iv;
	
	public CocButtonView(Context context) {
		super(context);
		setKeepScreenOn(true);
	}

	public LayoutParams init(int screenWith,int resId, float scable){
		setLayoutParams(new LayoutParams(WRAP, WRAP));
		RelativeLayout layout = new RelativeLayout(getContext());
		addView(layout);
		// For a width of 1000: 1000*309/368f = 839.67, cast to 839; margin = (1000-839)/2 = 80;
		// with scable 4 the height is 209.
		int itemWidth = (int)(screenWith * 309 / 368f);
		int itemHeight = (int)(itemWidth / scable);
		margin = (screenWith-itemWidth)/2;
		height = itemHeight;
		LayoutParams layoutParams = new LayoutParams(FULL,WRAP);
		layout.setLayoutParams(layoutParams);
		
		iv = new ImageView(getContext());
		iv.setClickable(true);
		LayoutParams iParams = new LayoutParams(itemWidth, itemHeight);
		iParams.leftMargin = margin;
		iParams.rightMargin = margin;
		iv.setLayoutParams(iParams);
		iv.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),resId));
		layout.addView(iv);
		return layoutParams;
	}
		
		/**
		 * Has no effect before init, because the image view is created there.
		 */
		public void setOnClickItem(OnClickListener onClick){
			if (iv != null) {
				iv.setOnClickListener(onClick);
			}
		}
}
