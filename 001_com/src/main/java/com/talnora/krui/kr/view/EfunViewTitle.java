/*
 * Builds a fixed-height title bar inside a RelativeLayout, with optional back and close image
 * buttons and an optional centred title image. init must run first. It sets height and creates
 * rlLayout, which setTitleMessageByEfun relies on. setClickListener reaches only the buttons that
 * init created.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

import java.lang.ref.SoftReference;

public class EfunViewTitle extends LinearLayout {

	private ImageView back;
	private ImageView close;
	private LinearLayout titleLayout;
	private int width;
	private int height;
	LinearLayout.LayoutParams ll;
	RelativeLayout rlLayout;
	/**
	 * Width left for the title between the buttons, as computed in init.
	 */
	private int titleAreWidth;

	public EfunViewTitle(Context context) {
		super(context);
	}

	public EfunViewTitle(Context context, int width) {
		super(context);
		this.width = width;
	}

	/**
	 * height is 13.75% of width, capped at 13.75% of getSreen()[0]: width 864 with 1080 gives
	 * min(118, 148) = 118. Buttons are 85% of that, so 100, with an 11 pixel side margin
	 * (0.114285715 * 100 truncated).
	 */
	public void init(boolean showBack, boolean showClose) {
		if (width <= 0) {
			Log.e("efun", "EfunViewTitle控件中的width未设置");
		}
		height = (int) (width * 0.1375f);
		int altHeight = (int) (EfunViewConstant.getSreen(getContext())[0] * 0.1375f);
		if (height > altHeight) {
			height = altHeight;
		}

		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		setLayoutParams(ll);
		setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),
				EfunResourceUtil.findDrawableIdByName(getContext(), "efun_kr_basetitlebg")));

		int buttonHeight = (int) (height * 0.85f);
		int buttonOverHeight = (int) (0.114285715f * buttonHeight);
		
		rlLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rlPara = new RelativeLayout.LayoutParams(
				width, buttonHeight);
		rlLayout.setLayoutParams(rlPara);
		addView(rlLayout);

		// Each button takes buttonHeight plus its margin, 111 in the example.
		int backWidth = 0;
		if (showBack) {
			// 返回的标志
			back = new ImageView(getContext());
			back.setId(0x7c4);
			RelativeLayout.LayoutParams paBack = new RelativeLayout.LayoutParams(
					buttonHeight, buttonHeight);
			paBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			paBack.leftMargin = buttonOverHeight;
			back.setLayoutParams(paBack);
			back.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(),
					"efun_kr_basetitle_back_down", "efun_kr_basetitle_back_up"));
			backWidth = buttonHeight + buttonOverHeight;
			rlLayout.addView(back);
		}
		
		int closeWidth = 0;
		if (showClose) {
			// 关闭的标志
			close = new ImageView(getContext());
			close.setId(0x7c5);

			RelativeLayout.LayoutParams paClose = new RelativeLayout.LayoutParams(
					buttonHeight, buttonHeight);
			paClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			paClose.rightMargin = buttonOverHeight;
			close.setLayoutParams(paClose);
			close.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(),
					"efun_kr_editicon_close_down", "efun_kr_editicon_close_up"));
			closeWidth = buttonHeight + buttonOverHeight;
			rlLayout.addView(close);
		}
		
		// The title area stays symmetric. It removes twice the back button's share if back is
		// shown, otherwise twice the close button's, so 864 - 2 * 111 = 642.
		int titleWidth = width;
		if(backWidth == 0){
			if(closeWidth != 0){
				titleWidth = width - 2*closeWidth;
			}
		}else {
			titleWidth = width - 2*backWidth;
		}
	
		titleAreWidth = titleWidth;
	}

	/**
	 * message must name a drawable that decodes; the bitmap is read only for its size. The title
	 * is a third of the bar high and keeps the image's aspect ratio. With height 118 and a 300 by
	 * 100 image, titleH is 39 and titleW 117, the side margins are (864 - 117) / 2 = 373 and the
	 * top margin is (118 - 39) / 2 = 39.
	 */
	public void setTitleMessageByEfun(String message) {
		SoftReference<Bitmap> soft = new SoftReference<Bitmap>(
				BitmapFactory.decodeResource(getResources(), EfunResourceUtil
						.findDrawableIdByName(getContext(), message)));
		float bitW =soft.get().getWidth();
		float bitH = soft.get().getHeight();
		
	
		titleLayout = new LinearLayout(getContext());
		int titleH = height / 3;
		int titleW = (int)( titleH  *  bitW/bitH);
		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(titleW, titleH);
		int topPadding = (width - titleW) / 2;
		int buttom = (height - titleH) / 2;
		ll.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ll.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ll.leftMargin = topPadding;
		ll.rightMargin = topPadding;
		ll.topMargin = buttom;
		titleLayout.setLayoutParams(ll);
		titleLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				getContext(), EfunResourceUtil.findDrawableIdByName(
						getContext(), message)));
		rlLayout.addView(titleLayout);
	}

	public int getHeightByEfun() {
		return height;
	}

	/**
	 * Only clears this object's references. Views already added stay in the layout, and any
	 * exception is ignored.
	 */
	public void destoryByEfun() {
		try {
			back = null;
			close = null;
			titleLayout = null;
			rlLayout = null;
			ll = null;
			destroyDrawingCache();
		} catch (Exception e) {
		}
	}

	/**
	 * Either listener may be null. A listener for a button that init didn't create is dropped.
	 */
	public void setClickListener(OnClickListener l1, OnClickListener l2) {
		if (back != null)
			back.setOnClickListener(l1);
		if (close != null)
			close.setOnClickListener(l2);
	}

}
