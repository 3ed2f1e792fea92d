/*
 * Builds a title bar with a red underlined text link on the left, an optional close button on the
 * right and an optional centred title image. The link's visibility follows allowShow. Set before
 * init, the flag applies when the link is created; set after init, it toggles the link directly.
 * init also checks that three string resources exist, and only logs an error for each one that is
 * missing.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

import java.lang.ref.SoftReference;

public class EfunViewTitleWithText extends LinearLayout {

	private TextView back;
	private ImageView close;
	private LinearLayout titleLayout;
	/**
	 * Defaults to false, so the link stays hidden unless setAllowShowText(true) runs.
	 */
	private boolean allowShow = false;

	private int width;
	private int height;
	LinearLayout.LayoutParams ll;
	RelativeLayout rlLayout;

	public EfunViewTitleWithText(Context context) {
		super(context);
	}

	public EfunViewTitleWithText(Context context, int width) {
		super(context);
		this.width = width;
	}

	/**
	 * Before init, back is null and only the flag is stored.
	 */
	public void setAllowShowText(boolean allowShow) {
		this.allowShow = allowShow;
		try {
			if (back != null) {
				if (this.allowShow)
					back.setVisibility(View.VISIBLE);
				else
					back.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	public void init(String text, boolean showClose) {
		if (width <= 0) {
			Log.e("efun", "EfunViewTitle控件中的width未设置");
		}
		try {
			// getIdentifier returns 0 when a name is not found, which the checks below treat as
			// missing. Failures during lookup are swallowed and init carries on.
			int loginOutTe = getContext()
					.getResources()
					.getIdentifier(
							"efun_loginout_text",
							"string",
							getContext().getPackageName());

			int loginOutMe = getContext()
					.getResources()
					.getIdentifier(
							"efun_loginout_message",
							"string",
							getContext().getPackageName());

			int loginOutAgain = getContext()
					.getResources()
					.getIdentifier(
							"efun_loginout_againmessage",
							"string",
							getContext().getPackageName());

			if(loginOutTe <= 0){
				Log.e("efun", "请在stirng.xml中设置efun_loginout_text");
			}
			if(loginOutMe <= 0){
				Log.e("efun", "请在stirng.xml中设置efun_loginout_message");
			}
			if(loginOutAgain <= 0){
				Log.e("efun", "请在stirng.xml中设置efun_loginout_againmessage");
			}

		} catch (Exception e) {
		}

		// Same sizing as the image title bar: 13.75% of width, capped at 13.75% of getSreen()[0],
		// with buttons 85% of that.
		height = (int) (width * 0.1375f);
		int altHeight = (int) (EfunViewConstant.getSreen(getContext())[0] * 0.1375f);
		if (height > altHeight) {
			height = altHeight;
		}

		// The bar takes the given width rather than MATCH_PARENT.
		ll = new LinearLayout.LayoutParams(width, height);
		setLayoutParams(ll);
		setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				getContext(),
				EfunResourceUtil.findDrawableIdByName(getContext(),
						"efun_kr_basetitlebg")));

		int buttonHeight = (int) (height * 0.85f);
		int buttonOverHeight = (int) (0.114285715f * buttonHeight);

		rlLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams rlPara = new RelativeLayout.LayoutParams(
				width, buttonHeight);
		rlLayout.setLayoutParams(rlPara);
		addView(rlLayout);

		// 返回的标志
		back = new TextView(getContext());
		back.setId(0x7c4);
		RelativeLayout.LayoutParams paBack = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, buttonHeight);
		paBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paBack.leftMargin = buttonOverHeight;
		back.setLayoutParams(paBack);

		back.setGravity(Gravity.CENTER);
		back.setText(text);
		back.setTextColor(Color.RED);
		// setFlags replaces all paint flags with the underline, so antialiasing is switched back
		// on in the next line.
		back.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		back.getPaint().setAntiAlias(true); // 抗锯齿
		rlLayout.addView(back);

		if (allowShow == false)
			back.setVisibility(View.GONE);
		else
			back.setVisibility(View.VISIBLE);

		if (showClose) {
			// 关闭的标志
			close = new ImageView(getContext());
			close.setId(0x7c5);

			RelativeLayout.LayoutParams paClose = new RelativeLayout.LayoutParams(
					buttonHeight, buttonHeight);
			paClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			paClose.rightMargin = buttonOverHeight;
			close.setLayoutParams(paClose);
			close.setBackgroundDrawable(EfunViewConstant.setClickState(
					getContext(), "efun_kr_editicon_close_down",
					"efun_kr_editicon_close_up"));

			rlLayout.addView(close);
		}
	}

	/**
	 * Same centring as the image title bar: the image is a third of height tall, its width follows
	 * the image's aspect ratio, and equal left and right margins centre it within width.
	 */
	public void setTitleMessageByEfun(String message) {
		SoftReference<Bitmap> soft = new SoftReference<Bitmap>(
				BitmapFactory.decodeResource(getResources(),
						EfunResourceUtil.findDrawableIdByName(getContext(),
								message)));
		float bitW = soft.get().getWidth();
		float bitH = soft.get().getHeight();

		titleLayout = new LinearLayout(getContext());
		int titleH = height / 3;
		int titleW = (int) (titleH * bitW / bitH);
		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(titleW,
				titleH);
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
	 * Clears references only. The views stay attached, and any exception is ignored.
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
	 * The link receives l1 even while hidden. close exists only if init was called with showClose.
	 */
	public void setClickListener(OnClickListener l1, OnClickListener l2) {
		if (back != null)
			back.setOnClickListener(l1);
		if (close != null)
			close.setOnClickListener(l2);
	}

}
