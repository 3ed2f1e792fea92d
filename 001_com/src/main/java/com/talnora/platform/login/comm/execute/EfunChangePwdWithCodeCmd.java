/*
 * Command that submits a new password for a user together with a verification code and a
 * phone/email type.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.dao.impl.EfunChangePwdWithCodeImpl;

public class EfunChangePwdWithCodeCmd extends EfunBaseCmd{
	
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @param context
	 * @param userName
	 * @param type  手机号对应的参数名称:phone(手机修改密码),email(邮箱修改密码)
	 * @param newPassword  新密码
	 * @param code  验证码
	 */
	public EfunChangePwdWithCodeCmd(Context context,String userName,
			String type,String newPassword,String code) {
		super(context, new EfunChangePwdWithCodeImpl());
		// An empty or null code is only logged: the constructor returns before setting any
		// parameter, so type, password, user name and code all stay unset when the command runs.
		if(TextUtils.isEmpty(code)){
			EfunLogUtil.logE("efunLog","验证码code为空");
			return ;
		}
		listenerParameters.setType(type);
		listenerParameters.setNewPassword(newPassword);
		listenerParameters.setUserName(userName);
		listenerParameters.setVerificationCode(code);
	}

	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
