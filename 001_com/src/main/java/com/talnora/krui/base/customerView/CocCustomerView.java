/*
 * Hosts a WebView inside a CocWebViewTitleAndButtom title bar. The title bar's buttons are wired
 * to close the activity, show a popup, go back, go forward, reload, open the URL in an external
 * viewer, copy the URL, and one action that does nothing. initView must run first, since it sets
 * both wv and title. The base webViewSettings, stop and setBackAndForwardChange all depend on
 * those two fields.
 */
package com.talnora.krui.base.customerView;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.kq.view.CocWebViewTitleAndButtom;
import com.talnora.krui.util.EfunViewConstant;

public class CocCustomerView extends BaseCustomerView {
	private CocWebViewTitleAndButtom title;

	@Override
	protected void setBackAndForwardChange() {
		// Called by the base client after each page finishes; swaps the title's back and forward
		// drawables to match the WebView history.
		if (wv.canGoBack()) {
			title.setBackBackgroundDrawable_cangoback();
		} else {
			title.setBackBackgroundDrawable_cannotback();
		}
		if (wv.canGoForward()) {
			title.setBackBackgroundDrawable_cangoforward();
		} else {
			title.setBackBackgroundDrawable_cannotgoforward();
		}
	}

	@Override
	public View initView(final Activity activity, final WebView wv) {
		// Stores the WebView in the inherited field so the base settings and client callbacks act
		// on it.
		this.wv = wv;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		int h_screen = dm.heightPixels;
		// The shorter screen side sizes the title bar, giving the same width in portrait and
		// landscape; a 1920x1080 display yields 1080.
		if (w_screen > h_screen) {
			w_screen = h_screen;
		}
		title = new CocWebViewTitleAndButtom(activity, w_screen);
		title.setKeepScreenOn(true);
		// The launching intent's audited extra, false when absent, becomes the first init flag.
		title.init(activity.getIntent().getBooleanExtra("audited", false),
				true);
		// Listeners are positional, so their order must match the parameters of setClickListener.
		title.setClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();

			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the popup against the title's text view anchor, using the title's
				// horizontal point.
				title.initPopWondow().show(title.getTextViewPoint(),
						title.getPointX(), 0);

			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (wv.canGoBack()) {
					wv.goBack();
				}

			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (wv.canGoForward()) {
					wv.goForward();
				}

			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wv.reload();
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before any page has loaded the URL can be null, and then nothing is launched.
				if (wv.getUrl() == null) {
					return;
				}
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The URL is parsed as is, with no scheme added.
				Uri content_url = Uri.parse(wv.getUrl());
				intent.setData(content_url);
				activity.startActivity(intent);
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ClipboardManager cmb = (ClipboardManager) activity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText("text", wv.getUrl()));
				} catch (Exception e) {
					e.printStackTrace();
					// Returning here skips the success toast when the clipboard write fails.
					return;
				}
				try {
					Toast.makeText(activity, "복사성공", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
				}

			}
		},new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// Replaces the efun_kr_bg background set in createWebView with coc_kr_bg.
		wv.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(activity,
				EfunResourceUtil.findDrawableIdByName(activity, "coc_kr_bg")));
		// Horizontal bar with a maximum of 100, so the base client's values of 0 and 100 show as
		// empty and full.
		pb = new ProgressBar(activity, null,
				android.R.attr.progressBarStyleHorizontal);
		pb.setMax(100);

		// initWebView takes the progress bar and returns the container the WebView is added to;
		// the title bar itself is returned as the root view.
		title.initWebView(pb).addView(wv);
		return title;
	}

	@Override
	public WebView createWebView(Activity activity) {
		WebView mWebView = new WebView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mWebView.setLayoutParams(layoutParams);
		mWebView.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				activity,
				EfunResourceUtil.findDrawableIdByName(activity, "efun_kr_bg")));
		return mWebView;
	}

	@Override
	public void stop() {
		// Dismisses the popup only if it exists and is showing; title must already be set by
		// initView.
		if (title.initPopWondow() != null
				&& title.initPopWondow().isShowing()) {
			title.initPopWondow().dismiss();
		}
	}

}
