/*
 * Base for screens that host a WebView under a title bar. A subclass builds the WebView in
 * createWebView, then wraps it in initView, which stores it in wv and may create pb.
 * webViewSettings then enables JavaScript, DOM storage and the app cache, and attaches the shared
 * WebViewClient, the caller's chrome client and a JavaScript bridge. The client drives the
 * progress bar on page start and finish, and calls setBackAndForwardChange after every finished
 * page so subclasses can refresh their navigation buttons.
 */
package com.talnora.krui.base.customerView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public abstract class BaseCustomerView {
	/**
	 * 根据能否后退/前进刷新按钮
	 */
	protected abstract void setBackAndForwardChange();
	public abstract void stop();
	public abstract WebView createWebView(final Activity activity);
	public abstract View initView(final Activity activity,WebView wv);
	protected WebView wv=null;
	protected ProgressBar pb;
	/**
	 * Must run after initView has assigned wv, because it dereferences wv immediately; object is
	 * exposed to page script under the name webViewName.
	 */
	public void webViewSettings(Activity activity,WebChromeClient webChromeClient,String webViewName,Object object){
		WebSettings mWebSettings = wv.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//加载图片
		mWebSettings.setLoadsImagesAutomatically(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setDomStorageEnabled(true);
		
		//应用缓存大小
		mWebSettings.setAppCacheMaxSize(1024 * 1024 * 4);
		// The application's cache directory doubles as the WebView app cache path.
		String appCachePath = activity.getApplicationContext().getCacheDir().getAbsolutePath();
		
		// Compatibility mode lets the platform load some insecure subresources on secure pages.
		mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		mWebSettings.setAppCachePath(appCachePath);
		//设置可以访问文件  
		mWebSettings.setAllowFileAccess(true);
		//启用应用缓存  
		mWebSettings.setAppCacheEnabled(true);
		//设置加载进来的页面自适应手机屏幕  
		mWebSettings.setLoadWithOverviewMode(true);


		wv.setWebChromeClient(webChromeClient);
		wv.setWebViewClient(webClient);
		wv.addJavascriptInterface(object, webViewName);
	}

	/**
	 * A single client per instance; it reads pb and calls the subclass hook, so both must be ready
	 * before pages load.
	 */
	private WebViewClient webClient= new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Log.i("efun",
								"重加载url:" + url);
						view.loadUrl(url);

						return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			try{
				// pb stays null if a subclass never creates it; exceptions while updating it are
				// ignored.
				if(pb!=null){
					pb.setProgress(0);
					pb.setVisibility(View.VISIBLE);
				}
			}catch (Exception e) {
			}

		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
					// Any certificate error cancels the load instead of proceeding.
					handler.cancel();  
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(pb!=null){
				pb.setProgress(100);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				pb.setVisibility(View.INVISIBLE);
			}
			// Runs on every finished page, including back and forward navigation, so button state
			// tracks history.
			setBackAndForwardChange();
		}
	};
}
