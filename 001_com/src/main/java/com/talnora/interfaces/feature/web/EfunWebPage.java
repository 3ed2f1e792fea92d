/*
 * Public entry point for showing web pages and fetching switch-controlled URLs. In test mode,
 * openWebView first builds a DetailModel describing the call and reports it through LogUtil; the
 * model records the thread, the activity and the fields each page type needs. Calls off the main
 * thread then stop. Otherwise EfunWebPageFactory supplies a fresh market-specific implementation
 * and the call is forwarded to it, and that instance is kept so onResume can reach it.
 */
package com.talnora.interfaces.feature.web;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.sdk.entrance.entity.EfunGetURLBySwitchEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

/**
 * web页面接口封装类
 */

public class EfunWebPage extends EfunBaseDelegate implements IEfunWebPage {


	/**
	 * Holds the implementation created by the latest openWebView or getUrlWidthSwitch call; each
	 * call replaces it. It stays null until one of those calls runs.
	 */
	private  IEfunWebPage mEfunWebDelegate;

	@Override
	public void openWebView(Activity activity, EfunWebPageEntity efunWebPageEntity) {
		if (LogUtil.isTestMode()) {
			// 兼容测试模式的日志埋点
			DetailModel mDetail = new DetailModel();
			mDetail.setKey("WEB_VIEW");
			mDetail.setDescription("Web页面接口");
			// Thread and activity are checked first, and the entity is inspected only when both
			// pass. An entity that passes gets the result UNKNOWN, not a success value.
			if(isMainThread() && activity != null) {
				if(efunWebPageEntity == null) {
					mDetail.setResult("ERROR");
					mDetail.setResultInfo("Web页面接口参数集合efunWebPageEntity应不为空，否则影响Web页面的展示");
				} else if(efunWebPageEntity.getWebPageType() == null || efunWebPageEntity.getCallback() == null) {
					mDetail.setResult("ERROR");
					mDetail.setResultInfo("Web页面接口参数页面类型及回调应不为空，否则无法判断WebView的具体应用业务，和影响关闭WebView后的操作逻辑");
					mDetail.setRemarkJson(efunWebPageEntity.toString());
				} else {
					//效验成功
					mDetail.setResult("UNKNOWN");
					mDetail.setRemarkJson(efunWebPageEntity.toString());
				}
			} else {
				mDetail.setResult("ERROR");
				mDetail.setResultInfo("Web页面接口的上下文Activity应不为空，且应在主线程调用，主线程：" + Looper.getMainLooper().getThread().getName()
						+ ", 当前线程：" + Thread.currentThread().getName());
			}
			// Runs whatever the earlier outcome was, and may overwrite both key and result. For
			// example, an announcement with no screen ratio ends as WARN even after an earlier
			// ERROR. DEFAULT pages keep the key WEB_VIEW.
			if(efunWebPageEntity == null) {
				// 参数为空时无法区分页面类型
			} else if(efunWebPageEntity.getWebPageType() == EfunWebPageEntity.EfunWebPageType.POP_WINDOW) {
				mDetail.setKey("KR_AUTH_ALERT");
				mDetail.setValue("授权说明弹窗");
			} else if(efunWebPageEntity.getWebPageType() == EfunWebPageEntity.EfunWebPageType.WEB_COMMENT) {
				mDetail.setKey("WEB_REVIEW");
				mDetail.setValue("评论弹窗");
				if(TextUtils.isEmpty(efunWebPageEntity.getServerCode())
						|| TextUtils.isEmpty(efunWebPageEntity.getRoleId())
						|| TextUtils.isEmpty(efunWebPageEntity.getRoleLevel())
						|| TextUtils.isEmpty(efunWebPageEntity.getRoleName())) {
					mDetail.setResult("ERROR");
					mDetail.setResultInfo("展示Web页面接口，使用评论弹窗功能，应传入必须的角色信息参数，否则影响正常的评论窗的显示逻辑");
				}
			} else if(efunWebPageEntity.getWebPageType() == EfunWebPageEntity.EfunWebPageType.ANNOUNCE){
				mDetail.setKey("ANNOUNCEMENT");
				mDetail.setValue("系统公告");
				if(efunWebPageEntity.getScreenRatio() == null) {
					mDetail.setResult("WARN");
					mDetail.setResultInfo("展示Web页面接口，使用系统公告功能，但缺少页面展示比例参数，会影响公告WebView内容展示效果");
				}
			} else if(efunWebPageEntity.getWebPageType() == EfunWebPageEntity.EfunWebPageType.ADWALL) {
				mDetail.setKey("AD_WALL");
				mDetail.setValue("广告墙");
				if(efunWebPageEntity.getScreenRatio() == null) {
					mDetail.setResult("WARN");
					mDetail.setResultInfo("展示Web页面接口，使用广告墙功能，但缺少页面展示比例参数，会影响广告WebView内容展示效果");
				}
			} else if(efunWebPageEntity.getWebPageType() == EfunWebPageEntity.EfunWebPageType.DEFAULT) {
				mDetail.setValue("加载自定义URL");
				if(TextUtils.isEmpty(efunWebPageEntity.getWebUrl())) {
					mDetail.setResult("ERROR");
					mDetail.setResultInfo("展示Web页面接口，使用默认功能，应传入url链接参数，否则影响WebView加载内容");
				}
			} else if(efunWebPageEntity.getWebPageType() == EfunWebPageEntity.EfunWebPageType.OFFICIAL_WEBSITE) {
				mDetail.setKey("KR_OFFICIAL");
				mDetail.setValue("游戏官网");
			}
			LogUtil.report(mDetail);
		}
		// 非主线程调用处理
		if (!isMainThread()) {
			showMsg(activity);
			return;
		}
		// 初始化接口实现类
		mEfunWebDelegate = EfunWebPageFactory.getInstance().create(activity, efunWebPageEntity);
		mEfunWebDelegate.openWebView(activity, efunWebPageEntity);
	}

	/**
	 * Unlike openWebView, this path has no main-thread check and no test-mode report.
	 */
	@Override
	public void getUrlWidthSwitch(Activity context, EfunGetURLBySwitchEntity efunGetURLBySwitchEntity) {
		// 初始化接口实现类
		mEfunWebDelegate = EfunWebPageFactory.getInstance().create(context, efunGetURLBySwitchEntity);
		mEfunWebDelegate.getUrlWidthSwitch(context,efunGetURLBySwitchEntity);
	}

	@Override
	public void init(Activity activity) {
		// DO Nothing
	}
	

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		// Skipped until an implementation exists, because init creates none.
		if(mEfunWebDelegate != null){
			mEfunWebDelegate.onResume(activity);
		}
	}
}
