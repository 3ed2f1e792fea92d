/*
 * Command that asks for a user's third-party alias, carrying game code, user id, app platform and
 * language into the request that EfunThirdAliasImpl sends to third_alias.shtml.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunThirdAliasImpl;

public class EfunThirdAliasCmd extends EfunBaseCmd {
	
	private static final long serialVersionUID = 1L;

	public EfunThirdAliasCmd(Context context,String gameCode,String efunUserId,String appPlatform,String language) {
		super(context,new EfunThirdAliasImpl());
		
		listenerParameters.setGameCode(gameCode);
		listenerParameters.setAppPlatform(appPlatform);
		listenerParameters.setLanguage(language);
		listenerParameters.setEfunUserId(efunUserId);
	}
	
	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
