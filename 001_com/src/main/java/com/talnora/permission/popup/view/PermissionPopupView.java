/*
 * Builds a full-screen popup view: a WebView that loads the given URL fills it, and a bar along
 * the bottom holds a confirm button placed left, centered or right. The string resource
 * EFUN_VIOLATION, where missing or empty counts as NO, picks the style. NO gives a transparent bar
 * with one drawable. YES gives a shorter bar with a dark overlay and a white top line, and hands
 * the WebView and the bar to EfunBlur after the page finishes loading and after each scroll. All
 * view changes run on a main-looper handler, and the confirm layout is exposed through
 * getConfirmLayout.
 */
package com.talnora.permission.popup.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.component.EfunWebChromeClient;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

public class PermissionPopupView extends FrameLayout {

	private EfunObservableWebView efunWebView;
	private Activity activity;
	private RelativeLayout btnLayout;
	private LinearLayout confirm;
	private String url;
	/**
	 * Compared against EFUN_VIOLATION in the page-load callback, the scroll callback and init.
	 */
	private final String YES = "YES";
	private final String NO = "NO";

	private PermissionPopupView.ConfirmPosition confirmPosition;
	/**
	 * In YES mode only, waits 500 ms after a page finishes loading, then passes the WebView and
	 * the bar with radius and scaleFactor to EfunBlur.blur.
	 */
	private WebViewClient webClient = new WebViewClient(){
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// loadUrl runs in init before btnLayout is created, so both fields are checked before
			// use.
			if (efunWebView != null) {
				if (btnLayout != null) {
					String violation = EfunResourceUtil.findStringByName(getContext(), "EFUN_VIOLATION");
					if (violation == null || "".equals(violation))
						violation = NO;
					if (YES.equals(violation)){
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								new EfunBlur().blur(efunWebView, btnLayout, radius, scaleFactor);
							}
						}, 500);
					}
				}
			}
		}
	};

	public enum DisplayType{
		DIALOG, ACTIVITY
	}

	public enum ConfirmPosition{
		LIFT, CENTER, RIGHT
	}

	/**
	 * radius and scaleFactor are shared by the page-load path and the scroll path.
	 */
	private int radius = 10;
	private float scaleFactor = 1.0f;

	/**
	 * Bound to the main looper, so delayed work and results from the background thread touch views
	 * on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Each scroll event in YES mode schedules its own capture-and-blur pass, so rapid scrolling
	 * can queue several overlapping passes.
	 */
	private EfunObservableWebView.OnScrollChangedCallback scrollCallback = new EfunObservableWebView.OnScrollChangedCallback() {
		@Override
		public void onScroll(int l, int t) {

			String violation = EfunResourceUtil.findStringByName(getContext(), "EFUN_VIOLATION");
			if (violation == null || "".equals(violation))
				violation = NO;
			if (YES.equals(violation)){
				// For example, SDK 24 waits 500 ms and SDK 23 waits 250 ms.
				int delayTimes = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? 500 : 250;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						new Thread(
								new BlurRunnable(btnLayout, new EfunBlur().getScreenBitmap(efunWebView, btnLayout, scaleFactor)) {
									@Override
									public void run() {
										Bitmap bitmapBgViewX = new EfunBlur().screenBitmapBlur(screenBitmap, radius);
										// setBackground must run on the UI thread, so the blurred
										// bitmap is posted back to the handler.
										handler.post(new Runnable() {
											@Override
											public void run() {
												toView.setBackground(new BitmapDrawable(bitmapBgViewX));
											}
										});
									}
								}
						).start();
					}
				}, delayTimes);
			}
		}
	};

	public PermissionPopupView(Activity activity, String url, PermissionPopupView.ConfirmPosition confirmPosition) {
		super(activity);
		this.activity = activity;
		this.url = url;
		this.confirmPosition = confirmPosition;
        setBackgroundColor(Color.BLUE);
		init();
	}

	private void init() {
		String violation = EfunResourceUtil.findStringByName(getContext(), "EFUN_VIOLATION");
		if (violation == null || "".equals(violation))
			violation = NO;
		int height = EfunScreenUtil.getInStance(activity).getPxHeight();
		EfunScreenUtil.getInStance(activity).getPxWidth();

		LayoutParams layoutParamsWeb = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		efunWebView = new EfunObservableWebView(activity);
		efunWebView.setWebChromeClient(new EfunWebChromeClient(activity));
		efunWebView.setWebViewClient(webClient);
		efunWebView.setOnScrollChangedCallback(scrollCallback);
		efunWebView.loadUrl(url);
		efunWebView.setClickable(false);
		efunWebView.setLongClickable(false);

		PermissionPopupView.this.addView(efunWebView, layoutParamsWeb);

		btnLayout = new RelativeLayout(activity);
		// For example, a 1920 px tall portrait screen gives 153 px; in YES mode 153*4/5 gives 122
		// px.
		int buttonLayoutHeight = EfunScreenUtil.getInStance(activity).isPortrait(activity) ? (int) (height * 0.08) : (int) (height * 0.12);
		if (violation.equals(YES)){
			buttonLayoutHeight = buttonLayoutHeight * 4 / 5;
		}
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, buttonLayoutHeight);
		layoutParams.gravity = Gravity.BOTTOM;
		addView(btnLayout, layoutParams);
		confirm = new LinearLayout(getContext());
		confirm.setClickable(true);
		confirm.setOrientation(LinearLayout.VERTICAL);
		confirm.setGravity(Gravity.CENTER);
		// For example, a 153 px bar gives a 590 px wide button and a 30 px side margin.
		int confirmWidth = (int) (buttonLayoutHeight * 3.86);
		int margin = buttonLayoutHeight / 5;
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(confirmWidth, buttonLayoutHeight);

		// LIFT sets only a left margin and keeps RelativeLayout's default left alignment;
		// CENTER_VERTICAL below applies to every case.
		switch (confirmPosition){
			case LIFT:
				btnParams.leftMargin = margin;
				break;
			case CENTER:
				btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			case RIGHT:
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				btnParams.rightMargin = margin;
				break;
		}
		btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		ImageView image = new ImageView(getContext());
		image.setClickable(false);
		// A value other than YES or NO adds no image or overlay, so the confirm layout stays
		// empty.
		if (violation.equals(NO)){
			image.setLayoutParams(new LinearLayout.LayoutParams(confirmWidth, buttonLayoutHeight));
			image.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_permission_dialog_confirm"));
			confirm.addView(image);
			btnLayout.setBackgroundColor(Color.TRANSPARENT);
		}else if(violation.equals(YES)){
			// The icon is a square one fifth of four bar heights; for example, a 122 px bar gives
			// 97 px.
			int confirmMaxWidth = buttonLayoutHeight * 4;
			image.setLayoutParams(new LinearLayout.LayoutParams(confirmMaxWidth/5, confirmMaxWidth/5));
			image.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "coc_permission_dialog_confirm"));
			confirm.addView(image);

			ImageView baseColorView = new ImageView(getContext());
			RelativeLayout.LayoutParams baseColorParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			baseColorView.setLayoutParams(baseColorParams);
			// An alpha of 191 out of 255 makes the black about 75% opaque.
			baseColorView.setBackgroundColor(Color.argb(191, 0, 0, 0));
			// Added before confirm, so the confirm button draws above this overlay.
			btnLayout.addView(baseColorView);

			ImageView topSpaceBar = new ImageView(getContext());
			// A 2 px white line pinned to the top edge of the bar.
			RelativeLayout.LayoutParams topSpaceBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
			topSpaceBarParams.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
			topSpaceBar.setLayoutParams(topSpaceBarParams);
			topSpaceBar.setBackgroundColor(Color.WHITE);
			btnLayout.addView(topSpaceBar);
		}
		btnLayout.addView(confirm, btnParams);
	}

	public LinearLayout getConfirmLayout(){
		return confirm;
	}

	/**
	 * Only replaces the field, so the layout already inside btnLayout stays in place while
	 * getConfirmLayout returns the new one.
	 */
	public void setConfirm(LinearLayout confirm) {
		this.confirm = confirm;
	}

	/**
	 * Carries the target view and the bitmap captured on the main thread into the worker thread;
	 * the subclass supplies run().
	 */
	private abstract class BlurRunnable implements Runnable{

		protected View toView;
		protected Bitmap screenBitmap;

		public BlurRunnable(View v, Bitmap screenBitmap){
			this.toView = v;
			this.screenBitmap = screenBitmap;
		}
	}
}
