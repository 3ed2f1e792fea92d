/*
 * Static helpers that swap the fragment shown in an activity container and route back presses.
 * Each startFragment call records the new fragment in the shared pointFragment, and hasBack later
 * passes the back press to it. Replacements and removals are committed with
 * commitAllowingStateLoss, so they also go through after the activity state has been saved.
 */
package com.talnora.krui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class EfunFragmentManager{
	
	/**
	 * The last fragment passed to startFragment. removeFragment does not clear it.
	 */
	private static BaseFragment pointFragment;
	
	/**
	 * 开启一个frgment
	 */
	public static void startFragment(FragmentActivity activity, int viewId, Fragment fragment) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		FragmentTransaction setCustomAnimations = fragmentManager.beginTransaction();
		// The cast runs before replace, so a fragment that is not a BaseFragment throws
		// ClassCastException and nothing is committed.
		pointFragment = (BaseFragment) fragment;
		transaction.replace(viewId, fragment);
		transaction.commitAllowingStateLoss();
	}
	
	public static void startFragment(FragmentActivity activity, int viewId, Fragment fragment,Bundle bundle) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Arguments are attached before the transaction is committed.
		fragment.setArguments(bundle);
		FragmentTransaction setCustomAnimations = fragmentManager.beginTransaction();
		pointFragment = (BaseFragment) fragment;
		transaction.replace(viewId, fragment);
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * 删除当前Fragment
	 */
	public static void removeFragment(FragmentActivity activity,Fragment fragment){
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		FragmentTransaction setCustomAnimations = fragmentManager.beginTransaction();
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}
		
	/**
	 * 获取Fragment传递的参数type
	 */
	public static String getBundleValueOfType(Fragment fragment){
		String type ="";
		Bundle bundle = fragment.getArguments();
		if (null != bundle) {
			// Both a missing bundle and a null or empty "type" give "login".
			if (null != bundle.getString("type") && !"".equals(bundle.getString("type"))) {
				type = bundle.getString("type");
			}  else {
					//type 未赋值为空时为登录
					type = "login";
			  }
		} else {
				//未取到为空type为登录
				type = "login";
			}
		return type;
	}
	
	/**
	 * 结束当前Activity
	 */
	public static void finish(FragmentActivity activity){
		activity.finish();
	}
	/**
	 * 执行onBack逻辑
	 */
	public static boolean hasBack(){
		// Matching is done on toString, so the three first-screen fragments keep the back press
		// for the caller (false). Any other recorded fragment handles it itself and true is
		// returned.
		if(null != pointFragment 
				&& !pointFragment.toString().contains("EfunFirstFragment")
				&& !pointFragment.toString().contains("EfunChangeLoginFragment")
				&& !pointFragment.toString().contains("EfunFirstProxyFragment")){
			pointFragment.onBackPress();
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 获取当前指向的Fragment
	 */
	public static BaseFragment getPointFragment(){
		return pointFragment;
	}
}
