/*
 * Command that changes a password using a verification code, carrying user name, new password,
 * contact type, contact value and code into the change-password request.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunChangePwdByEmailImpl;

public class EfunChangePwdByEmailCmd extends EfunBaseCmd {

	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @param newPassword 新密码
	 * @param type   手机号对应的参数名称:phone(手机修改密码),email(邮箱修改密码)
	 * @param value  手机号或者邮箱
	 * @param verCode  验证码
	 * @param context
	 * @param userName
	 */
	public EfunChangePwdByEmailCmd(Context context,String userName,String newPassword,String type,
			String value,String verCode) {
		// Every argument is stored as given, with no checks; type is meant to be "phone" or
		// "email" as in LoginConstants.ChangePwdConstant, and value is the matching number or
		// address.
		super(context, new EfunChangePwdByEmailImpl());
		listenerParameters.setUserName(userName);
		listenerParameters.setNewPassword(newPassword);
		listenerParameters.setType(type);
		listenerParameters.setValue(value);
		listenerParameters.setVerificationCode(verCode);
	}

	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
