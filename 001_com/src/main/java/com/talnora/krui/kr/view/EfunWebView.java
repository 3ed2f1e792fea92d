/*
 * Builds a horizontal container that holds one WebView sized to a preset width and the full parent
 * height, then loads a URL in it. The WebView runs JavaScript, skips the cache, and shows a
 * localized error string in place of any page that fails to load.
 */
package com.talnora.krui.kr.view;

import android.content.Context;
import android.net.http.SslError;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 该类用于官网Webview
 */

public class EfunWebView extends LinearLayout {

	/**
	 * Pixel width used for both this container and the WebView. init only logs when it is still 0,
	 * so set it first through the two-argument constructor or setWidth.
	 */
	private int width;
	private int height;
	WebView webViewLeft;
	public EfunWebView(Context context) {
		super(context);

	}

	public EfunWebView(Context context, int width) {

		super(context);
		this.width = width;
	}


	public void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * Each call creates, configures and attaches a new WebView. It returns the same layout params
	 * it applied to this container, so the caller can reuse them when adding this view to a
	 * parent.
	 */
	public LayoutParams init(float height,String url) {
		if (width == 0)
			Log.e("efun", "EfunScrollView的width为0");
		this.height = LayoutParams.FILL_PARENT;

		LayoutParams ll = new LayoutParams(width, this.height);
		this.setLayoutParams(ll);

		webViewLeft = new WebView(getContext());
		webViewLeft.setLayoutParams(new ViewGroup.LayoutParams(width, this.height));
		WebSettings settings = webViewLeft.getSettings();
		// 设置与Js交互的权限
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setDefaultTextEncodingName("UTF-8");
		webViewLeft.setWebViewClient(new WebViewClient(){
			
			/* (non-Javadoc)
			 * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView, android.webkit.SslErrorHandler, android.net.http.SslError)
			 */
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling instead of proceeding means any certificate error stops the page
				// load.
				handler.cancel();
			}
			
			/* (non-Javadoc)
			 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
			 */
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces the failed page with HTML read from a string resource, so the user sees
				// that message instead of the built-in error page.
				view.loadData(EfunResourceUtil.findStringByName(getContext(), "efun_protocol_connect_error"), "text/html;charset=UTF-8", null);
			}
		});
		webViewLeft.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(getContext(), EfunResourceUtil.findDrawableIdByName(getContext(), "efun_kr_edittext")));
		webViewLeft.loadUrl(url);
		addView(webViewLeft);
		return ll;
	}
	
	public void stopLoad(){
		
		webViewLeft.pauseTimers();  
		webViewLeft.resumeTimers(); 
	}
}
