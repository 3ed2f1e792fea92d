/*
 * Command that fetches switch settings for the given type names, also sending whether the app
 * enables multiple languages.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.platform.login.comm.dao.impl.EfunSwitchImpl;

public class EfunSwitchCmd extends EfunBaseCmd {
	private static final long serialVersionUID = 1L;

	public EfunSwitchCmd(Context context,String typeNames) {
		super(context, new EfunSwitchImpl());
		
		listenerParameters.setTypeNames(typeNames);

        String isMultiLanguage=EfunResourceUtil.findStringByName(context, "efunMultiLanguage");
        // Any value other than the exact string "true", null included, becomes "false", so the
        // request only ever carries those two values.
        if (!"true".equals(isMultiLanguage)) {
            isMultiLanguage="false";
        }
        listenerParameters.setMultiLanguage(isMultiLanguage);
	}

	@Override
	public void execute() throws Exception {
		super.execute();
	}

}
