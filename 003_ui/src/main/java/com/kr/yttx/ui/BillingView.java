/*
 * Builds the store screen in code: a title bar with a logo and a close button, a picture on the
 * left below it, and a scrolling column of six item buttons on the right. All sizes derive from
 * the display width and height, which getScreen reads in each constructor, scaled by fixed image
 * proportions. The children are created on the first setLayoutParams call, guarded by isLayoutAdd,
 * so the host must call it before reading getImageMap. The map holds the close button and the six
 * items under "close" and "item1" to "item6", so the activity can attach listeners.
 */
package com.kr.yttx.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

public class BillingView extends RelativeLayout {

	/**
	 * Display size in pixels from getScreen; titleHeight is set by setTitle and read by setWomen
	 * and setPayItem, so setTitle must run first.
	 */
	private int screenWidth, screenHeight, titleHeight = 0;
	/**
	 * Makes the child build happen only once, even if setLayoutParams is called again.
	 */
	private boolean isLayoutAdd = false;
	private HashMap<String, ImageView> map = new HashMap<String, ImageView>();
	/**
	 * Source proportions of the left picture, used to turn the available height into a width;
	 * setPayItem reuses the same ratio to find the remaining width.
	 */
	float womenHeight = 413f, womenWidth = 292f;
	
	
	public BillingView(Context context) {
		super(context);
		getScreen();
	}

	@SuppressLint("InlinedApi")
	
	public BillingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getScreen();
	}

	@SuppressLint("InlinedApi")
	
	public BillingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		getScreen();
	}

	/**
	 * The synchronized method and the flag together keep a second call from adding duplicate
	 * children; later calls only pass the params on.
	 */
	@SuppressLint("NewApi")
	@Override
	public synchronized void setLayoutParams(ViewGroup.LayoutParams params) {
		// Order matters because the title's id anchors both lower sections through BELOW rules.
		if (!isLayoutAdd) {
			isLayoutAdd = true;
			
			// 绘制Title
			int titleId = setTitle();
			
			// 绘制women
			int womenId = setWomen(titleId);
			
			// 绘制payItem
			setPayItem(titleId, womenId);
			
			// background
			setBackgroundResource(getIDByName("efun_gg_bodybg"));
		}
		super.setLayoutParams(params);
	}

	/***
	 * 获取六个商品及关闭按钮的ImageView
	 * 
	 * @return
	 */
	public Map<String, ImageView> getImageMap() {
		// Returns the live map, not a copy; it is empty until the first setLayoutParams call.
		return map;
	}

	/***
	 * 绘制title,包含三个控件 1. Store的view作为bg 2. Logo 3. close
	 * 
	 */
	private int setTitle() {
		/** 初始化 Store view */
		titleHeight = (int) (screenWidth * 70f/800);

		// bounds
		ImageView iv = new ImageView(getContext());
		// A generated id lets the sections below refer to this bar in their BELOW rules.
		iv.setId(View.generateViewId());
		// The bar is full width and 70/800 of the screen width high; for a 1280-pixel-wide screen,
		// (int)(1280*70f/800) gives 112.
		LayoutParams bgLayout = new LayoutParams(screenWidth, titleHeight);
		bgLayout.addRule(ALIGN_PARENT_TOP, TRUE);
		iv.setLayoutParams(bgLayout);

		iv.setBackgroundResource(getIDByName("efun_gg_topbg"));

		addView(iv);

		
		/** logo的view */
		// logo bounds
		int logoPicHeight = 2 * titleHeight / 3;
		// The logo keeps its 247:52 ratio at two thirds of the title height: with titleHeight 112
		// it is 74 high and (int)(74/52f*247)=351 wide, with an 18-pixel top margin.
		float logoWidth = 247f, logoHeight = 52f;
		ImageView logo = new ImageView(getContext());

		LayoutParams logoLayout = new LayoutParams(
				(int) (logoPicHeight / logoHeight * logoWidth), logoPicHeight);
		logoLayout.addRule(ALIGN_PARENT_TOP, TRUE);
		logoLayout.topMargin = titleHeight / 6;
		logoLayout.addRule(CENTER_HORIZONTAL);

		logo.setLayoutParams(logoLayout);

		logo.setBackgroundResource(getIDByName("efun_gg_pay_logo"));
		
		addView(logo);

		/** 设置右上角的 close view */
		int closePicHeight = titleHeight / 2;
		ImageView close = new ImageView(getContext());
		// The close button is a square half the title height, inset a quarter of it from the top
		// and right, so it is vertically centred: 112 gives a 56-pixel square with 28-pixel
		// insets.
		LayoutParams closeLayout = new LayoutParams(closePicHeight,
				closePicHeight);
		closeLayout.addRule(ALIGN_PARENT_TOP, TRUE);
		closeLayout.addRule(ALIGN_PARENT_RIGHT, TRUE);
		closeLayout.topMargin = titleHeight / 4;
		closeLayout.rightMargin = titleHeight / 4;
		close.setLayoutParams(closeLayout);
		close.setBackgroundResource(getIDByName("efun_gg_close"));
		// From the title, only the close button is exposed to the activity.
		map.put("close", close);
		addView(close);

		return iv.getId();
	}

	/**
	 * 绘制左下出的 women
	 * 
	 * @param ruleId
	 */
	private int setWomen(int ruleId) {

		// 获取图片的按照比例后的高度
		int picHeight = screenHeight - titleHeight;

		// 获取图片按照高度 缩放比例后的宽度
		int picWith = (int) (picHeight * womenWidth / womenHeight);

		// 预设边框间隙
		int margin = (int) (0.04605263f * picWith);

		// Height is everything below the title and width follows the 292:413 ratio; for example,
		// with a 720-pixel screen height and titleHeight 112, picHeight is 608, the width
		// (int)(608*292/413f)=429 and the margin (int)(0.04605263f*429)=19.
		ImageView iv = new ImageView(getContext());
		iv.setId(View.generateViewId());

		// The margin is taken off both dimensions and applied on the left and bottom, so the
		// picture stays inside its slot.
		LayoutParams womenLayout = new LayoutParams(
		// 设置 图片的宽度
				picWith - margin,
				// 设置 图片的高度
				picHeight - margin);

		// 设置靠父布局左侧对齐
		womenLayout.addRule(ALIGN_PARENT_LEFT, TRUE);

		// 设置显示在title的下方
		womenLayout.addRule(BELOW, ruleId);

		// 设置距离父布局的边距
		womenLayout.leftMargin = margin;
		womenLayout.bottomMargin = margin;

		iv.setLayoutParams(womenLayout);

		// 设置背景
		iv.setBackgroundResource(getIDByName("efun_woman"));
		addView(iv);

		return iv.getId();
	}

	/***
	 * 绘制右下出的 PayItem 1. bg 2. 六个分别的view
	 * 
	 * @param below
	 * @param left
	 */
	private void setPayItem(int below, int left) {
		// The width is what the picture leaves of the screen plus 10 pixels; on 1280x720 with
		// titleHeight 112 that is 1280-429+10=861, and the margin is (int)(861*0.051485147f)=44.
		int picHeight = screenHeight - titleHeight;
		int picWith = screenWidth
				- (int) (picHeight * womenWidth / womenHeight) + 10;
		int margin = (int) (picWith * 0.051485147f);

		/*** bg的整体设置 */
		ScrollView scrollView = new ScrollView(getContext());
		// Its height subtracts both vertical margins, giving 608-88=520 in that example.
		LayoutParams sLayout = new LayoutParams(picWith - margin, picHeight
				- 2 * margin);
		sLayout.addRule(BELOW, below);
		sLayout.addRule(ALIGN_PARENT_RIGHT, TRUE);
		sLayout.rightMargin = margin;
		sLayout.topMargin = margin;
		sLayout.bottomMargin = margin;
		scrollView.setLayoutParams(sLayout);
		scrollView.setBackgroundResource(getIDByName("efun_gg_paybg"));

		LinearLayout body = new LinearLayout(getContext());
		// -1 is MATCH_PARENT in both dimensions; the column is inset by the margin on every side
		// but the left.
		LayoutParams bodyLayout = new LayoutParams(-1, -1);
		bodyLayout.setMargins(0, margin, margin, margin);
		body.setLayoutParams(bodyLayout);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setGravity(Gravity.CENTER_HORIZONTAL);

		/***
		 * 给其中的商品设置内容
		 */
		int itemWidth = (int) ((picWith - 2 * margin) * 0.9309623f);
		int itemHeight = (int) (itemWidth * 0.15777777f);
		
		// Each item gets pressed and normal drawables by name and is stored under "item" plus its
		// one-based index.
		for (int i = 0; i < 6; i++) {
			ImageView iv = new ImageView(getContext());
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
					itemWidth, itemHeight);
			// These margins are fixed pixels, not scaled; six items of 113 plus 18 need 786
			// pixels, more than a 520-high panel, so the ScrollView lets them scroll.
			linearLayout.topMargin = 10;
			linearLayout.bottomMargin = 8;
			iv.setLayoutParams(linearLayout);
			if (i == 0) {
				iv.setBackground(setClickState("efun_gg_onedown",
						"efun_gg_oneup"));
			} else if (i == 1) {
				iv.setBackground(setClickState("efun_gg_twodown",
						"efun_gg_twoup"));
			} else if (i == 2) {
				iv.setBackground(setClickState("efun_gg_threedown",
						"efun_gg_threeup"));
			} else if (i == 3) {
				iv.setBackground(setClickState("efun_gg_fourdown",
						"efun_gg_fourup"));
			} else if (i == 4) {
				iv.setBackground(setClickState("efun_gg_fivedown",
						"efun_gg_fiveup"));
			} else {
				iv.setBackground(setClickState("efun_gg_sixdown",
						"efun_gg_sixup"));
			}

			body.addView(iv);
			map.put("item" + (i + 1), iv);
		}
		
		scrollView.addView(body);
		addView(scrollView);
	}

	private void getScreen() {
		WindowManager windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		// Read once per construction; children are sized only once, from these values.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
	}

	/***
	 * 根据资源名称获取资源的ID
	 * 
	 * @param name
	 * @return
	 */
	private int getIDByName(String name) {
		// Looks up a drawable by name in the app's package; getIdentifier returns 0 when no
		// resource has that name.
		return getContext().getResources().getIdentifier(name, "drawable",
				getContext().getPackageName());
	}

	/***
	 * 根据资源名称 构建 StateListDrawable
	 * @param down 状态
	 * @param up 状态 
	 * @return
	 */
	@SuppressLint("NewApi")
	public StateListDrawable setClickState(String down , String up) {
		// A StateListDrawable uses the first matching state set, so the order sets the result:
		// pressed or focused shows the down image, plain enabled shows up, and EMPTY_STATE_SET
		// catches every other state with up.
		StateListDrawable state = new StateListDrawable();
		state.addState(View.PRESSED_ENABLED_STATE_SET, getContext()
				.getResources().getDrawable(getIDByName(down)));
		state.addState(View.ENABLED_FOCUSED_STATE_SET, getContext()
				.getResources().getDrawable(getIDByName(down)));
		state.addState(View.ENABLED_STATE_SET, getContext().getResources()
				.getDrawable(getIDByName(up)));
		state.addState(View.FOCUSED_STATE_SET, getContext().getResources()
				.getDrawable(getIDByName(down)));
		state.addState(View.EMPTY_STATE_SET, getContext().getResources()
				.getDrawable(getIDByName(up)));
		return state;
	}
}
