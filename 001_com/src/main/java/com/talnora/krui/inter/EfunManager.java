package com.talnora.krui.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.talnora.krui.bean.CloseViewEvent;
import com.talnora.krui.callback.KrUiCallback;
import com.talnora.krui.common.EfunBaseCommon;
import com.talnora.krui.inter.impl.BaseImpl;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK接口集合类
 * 
 * 
 */
public class EfunManager {
	/**
	 * All public calls delegate to this implementation, built from the latest Activity passed to
	 * init.
	 */
	private BaseImpl impl;
	private static EfunBaseCommon common;
	private static EfunManager manager;
	private static Context ctx;
	private EfunManager(BaseImpl impl) {
		this.impl = impl;
	}

	/**
	 * The static context is replaced on every call; the manager is created only once, and its
	 * BaseImpl is rebuilt whenever a different Activity is passed.
	 */
	public static EfunManager init(Activity ctx) {
		Context previous = EfunManager.ctx;
		EfunManager.ctx = ctx;
		if (manager != null && previous != ctx) {
			synchronized (EfunManager.class) {
				manager.impl = new BaseImpl(ctx);
			}
		}
		if (manager == null) {
			synchronized (EfunManager.class) {
				if(manager == null){
					manager = new EfunManager(new BaseImpl(ctx));
				}
			}
		}
		return manager;
	}
	/**
	 * sdk登录入口
	 * @param listener
	 * @param quickly
	 * @param krUicallback
	 */
	public void efunBaseLogin(OnEfunLoginListener listener, boolean quickly, KrUiCallback krUicallback){
		impl.efunBaseLogin(listener,quickly,krUicallback);
	}
	/**
	 * 登出的接口
	 * @param ctx
	 * @param krUicallback
	 */
    public void efunLoginOut(Activity ctx,KrUiCallback krUicallback){
    	impl.efunLoginOut(ctx, krUicallback);
	};
	/**
	 * 社区功能的接口
	 * @param ctx
	 * @param roleId
	 * @param roleName
	 * @param serverCode
	 * @param vipLevel
	 * @param krUicallback
	 */
    public void efunOpenSocial(Context ctx, String roleId, String roleName,String serverCode, String vipLevel, KrUiCallback krUicallback){
    	impl.efunOpenSocial(ctx, roleId, roleName, serverCode, vipLevel, krUicallback);
	};
	/**
	 * 个人中心接口
	 * @param ctx
	 * @param krUicallback
	 * @param roleId
	 * @param roleName
	 * @param serverCode
	 * @param vipLel
	 */
    public void efunUserCenter(Context ctx,KrUiCallback krUicallback,String roleId, String roleName,String serverCode ,String vipLel){
		// Logs the calling thread against the main looper to help trace calls made off the UI
		// thread.
		Log.i("efun","判断个人中心接口 当前Looper："+Looper.myLooper()+" 主线程:"+Looper.getMainLooper());
    	impl.efunUserCenter(ctx, krUicallback, roleId, roleName, serverCode, vipLel);
	};
	/**
	 * 暂时无效
	 * @param ctx
	 * @param string1
	 * @param string2
	 * @param string3
	 */
	@Deprecated
    public void efunOpenWebViewWithOtherUrl(Context ctx, String string1, String string2, String string3){};

	/**
	 * 客服接口
	 * @param ctx
	 * @param roleId
	 * @param roleName
	 * @param serverCode
	 * @param vipLevel
	 * @param allowCloseCallback
	 * @param krUicallback
	 */
    public void efunCustomer(Activity ctx, String roleId,String roleName,String serverCode, String vipLevel,boolean allowCloseCallback, KrUiCallback krUicallback){
    	impl.efunCustomer(ctx, roleId, roleName, serverCode, vipLevel, allowCloseCallback, krUicallback);
	};
	/**
	 * 从后台配置获取绑定手机号地址后打开绑定手机号页面
	 * @param ctx
	 * @param serverCode
	 * @param roleId
	 * @param allowCloseCallback
	 * @param krUicallback
	 */
   public void efunStartBindPhoneNumberActivityWebView(Activity ctx,String serverCode,String roleId,
			boolean allowCloseCallback,KrUiCallback krUicallback){
	   impl.efunStartBindPhoneNumberActivityWebView(ctx, serverCode, roleId, allowCloseCallback, krUicallback);
   }
   /**
    * 带入链接地址的方式打开绑定手机号地址
    * @param ctx
    * @param serverCode
    * @param roleId
    * @param bindPhoneNumberUrl
    * @param allowCloseCallback
    * @param krUicallback
    */
	public void efunOpenWebViewWithUrl(Activity ctx,String serverCode,String roleId,String bindPhoneNumberUrl,
			boolean allowCloseCallback,KrUiCallback krUicallback){
		impl.efunOpenWebViewWithUrl(ctx, serverCode, roleId, bindPhoneNumberUrl, allowCloseCallback, krUicallback);	
    };

	
	/**
	 * Always returns false.
	 */
	@Deprecated
	public boolean efunHasUser(Context ctx){
		return false;};

	@Deprecated
	public void efunKakaoShareWidthDownload(Context ctx, String string1, String string2, String string3){};
	@Deprecated
    public void efunKakaoShareNoDownload(Context ctx, String string1, String string2, String string3){};

	public void thirdBind(Activity ctx, KrUiCallback krUicallback){
		impl.thirdBind(ctx, krUicallback);
    };
    /**
     * True only when the decrypted stored login type is MAC, GOOGLE or FACEBOOK.
     */
    public boolean checkBind(Activity ctx){return impl.checkBind(ctx);};

	/**
	 * 提醒主界面关闭
	 * @param ctx
	 */
	public void closeView(Activity ctx){
		// Posts a close event on the default EventBus; the Activity argument is not used.
		EventBus.getDefault().post(new CloseViewEvent());
	}

}
