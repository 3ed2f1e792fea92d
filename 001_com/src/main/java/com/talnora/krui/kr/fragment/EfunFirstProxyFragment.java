/*
 * Shows the agreement page that leads into the first login page. init builds a centered
 * full-screen layout holding an EfunProxyView. A link index from that view selects a URL from
 * getProxyUrl, which opens in an EfunProxyUrlFragment. Checking all boxes destroys the view and
 * opens the first login page. Pressing back reports code "1101" to the registered login listener
 * and finishes the activity.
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

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.krui.base.BaseFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.kr.fragView.EfunProxyView;
import com.talnora.krui.util.EfunViewConstant;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.CallBackServer;

public class EfunFirstProxyFragment extends BaseFragment {

	private int width;
	private int height=0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		int[] sreen = EfunViewConstant.getSreen(getActivity());
		width = sreen[0];
		height = sreen[1];

		// initValue is an empty protected hook that runs after the size is known, so subclasses
		// can override it.
		initValue();
	}

	public View init() {
		LinearLayout linear = new LinearLayout(getActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
		linear.setLayoutParams(layoutParams);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);

		view = new EfunProxyView() {
			@Override
			public void forward(int url) {
				// Index 0 maps to an empty string, and 1, 2 and 3 map to the user terms, privacy
				// and advertising URLs. The array is rebuilt and saved again on each click.
				String targetUrl = getProxyUrl()[url];
				// The fragment's own arguments are passed on, and readUrl writes into that same
				// bundle, so the URL page gets the original keys plus proxy_url.
				readUrl(targetUrl, getArguments());
			}
			@Override
			public void allCheckBoxClick() {
				forword();
			}
		};

		view.initView(getActivity(), linear, width, height);
		return linear;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return init();
	}

	/**
	 * Kept so forword and onBackPress can destroy it; it is null until init runs, which is why
	 * both check it.
	 */
	protected EfunProxyView view;

	protected void readUrl(String url, Bundle bundle) {
		// A null bundle is replaced so the proxy keys can always be set; proxy_from is always 0
		// from this page.
		if(bundle == null) {
			bundle = new Bundle();
		}
		bundle.putString("proxy_url", url);
		bundle.putInt("proxy_from", 0);
		EfunProxyUrlFragment fragment = new EfunProxyUrlFragment();
		EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"), fragment, bundle);
	}

	public void forword() {
		if(view!=null) {
			view.destoryView();
		}
		// The first login page is opened with no arguments.
		gotoFirstFragment(null, false);
	}

	protected void initValue() {

	}

	@Override
	public void onBackPress() {
		Log.i("efun", "点击了按钮");
		if(view!=null) {
			view.destoryView();
		}
		// Code "1101" is sent to the login listener only if one is registered; the activity is
		// finished either way.
		LoginParameters login=new LoginParameters();
		login.setCode("1101");
		if(CallBackServer.getInstance(getActivity()).getOnEfunLoginListener()!=null) {
			CallBackServer.getInstance(getActivity()).getOnEfunLoginListener().onFinishLoginProcess(login);
		}
		getActivity().finish();
	}

	private String[] getProxyUrl() {
		String platform = null;
		try {
			// A failure to find efunAppPlatform is caught and leaves platform null.
			platform = EfunResourceUtil.findStringByName(getContext(), "efunAppPlatform");
		} catch (Exception e) {}
		String userres= EfunDynamicUrl.getDynamicUrl(getActivity(), "useterms",EfunResourceUtil.findStringByName(getActivity(),"efun_user_protocol"));
		String perres= EfunDynamicUrl.getDynamicUrl(getActivity(), "privacypolicy", EfunResourceUtil.findStringByName(getActivity(),"efun_persion_protocol"));
		String adssres= EfunDynamicUrl.getDynamicUrl(getActivity(), "advertising",EfunResourceUtil.findStringByName(getActivity(),"efun_ads_protocol"));
		// Each ${platform} placeholder is replaced, e.g. ".../${platform}/terms" with platform
		// "android" becomes ".../android/terms".
		perres = perres.replace("${platform}",platform);
		userres = userres.replace("${platform}",platform);
		adssres = adssres.replace("${platform}",platform);
		Log.i("efun", "用户协议:"+userres);
		Log.i("efun", "隐私协议:"+perres);
		Log.i("efun", "广告协议:"+adssres);
		// userUrl holds the user terms and privacy URLs joined by "--"; the advertising URL is not
		// saved.
		EfunDatabase.saveSimpleInfo(getActivity(),"EFUN.PROXY","userUrl",userres+"--"+perres);
		return new String[]{"", userres,perres, adssres};
	}
}
