/*
 * Builds the frame around an in-app browser: a title bar with a close button and an optional menu,
 * an optional bottom bar with back, forward and reload buttons, and a content area placed between
 * the two bars. The calls must come in order: the width constructor, then init, then initWebView
 * and setClickListener. Bar heights and margins are derived from the width in init, and
 * initWebView anchors the content area to the bar ids that init assigns. The menu popup view is
 * built in the constructor, and initPopWondow turns it into a popup window on first use.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

import java.lang.ref.SoftReference;

/**
 * 该类用于官网的menu控件
 * 
 */
public class EfunWebViewTitleAndButtom extends RelativeLayout {

	private ImageView menu;
	private ImageView close;
	private ImageView back;
	private ImageView forword;
	private ImageView reload;
	private LinearLayout titleLayout;
	RelativeLayout rlLayout;

	/**
	 * Caller-supplied pixel width; height, rlHeight and margin are all derived from it in init.
	 */
	private int width;
	private int height;
	private int rlHeight;
	private int margin;
	LayoutParams ll_title;
	LayoutParams ll_buttom;

	EfunPopViewForWebAct webAct;
	EfunPopWindow efunPopWindow;
	View popView;
	RelativeLayout rlLayout_buttom;
	TextView textView_point;

	public EfunWebViewTitleAndButtom(Context context) {
		super(context);
	}

	/**
	 * Only this constructor builds the popup content, so popView stays null when the one-argument
	 * constructor is used.
	 */
	public EfunWebViewTitleAndButtom(Context context, int width) {

		super(context);
		if (webAct == null) {
			// The popup is three-sevenths of the width, for example 300 px when width is 700.
			webAct = new EfunPopViewForWebAct(getContext(), width * 3 / 7);
			popView = webAct.init();

		}
		this.width = width;
	}

	public void init(boolean hideMenu, boolean showBottom) {
		if (width <= 0)
			Log.e("efun", "EfunWebViewTitleAndButtom控件中的width未设置");
		// The bar height is 13.75% of the width, capped at 13.75% of the screen width. For
		// example, width 800 on a 720-px screen gives 110, which is capped at 99.
		this.height = (int) ((float) width * 0.1375f);
		int w = EfunViewConstant.getSreen(getContext())[0];
		int h = (int) ((float) w * 0.1375f);
		if (height > h) {
			height = h;
		}
		// Must run before the buttons are created, because it sets rlHeight and margin, which they
		// use for their size and spacing.
		initBackgroundOfTitle();
		close = new ImageView(getContext());
		close.setId(1988);
		LayoutParams ll = new LayoutParams(rlHeight, rlHeight);
		ll.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		ll.leftMargin = margin;
		close.setLayoutParams(ll);
		close.setBackgroundDrawable(
				EfunViewConstant.setClickState(getContext(),
						"efun_kr_base_webview_title_close",
						"efun_kr_base_webview_title_close"));
		rlLayout.addView(close);

		if (!hideMenu) {
			menu = new ImageView(getContext());
			menu.setId(1989);
			ll = new LayoutParams(rlHeight, rlHeight);
			ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			ll.rightMargin = margin;
			menu.setLayoutParams(ll);
			menu.setBackgroundDrawable(EfunViewConstant.setClickState(
					getContext(), "efun_kr_base_webview_title_menu",
					"efun_kr_base_webview_title_menu_down"));
			rlLayout.addView(menu);
			// A 1x1 invisible marker at the right edge. getPointX and getPointY read its position,
			// and those getters need init to have run with hideMenu false.
			textView_point = new TextView(getContext());
			LayoutParams lp = new LayoutParams(1, 1);
			lp.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			lp.addRule(ALIGN_PARENT_BOTTOM, rlLayout.getId());
			textView_point.setLayoutParams(lp);
			rlLayout.addView(textView_point);
		}

		if (showBottom) {
			initBackgroundOfButtom();
			back = new ImageView(getContext());
			back.setId(1988);
			LayoutParams buttom_margin = new LayoutParams(rlHeight, rlHeight);

			// The bottom-bar spacing is a multiple of margin. With margin 10, back sits 80 px and
			// forward 300 px from the left.
			buttom_margin.leftMargin = margin * 8;
			back.setLayoutParams(buttom_margin);
			back.setBackgroundDrawable(EfunViewConstant
					.setClickState(getContext(),
							"efun_kr_base_webview_buttom_back_up",
							"efun_kr_base_webview_buttom_back_down"));
			rlLayout_buttom.addView(back);
			forword = new ImageView(getContext());
			buttom_margin = new LayoutParams(rlHeight, rlHeight);
			buttom_margin.leftMargin = margin * 30;
			forword.setLayoutParams(buttom_margin);
			forword.setBackgroundDrawable(EfunViewConstant.setClickState(
					getContext(), "efun_kr_base_webview_buttom_forword_up",
					"efun_kr_base_webview_buttom_forword_down"));
			rlLayout_buttom.addView(forword);

			reload = new ImageView(getContext());
			buttom_margin = new LayoutParams(rlHeight, rlHeight);
			buttom_margin.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			buttom_margin.rightMargin = margin;
			reload.setLayoutParams(buttom_margin);
			reload.setBackgroundDrawable(EfunViewConstant.setClickState(
					getContext(), "efun_kr_base_webview_buttom_reload",
					"efun_kr_base_webview_buttom_reload_down"));
			rlLayout_buttom.addView(reload);
		}

	}

	public int getPointX() {
		return (int) textView_point.getX();
	}

	public int getPointY() {
		return (int) textView_point.getY();
	}

	public TextView getTextViewPoint() {
		return textView_point;
	}

	/**
	 * This and the next three setters swap the arrow images to show the navigation state. They
	 * need init to have run with showBottom true, because back and forword are created only then.
	 */
	public void setBackBackgroundDrawable_cannotback() {
		back.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(),
				"efun_kr_base_webview_buttom_back_up",
				"efun_kr_base_webview_buttom_back_down"));
	}

	public void setBackBackgroundDrawable_cangoback() {
		back.setBackgroundDrawable(EfunViewConstant.setClickState(getContext(),
				"efun_kr_base_webview_buttom_back_down_canback",
				"efun_kr_base_webview_buttom_back_down"));
	}

	public void setBackBackgroundDrawable_cannotgoforward() {
		forword.setBackgroundDrawable(EfunViewConstant.setClickState(
				getContext(), "efun_kr_base_webview_buttom_forword_up",
				"efun_kr_base_webview_buttom_forword_down"));
	}

	public void setBackBackgroundDrawable_cangoforward() {
		forword.setBackgroundDrawable(EfunViewConstant.setClickState(
				getContext(),
				"efun_kr_base_webview_buttom_forword_down_cangoforward",
				"efun_kr_base_webview_buttom_forword_down"));
	}

	// 设置底边的背景

	private void initBackgroundOfButtom() {
		rlLayout_buttom = new RelativeLayout(getContext());
		// initWebView refers to this id as the anchor for the content area's ABOVE rule.
		rlLayout_buttom.setId(446989402);
		LayoutParams lp = new LayoutParams(
				LayoutParams.FILL_PARENT, this.rlHeight);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		rlLayout_buttom.setLayoutParams(lp);
		rlLayout_buttom.setBackgroundDrawable(EfunViewConstant
				.getBitmapDrawable(
						getContext(),
						EfunResourceUtil.findDrawableIdByName(getContext(),
								"efun_kr_base_webview_background")));
		addView(rlLayout_buttom);
	}

	private void initBackgroundOfTitle() {

		// rlHeight is 85% of the bar height, and margin is about 4/35 of rlHeight. For example,
		// height 110 gives rlHeight 93 and margin 10.
		rlHeight = (int) ((float) height * 0.85f);
		margin = (int) ((float) rlHeight * 0.114285715f);
		rlLayout = new RelativeLayout(getContext());
		// initWebView refers to this id as the anchor for the content area's BELOW rule.
		rlLayout.setId(446989400);
		rlLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, rlHeight));
		rlLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				getContext(),
				EfunResourceUtil.findDrawableIdByName(getContext(),
						"efun_kr_base_webview_background")));
		addView(rlLayout);
	}

	/**
	 * The content area's height is the display height minus 1.7 times the bar height. For example,
	 * 1280 − 187 = 1093 when the bar height is 110. It is returned so the caller can add the web
	 * content to it.
	 */
	public RelativeLayout initWebView(ProgressBar progressBar) {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int heights=wm.getDefaultDisplay().getHeight();
		
		RelativeLayout relativeLayoutBottom = new RelativeLayout(getContext());
		LayoutParams ll = new LayoutParams(
				LayoutParams.FILL_PARENT,
				heights - (int)((float)this.height*1.7f));
		// 446989400: title bar id, 446989402: bottom bar id
		ll.addRule(RelativeLayout.BELOW, 446989400);
		ll.addRule(RelativeLayout.ABOVE, 446989402);
		relativeLayoutBottom.setLayoutParams(ll);
		relativeLayoutBottom.setBackgroundDrawable(EfunViewConstant
				.getBitmapDrawable(
						getContext(),
						EfunResourceUtil.findDrawableIdByName(getContext(),
								"efun_kr_bg")));
		addView(relativeLayoutBottom);
		
		// A 7-px-tall progress bar placed directly under the title bar, over the top of the
		// content area.
		LayoutParams ll2 = new LayoutParams(LayoutParams.FILL_PARENT,7);
		ll2.addRule(RelativeLayout.BELOW, 446989400);
		progressBar.setLayoutParams(ll2);
		addView(progressBar);
		return relativeLayoutBottom;
	}

	/**
	 * Lazily creates the popup once and returns the same instance on later calls. Its height is
	 * 9/10 of its width, so width 700 gives 300 × 270.
	 */
	public EfunPopWindow initPopWondow() {
		if (efunPopWindow == null) {
			efunPopWindow = new EfunPopWindow(getContext());
			efunPopWindow.create(popView, width*3/7, (width*3/7)*9/10);
		}

		return efunPopWindow;
	}

	/**
	 * Places the named image in the title bar. Its height is one third of the bar height, and its
	 * width keeps the image's aspect ratio. For example, with bar height 110 and a 200×50 image,
	 * the image is 36 high and 144 wide, with side margins (800 − 144) / 2 = 328 and top margin
	 * (110 − 36) / 2 = 37. It needs init to have run so that rlLayout and height are set.
	 */
	public void setTitleMessageByEfun(String imgName) {
		SoftReference<Bitmap> bitmap_sr = new SoftReference<Bitmap>(
				BitmapFactory
						.decodeResource(
								getResources(),
								EfunResourceUtil.findDrawableIdByName(
										getContext(), imgName)));
		float width_bitmap = (float) bitmap_sr.get().getWidth();
		float height_bitmap = (float) bitmap_sr.get().getHeight();
		titleLayout = new LinearLayout(getContext());
		int height_titleLayout = height / 3;
		int width_titleLayout = (int) (((float) height_titleLayout * width_bitmap) / height_bitmap);
		LayoutParams ll = new LayoutParams(
				width_titleLayout, height_titleLayout);
		int left_right = (width - width_titleLayout) / 2;
		int top_bottom = (height - height_titleLayout) / 2;
		ll.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ll.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ll.leftMargin = left_right;
		ll.rightMargin = left_right;
		ll.topMargin = top_bottom;
		titleLayout.setLayoutParams(ll);
		titleLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				getContext(),
				EfunResourceUtil.findDrawableIdByName(getContext(), imgName)));
		rlLayout.addView(titleLayout);

	}

	public int getHeightByEfun() {
		return this.height;
	}

	/**
	 * Drops the references to the child views; any exception during cleanup is ignored.
	 */
	public void destoryByEfun() {
		try {
			menu = null;
			close = null;
			back = null;
			titleLayout = null;
			rlLayout = null;
			ll_title = null;
			this.destroyDrawingCache();
		} catch (Exception e) {
		}

	}

	/**
	 * Each listener is attached only when its target exists, so buttons left out by init's flags,
	 * or a missing popup, are skipped without error. The last three listeners go to the popup's
	 * items, not to the bars.
	 */
	public void setClickListener(OnClickListener closeOnClickListener,
			OnClickListener menuOnClickListener,
			OnClickListener backOnClickListener,
			OnClickListener forwardOnClickListener,
			OnClickListener reloadOnClickListener,
			OnClickListener chrome_open_OnClickListener,
			OnClickListener copy_link_OnClickListener,
			OnClickListener kakaotalk_share_OnClickListener) {

		if (menu != null)
			menu.setOnClickListener(menuOnClickListener);
		if (close != null)
			close.setOnClickListener(closeOnClickListener);
		if (back != null)
			back.setOnClickListener(backOnClickListener);
		if (forword != null)
			forword.setOnClickListener(forwardOnClickListener);
		if (reload != null)
			reload.setOnClickListener(reloadOnClickListener);
		if (webAct != null) {
			if (webAct.getUse_chorm_open() != null)
				webAct.getUse_chorm_open().setOnClickListener(
						chrome_open_OnClickListener);
			if (webAct.getCopy_link() != null)
				webAct.getCopy_link().setOnClickListener(
						copy_link_OnClickListener);
			if (webAct.getKakaotalk_share() != null)
				webAct.getKakaotalk_share().setOnClickListener(
						kakaotalk_share_OnClickListener);
		}

	}
}
