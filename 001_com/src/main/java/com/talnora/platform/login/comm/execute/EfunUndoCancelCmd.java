/*
 * Command that sends an undo-cancel token to the server; with no execute override, it runs the
 * base command's request unchanged.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunUndoCancelImpl;

public class EfunUndoCancelCmd extends EfunBaseCmd{

	public EfunUndoCancelCmd(Context context, String undoCancelToken) {
		super(context, new EfunUndoCancelImpl());
		listenerParameters.setUndoCancelToken(undoCancelToken);
	}

}
