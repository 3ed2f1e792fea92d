/*
 * Command that checks a login name with the server; the user name is its only parameter, and
 * execution is left to the base command.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunCheckLoginNameImpl;

public class EfunCheckLoginNameCmd extends EfunBaseCmd {

	private static final long serialVersionUID = 1L;

	public EfunCheckLoginNameCmd(Context context,String userName) {
		super(context, new EfunCheckLoginNameImpl());
		listenerParameters.setUserName(userName);
	}

	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
