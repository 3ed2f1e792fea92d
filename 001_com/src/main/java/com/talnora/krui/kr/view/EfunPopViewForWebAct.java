/*
 * Builds a three-row popup menu for a web page: one row opens the URL elsewhere, one copies the
 * link and one shares it, with line images between the rows and a drawable behind them. The caller
 * sets the width through the constructor or setWidth, then calls init. init returns a new vertical
 * LinearLayout rather than this ImageView. The three TextViews stay in fields so the caller can
 * attach click listeners through the getters after init; before init the getters return null.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

public class EfunPopViewForWebAct extends ImageView {
	TextView use_chorm_open;
	TextView copy_link;
	TextView kakaotalk_share;

	public TextView getUse_chorm_open() {
		return use_chorm_open;
	}

	public TextView getCopy_link() {
		return copy_link;
	}

	public TextView getKakaotalk_share() {
		return kakaotalk_share;
	}

	private int width;
	private int height;

	/**
	 * Leaves width at 0, so setWidth must run before init or every row height comes out 0.
	 */
	public EfunPopViewForWebAct(Context context) {
		super(context);
	}

	public EfunPopViewForWebAct(Context context, int width) {
		super(context);
		this.width = width;
	}

	/**
	 * Returns this so it can be chained straight into init.
	 */
	public EfunPopViewForWebAct setWidth(int width) {
		this.width = width;
		return this;
	}
	
	/**
	 * Row heights come from height, which is nine tenths of width. With width 400, height is 360:
	 * the first row is 90 high with a 45 top margin, the copy row is 102 (360 / 3.5 truncated) and
	 * the share row is 120. Each call makes new TextViews and replaces the fields.
	 */
	public View init() {
		height = width * 9 / 10;

		LinearLayout.LayoutParams paUse_chorm_open = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (height / 4f));
		paUse_chorm_open.topMargin = (int) (height / 8f);
		use_chorm_open = new TextView(getContext());
		use_chorm_open.setGravity(Gravity.CENTER);
		use_chorm_open.setText(EfunResourceUtil.findStringByName(getContext(),
				"efun_open_url_in_other_browser"));
		use_chorm_open.setTextColor(Color.WHITE);
		use_chorm_open.setLayoutParams(paUse_chorm_open);

		LinearLayout.LayoutParams paCopy_link = new LinearLayout.LayoutParams(-1,
				(int) (height / 3.5f));
		copy_link = new TextView(getContext());
		copy_link.setGravity(Gravity.CENTER);
		copy_link.setText(EfunResourceUtil.findStringByName(getContext(),
				"efun_copy_link"));
		copy_link.setTextColor(Color.WHITE);
		copy_link.setLayoutParams(paCopy_link);

		LinearLayout.LayoutParams paKakaotalk_share = new LinearLayout.LayoutParams(
				-1, (int) (height / 3.0f));
		kakaotalk_share = new TextView(getContext());
		kakaotalk_share.setGravity(Gravity.CENTER);
		kakaotalk_share.setText(EfunResourceUtil.findStringByName(getContext(),
				"efun_kakao_share"));
		kakaotalk_share.setTextColor(Color.WHITE);
		kakaotalk_share.setLayoutParams(paKakaotalk_share);

		ImageView iLine = new ImageView(getContext());
		iLine.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				getContext(), "efun_kr_base_webview_title_pop_line"));
		
		ImageView iLine2 = new ImageView(getContext());
		iLine2.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(
				getContext(), "efun_kr_base_webview_title_pop_line"));

		// Children are added top to bottom, with a line image between each pair of rows.
		LinearLayout lLayout = new LinearLayout(getContext());
		lLayout.setGravity(Gravity.CENTER);
		lLayout.setOrientation(LinearLayout.VERTICAL);
		lLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				getContext(),
				EfunResourceUtil.findDrawableIdByName(getContext(),
						"efun_kr_base_webview_title_pop_background")));
		lLayout.addView(use_chorm_open);
		lLayout.addView(iLine);
		lLayout.addView(copy_link);
		lLayout.addView(iLine2);
		lLayout.addView(kakaotalk_share);
		
		
		return lLayout;
	}

}
