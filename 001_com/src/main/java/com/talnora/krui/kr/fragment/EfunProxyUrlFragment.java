/*
 * Shows an agreement page in a web view under a title bar, then goes back to whichever agreement
 * fragment opened it. onAttach reads the page address and origin from the arguments and keeps that
 * Bundle. init builds the layout, back creates a new origin fragment with the same Bundle, and
 * onDestroy stops the web view.
 */
package com.talnora.krui.kr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.kr.view.EfunViewTitle;
import com.talnora.krui.kr.view.EfunWebView;
import com.talnora.krui.util.EfunViewConstant;

public class EfunProxyUrlFragment extends BaseFragment {

	private int width;
	private int height = 0;
	/**
	 * Kept whole so that going back hands the caller's arguments, proxy_url and proxy_from
	 * included, to the new fragment.
	 */
	Bundle bundle;
	EfunWebView webView;
	private String url;
	private int from = 0 ; //0 :来自第一次注册 1 :来自登陆界面

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		int[] screen = EfunViewConstant.getSreen(getActivity());
		width = screen[0];
		height =screen[1];
		// getInt yields 0 when proxy_from is missing, which leads back to the first-run agreement
		// fragment.
		Bundle arguments = getArguments();
		bundle = arguments ;
		url = arguments.getString("proxy_url");
		from = arguments.getInt("proxy_from");
	}

	public View init() {
		LinearLayout mLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		mLayout.setLayoutParams(params);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER);
		mLayout.setBackgroundDrawable(EfunViewConstant.getBitmapDrawable(
				getActivity(), EfunResourceUtil.findDrawableIdByName(
						getActivity(), "efun_kr_loginbg")));
		EfunViewTitle efunViewTitle = new EfunViewTitle(getActivity(), width);
		efunViewTitle.init(true, false);
		efunViewTitle.setClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title bar's back button takes the same path as the system back key.
				onBackPress();
			}
		}, null);
		mLayout.addView(efunViewTitle);
		// WebView底部留白，按标题高度比例计算
		int margin_top = (int) (efunViewTitle.getHeightByEfun() * 0.2962963F);
		// The web view is 85% of the screen width, for example 1080 gives 918 after truncation,
		// and its init returns the layout params whose bottom margin is then set.
		EfunWebView efunWebView = new EfunWebView(getActivity(), (int) (width*0.85F));
		LinearLayout.LayoutParams params2 = efunWebView.init(0.37239867F,url);
		params2.bottomMargin = margin_top ;
		mLayout.addView(efunWebView);
		// Stored so onDestroy can stop loading.
		this.webView   = efunWebView;
		return mLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return init();
	}

	@Override
	public void onBackPress() {
		super.onBackPress();
		BaseFragment fragment ;
		
		// Any from value other than 0 returns to EfunProxyFragment.
		if (from == 0) {
			fragment = new EfunFirstProxyFragment();
		}else{
			fragment = new EfunProxyFragment() ;
		}
		
		// A new fragment instance is built each time, and the container id is looked up by its
		// resource name.
		EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"), fragment, bundle);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != webView) {
			// Both Exception and Error are caught and logged so a failing stop cannot break the
			// fragment's destruction.
			try {
			this.webView.stopLoad();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("efun","Exception :" + e.getMessage());
			}catch (Error e) {
				e.printStackTrace();
				Log.e("efun","Error :" +e.getMessage());
			}
		}
	}
}
