/*
 * Command that asks the server whether a third-party platform id is already bound to an account;
 * the id travels in the efunUserId parameter slot.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.platform.login.comm.dao.impl.EfunCheckThirdIsBindEfunAccountImpl;

public class CheckThridHasBindAccount extends EfunBaseCmd {
    private static final long serialVersionUID = 1L;

    public CheckThridHasBindAccount(Context context, String thirdPlateId) {
        super(context, new EfunCheckThirdIsBindEfunAccountImpl());
        listenerParameters.setEfunUserId(thirdPlateId);
    }

    /**
     * Works like the two-argument form, but also sets the inherited language and gameCode fields
     * before execution.
     */
    public CheckThridHasBindAccount(Context context, String thridPlateId, String gameCode, String language) {
        super(context, new EfunCheckThirdIsBindEfunAccountImpl());
        listenerParameters.setEfunUserId(thridPlateId);
        this.language = language;
        this.gameCode = gameCode;
    }

    @Override
    public void execute() throws Exception {
        super.execute();
    }

}
