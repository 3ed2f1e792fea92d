/*
 * Sends efunUserId under the server name userId, plus the common fields and a timestamp, to
 * userAuth/checkThirdBind.shtml.
 */
package com.talnora.platform.login.comm.dao.impl;

import com.talnora.platform.login.comm.efun.EfunParamsBuilder;

/**
 * Asks whether a third-party identity is bound to an account.
 */
public class EfunCheckThirdIsBindEfunAccountImpl extends EfunBaseLoginDao {

    @Override
    public String efunRequestServer() {
        return doRequest("userAuth/checkThirdBind.shtml", EfunParamsBuilder.build(parameters, "efunUserId"));
    }
}
