/*
 * Builds a pop-up menu for a web page: three centered white text rows, for opening the link in
 * another browser, copying the link and a share action, separated by two line images on a
 * background drawable. init returns that LinearLayout. The ImageView itself is not part of it and
 * only carries the width and the row references, which the getters expose for attaching listeners.
 */
package com.talnora.krui.kq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

/**
 * webView右上弹出菜单view
 *
 */
@SuppressLint("ViewConstructor")
public class CocPopViewForWebAct extends ImageView {
	private int width;
	private int height;
	TextView use_chorm_open;
	/**
	 * The getters return null until init has built the rows.
	 */
	public TextView getUse_chorm_open() {
		return use_chorm_open;
	}
	public TextView getCopy_link() {
		return copy_link;
	}
	public TextView getKakaotalk_share() {
		return kakaotalk_share;
	}
	TextView copy_link;
	TextView kakaotalk_share;
	
	public CocPopViewForWebAct(Context context) {
		super(context);
	}
	public CocPopViewForWebAct(Context context, int width) {
		super(context);
		this.width = width;
	}
	public CocPopViewForWebAct setWidth(int width) {
		this.width = width;
		return this;
	}
	public View init(){
		// Row heights are fractions of height: width 300 gives height 270, so rows of 67 (after a
		// 33 top margin), 77 and 90 pixels.
		height = width * 9 / 10;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(height / 4f));
		layoutParams.topMargin=(int) (height/8f);
		use_chorm_open =new TextView(getContext());
		use_chorm_open.setGravity(Gravity.CENTER);
		use_chorm_open.setText(EfunResourceUtil.findStringByName(getContext(), "efun_open_url_in_other_browser"));
		use_chorm_open.setTextColor(Color.WHITE);
		use_chorm_open.setLayoutParams(layoutParams);
		// A fresh params object is made for each row, since each TextView keeps the instance it
		// was given; the top margin stays on the first row only.
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(height / 3.5f));
		copy_link =new TextView(getContext());
		copy_link.setGravity(Gravity.CENTER);
		copy_link.setText(EfunResourceUtil.findStringByName(getContext(), "efun_copy_link"));
		copy_link.setTextColor(Color.WHITE);
		copy_link.setLayoutParams(layoutParams);
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(height / 3f));
		kakaotalk_share =new TextView(getContext());
		kakaotalk_share.setGravity(Gravity.CENTER);
		kakaotalk_share.setText(EfunResourceUtil.findStringByName(getContext(), "efun_kakao_share"));
		kakaotalk_share.setTextColor(Color.WHITE);
		kakaotalk_share.setLayoutParams(layoutParams);
		// The two divider images get no params of their own, so the LinearLayout gives them its
		// defaults when they are added.
		ImageView imageView1 =new ImageView(getContext());
		imageView1.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_kr_base_webview_title_pop_line"));
		ImageView imageView2 =new ImageView(getContext());
		imageView2.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getContext(), "efun_kr_base_webview_title_pop_line"));
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(),EfunResourceUtil.findDrawableIdByName(getContext(), "coc_kr_base_webview_title_pop_background")));
		linearLayout.addView(use_chorm_open);
		linearLayout.addView(imageView1);
		linearLayout.addView(copy_link);
		linearLayout.addView(imageView2);
		linearLayout.addView(kakaotalk_share);
		return linearLayout;
	}
	
}
