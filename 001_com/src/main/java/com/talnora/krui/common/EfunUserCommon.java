/*
 * Handles login, registration, password recovery, password change, third-party binding and
 * third-party login. It does this by overriding the EfunBaseCommon hooks. Each setup hook sends
 * its command to setEfunCommond, which copies dynamic preferred and spare URLs onto it. Success
 * and error hooks show the message or status in a Toast and report a KrUiCallbackType code through
 * loginResult. The two password hooks only toast and, on error, log.
 */
package com.talnora.krui.common;

import android.app.Activity;
import android.widget.Toast;

import com.talnora.core.beans.UrlBean;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.krui.callback.KrUiCallbackType;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.execute.EfunBaseCmd;

public class EfunUserCommon extends EfunBaseCommon {

	/**
	 * Passed as the default flag to isRegister in both login success paths.
	 */
	private boolean defaultLogin = false;

	private boolean defaultRegister = true;

	@Override
	protected void efunLoginSetCommon(Activity paramEfunBaseActivity,
			EfunBaseCmd paramEfunBaseCmd) {
		// Every *SetCommon hook delegates here, so all six command kinds get the same URL
		// handling.
		setEfunCommond(paramEfunBaseActivity,paramEfunBaseCmd);
	}

	@Override
	protected void efunLoginSuccess(final Activity paramEfunBaseActivity, LoginParameters paramLoginParamenters, String paramString) {
		// A true result from isRegister reports TYPE_REGISTER_SUCCESS, so a login that the result
		// string marks as a registration counts as one. Otherwise it reports TYPE_LOGIN_SUCCESS.
		boolean isRegisterError = isRegister(paramString, defaultLogin);
				if(isRegisterError){
					loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_REGISTER_SUCCESS);
				}else{
					loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_LOGIN_SUCCESS);
				}
			// Runs after loginResult, and any Toast failure is swallowed, so a problem showing the
			// message cannot undo or block the result already reported.
			try {
				Toast.makeText(paramEfunBaseActivity,paramLoginParamenters.getMessage(),Toast.LENGTH_SHORT).show();
			}catch (Exception e){}
	}

	@Override
	protected void efunLoginError(final Activity paramEfunBaseActivity, String paramLoginParamId,String paramLoginStatus) {
		try {
			// On error paths the Toast comes before loginResult, the reverse of the success order.
			Toast.makeText(paramEfunBaseActivity,paramLoginStatus,Toast.LENGTH_SHORT).show();
		}catch (Exception e){}

		EfunLogUtil.logI("efun", "登录失败:"+paramLoginParamId+":"+paramLoginStatus);
		loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_LOGIN_ERROR);
	}

	@Override
	protected void efunForgetPwdSetCommon(Activity paramEfunBaseActivity,
			EfunBaseCmd paramEfunBaseCmd) {
		setEfunCommond(paramEfunBaseActivity,paramEfunBaseCmd);
	}

	@Override
	protected void efunForgetPwdSuccess(final Activity paramEfunBaseActivity,
			LoginParameters paramLoginParamenters) {

		// Password-recovery success only shows a message and reports no loginResult code.
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginParamenters.getMessage(),Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
	}

	@Override
	protected void efunForgetPwdError(final Activity paramEfunBaseActivity, String paramLoginParamId,
									  String paramLoginStatus) {
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginStatus,Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
		// Recovery failure is toasted and logged but reports no loginResult code.
		EfunLogUtil.logI("efun", "找回密码失败:"+paramLoginParamId+":"+paramLoginStatus);
	}

	@Override
	protected void efunRegisterSetCommon(Activity paramEfunBaseActivity,
			EfunBaseCmd paramEfunBaseCmd) {
		setEfunCommond(paramEfunBaseActivity,paramEfunBaseCmd);
	}

	@Override
	protected void efunRegisterSuccess(final Activity paramEfunBaseActivity,
									   final LoginParameters paramLoginParamenters, final String paramString) {

		loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_REGISTER_SUCCESS);
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginParamenters.getMessage(),Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
	}

	@Override
	protected void efunRegisterError(final Activity paramEfunBaseActivity, String paramLoginParamId,
									 String paramLoginStatus) {
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginStatus,Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
		// A registration failure reports TYPE_REGISTER_ERROR, separate from login's
		// TYPE_LOGIN_ERROR.
		loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_REGISTER_ERROR);

		EfunLogUtil.logI("efun", "注册失败:"+paramLoginParamId+":"+paramLoginStatus);
	}

	@Override
	protected void efunChangePwdSetCommon(Activity paramEfunBaseActivity,
			EfunBaseCmd paramEfunBaseCmd) {
		setEfunCommond(paramEfunBaseActivity,paramEfunBaseCmd);
	}

	@Override
	protected void efunChangePwdSuccess(final Activity paramEfunBaseActivity,
			LoginParameters paramLoginParamenters) {

		// Password-change success, like recovery, reports no loginResult code.
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginParamenters.getMessage(),Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
	}

	@Override
	protected void efunChangePwdError(Activity paramActivity, String paramLoginParamId,String paramLoginStatus) {
		try {
			Toast.makeText(paramActivity,paramLoginStatus,Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
		EfunLogUtil.logI("efun", "修改密码失败:"+paramLoginParamId+":"+paramLoginStatus);
	}

	/**
	 *
	 * Description:第三方绑定命令统一设置
	 * @param paramEfunBaseActivity
	 * @param paramEfunBaseCmd
	 */
	@Override
	protected void efunThirdBindSetCommon(Activity paramEfunBaseActivity,
										  EfunBaseCmd paramEfunBaseCmd) {
		setEfunCommond(paramEfunBaseActivity,paramEfunBaseCmd);
	}

	/**
	 *
	 * Description:第三方绑定成功
	 * @param paramEfunBaseActivity
	 * @param paramLoginParamenters
	 */
	@Override
	protected void efunThirdBindSuccess(final Activity paramEfunBaseActivity,
										LoginParameters paramLoginParamenters) {
		// A bind success is reported as TYPE_BIND_SUCESS before the Toast.
		loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_BIND_SUCESS);
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginParamenters.getMessage(),Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
	}

	/**
	 *
	 * Description:第三方绑定失败
	 * @param paramEfunBaseActivity
	 * @param paramLoginParamId
	 * @param paramLoginStatus
	 */
	@Override
	protected void efunThirdBindError(final Activity paramEfunBaseActivity,
			String paramLoginParamId, String paramLoginStatus) {
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginStatus,Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
		loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_BIND_ERROR);
		EfunLogUtil.logI("efun", "绑定失败:"+paramLoginParamId+":"+paramLoginStatus);
	}

	@Override
	protected void efunThirdLoginSetCommon(Activity paramEfunBaseActivity,
			EfunBaseCmd paramEfunBaseCmd) {
		setEfunCommond(paramEfunBaseActivity,paramEfunBaseCmd);
	}

	@Override
	protected void efunThirdLoginSuccess(final Activity paramEfunBaseActivity,
										 final LoginParameters paramLoginParamenters, final String paramString) {
		// Unlike efunLoginSuccess, the Toast here runs before the result is reported; the register
		// or login choice follows the same isRegister rule.
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginParamenters.getMessage(),Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
		boolean isRegisterError = isRegister(paramString, defaultLogin);
		if(isRegisterError){
			loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_REGISTER_SUCCESS);
		}else{
			loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_LOGIN_SUCCESS);
		}
	}

	@Override
	protected void efunThirdLoginError(final Activity paramEfunBaseActivity, String paramLoginParamId,String paramLoginStatus) {
		try {
			Toast.makeText(paramEfunBaseActivity,paramLoginStatus,Toast.LENGTH_SHORT).show();
		}catch (Exception e){}
		// A third-party login failure reports the same TYPE_LOGIN_ERROR as a normal login failure.
		loginResult(paramEfunBaseActivity,KrUiCallbackType.TYPE_LOGIN_ERROR);
		EfunLogUtil.logI("efun", "第三方登录失败:"+paramLoginParamId+":"+paramLoginStatus);
	}

	/**
	 * Sets the URLs only when the UrlBean exists and both its preferred and spare login URLs are
	 * non-null and non-empty. If the preferred URL is present but the spare is empty, neither is
	 * set and the command keeps the URLs it already had. Any exception is caught and logged, so
	 * setup never fails because of this step.
	 */
	private static void setEfunCommond(Activity paramEfunBaseActivity,EfunBaseCmd paramEfunBaseCmd) {
		UrlBean urlBean = EfunDynamicUrl.getUrlBean(paramEfunBaseActivity);
		try{
			if (urlBean != null && urlBean.getEfunLoginPreferredUrl() != null && !urlBean.getEfunLoginPreferredUrl().equals("")
					&& urlBean.getEfunLoginSpareUrl() != null && !urlBean.getEfunLoginSpareUrl().equals("")) {
				paramEfunBaseCmd.setPreferredUrl(urlBean.getEfunLoginPreferredUrl());
				paramEfunBaseCmd.setSparedUrl(urlBean.getEfunLoginSpareUrl());
				EfunLogUtil.logI("efun", "登录相关部分获取动态域名成功!");
			}else{
				EfunLogUtil.logI("efun", "登录相关部分获取动态域名失败!");
			}
		}catch(Exception e){
			EfunLogUtil.logI("efun", "登录相关部分获取动态域名出现Exception:"+e.toString());
		}
	}
}
