/*
 * Command that requests a verification code for a login name, sending the user name plus a type of
 * "phone" or "email" that picks where the code goes.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunGetCodeByLoginNameImpl;

public class EfunGetCodeByLoginNameCmd extends EfunBaseCmd {

	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @param context
	 * @param userName
	 * @param type  手机号对应的参数名称:phone(手机修改密码),email(邮箱修改密码)
	 */
	public EfunGetCodeByLoginNameCmd(Context context,String userName,String type) {
		super(context, new EfunGetCodeByLoginNameImpl());
		listenerParameters.setType(type);
		listenerParameters.setUserName(userName);
	}

	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
