/*
 * Shows the user-agreement screen and reacts to its three actions. onAttach sizes the view, then
 * onCreateView builds a CocProxyView whose callbacks either record acceptance and move on to
 * CocFirstFragment, open one agreement URL in CocProxyDetailActivity, or go back. getProxyUrl
 * rebuilds all three URLs each time a detail is requested, so the platform string and dynamic URL
 * lookups are read fresh on every tap.
 */
package com.talnora.krui.kq.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.krui.base.BaseCocLoginFragment;
import com.talnora.krui.base.EfunFragmentManager;
import com.talnora.krui.kq.fragView.CocProxyView;
import com.talnora.krui.util.EfunViewConstant;

/**
 * 用户协议
 */
public class CocProxyFragment extends BaseCocLoginFragment {
	private CocProxyView view;
	private int width=0;
	private int height=0;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Height keeps a 363:300 width-to-height ratio. If the first value from getSreen is 1080,
		// then 1080*300/363.0 is 892.56, which is truncated to 892. The product is computed in int
		// before the float division.
		width = EfunViewConstant.getSreen(activity)[0];
		height = (int) (width*300/363.0F);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		view = new CocProxyView(){

			@Override
			public void allowSelect() {
				// Acceptance is written as PROXY_READ=true in Efun.db before the fragmentid
				// container is switched to CocFirstFragment.
				EfunDatabase.saveSimpleInfo(getActivity(), "Efun.db", "PROXY_READ", true);
				EfunFragmentManager.startFragment(getActivity(), EfunResourceUtil.findViewIdByName(getActivity(), "fragmentid"), new CocFirstFragment());
			}

			@Override
			public void seeTheProxy(int whichProxy) {
				// whichProxy indexes the array from getProxyUrl: 0 is user terms, 1 is the privacy
				// policy and 2 is advertising. Any other value throws
				// ArrayIndexOutOfBoundsException.
				String url =getProxyUrl()[whichProxy];
				
				Bundle bundle=new Bundle();
				bundle.putString("load_url", url);
				Intent intent =new Intent(getActivity(),CocProxyDetailActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}

			@Override
			public void cancelLogin() {
				CocProxyFragment.this.onBackPress();
			}
			
		};
		return view.initView(getActivity(), width, height);
	}
	
	private String[] getProxyUrl(){
		String platform=null;
		// A failed lookup is swallowed, which leaves platform null for the ${platform}
		// substitutions below.
		try {
			platform = EfunResourceUtil.findStringByName(getContext(), "efunAppPlatform");
		} catch (Exception e1) {
		}
		String[] result=new String[3];
		String user = EfunResourceUtil.findStringByName(getActivity(), "efun_user_protocol");
		// Each URL comes from EfunDynamicUrl under its key (useterms, privacypolicy or
		// advertising), with the matching string resource also passed in. Its ${platform}
		// placeholder is replaced afterwards.
		String userUrl = EfunDynamicUrl.getDynamicUrl(getActivity(),"useterms", user);
		String persion = EfunResourceUtil.findStringByName(getActivity(), "efun_persion_protocol");
		String priveryUrl = EfunDynamicUrl.getDynamicUrl(getActivity(), "privacypolicy", persion);
		String ads = EfunResourceUtil.findStringByName(getActivity(), "efun_ads_protocol");
		String ceroUrl = EfunDynamicUrl.getDynamicUrl(getActivity(), "advertising", ads);
		userUrl = userUrl.replace("${platform}", platform);
		priveryUrl = priveryUrl.replace("${platform}", platform);
		ceroUrl = ceroUrl.replace("${platform}", platform);
		
		result[0]=userUrl;
		result[1]=priveryUrl;
		result[2]=ceroUrl;
		
		Log.i("efun", "用户协议:"+userUrl);
		Log.i("efun", "隐私协议:"+priveryUrl);
		Log.i("efun", "广告协议:"+ceroUrl);
		// Only the user and privacy URLs are stored, joined by "--" under userUrl in EFUN.PROXY.
		// The advertising URL is logged but not saved.
		EfunDatabase.saveSimpleInfo(getActivity(), "EFUN.PROXY", "userUrl", userUrl+"--"+priveryUrl);
		return result;
	}
	
	

	@Override
	public void onBackPress() {
		// The base back handling runs first, then cancelLogin. The view's cancel button also
		// routes here.
		super.onBackPress();
		cancelLogin();
	}
	
	

}
