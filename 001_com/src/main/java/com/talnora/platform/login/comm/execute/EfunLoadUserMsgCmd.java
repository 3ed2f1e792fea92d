/*
 * Command that loads a user's account details from the server by user name, leaving request and
 * response handling to the base command.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunLoadUserMsgImpl;

public class EfunLoadUserMsgCmd extends EfunBaseCmd {

	private static final long serialVersionUID = 1L;

	public EfunLoadUserMsgCmd(Context context,String userName) {
		super(context, new EfunLoadUserMsgImpl());
		listenerParameters.setUserName(userName);
	}

	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
